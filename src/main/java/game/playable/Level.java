/*
 * Holds one level's board layout and drop tuning, opens the game screen for it, and builds the
 * starting square map fitted to the screen. generateSquareMap shifts the layout down by the spare
 * screen rows, then places each listed square with a random design that differs from the designs
 * already next to it. The drop values are only stored here and read through getters, and
 * randomDropPosition picks a column inside the padded range.
 */
package game.playable;

import activity.GameActivity;
import activity.MainMenuActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;

import game.square.Square;
import game.square.SquareCollection;
import game.square.SquareDesign;
import game.square.SquareDesignConfiguration;
import game.square.SquareMap;
import game.square.SquareNeighborhood;

import java.util.ArrayList;
import java.util.List;

public class Level extends Playable {

	private int mapSize;
	private Point centerSquare;
	private List<Point> squares;
	private int squareDifferance;

	private int dropIntervalInitial;
	private int dropIntervalMin;
	private double dropIntervalMultiplier;
	private int dropIntervalTrigger;
	private int dropPadding;
	private int equalBlocks;

	private int lifes;

	/**
	 * Builds a level without the survival flag by delegating with survival false.
	 */
	public Level(float position, String uuid, String name, int mapSize, Point centerSquare, List<Point> squares, int squareDifferance,
			int dropSpeedInital, int dropSpeedMax, double dropSpeedMultiplier, int dropSpeedTrigger, int dropPadding, int equalBlocks,
			int lifes) {
		this(position, uuid, name, false, mapSize, centerSquare, squares, squareDifferance, dropSpeedInital, dropSpeedMax, dropSpeedMultiplier,
				dropSpeedTrigger, dropPadding, equalBlocks, lifes);
	}

	public Level(float position, String uuid, String name, boolean survival, int mapSize, Point centerSquare, List<Point> squares,
			int squareDifferance, int dropSpeedInital, int dropSpeedMax, double dropSpeedMultiplier, int dropSpeedTrigger, int dropPadding,
			int equalBlocks, int lifes) {
		super(position, uuid, name, survival);

		this.mapSize = mapSize;
		this.centerSquare = centerSquare;
		this.squares = squares;
		this.squareDifferance = squareDifferance;

		// The parameters named speed are stored as intervals, so the max speed argument becomes
		// the minimum interval.
		this.dropIntervalInitial = dropSpeedInital;
		this.dropIntervalMin = dropSpeedMax;
		this.dropIntervalMultiplier = dropSpeedMultiplier;
		this.dropIntervalTrigger = dropSpeedTrigger;
		this.dropPadding = dropPadding;
		this.equalBlocks = equalBlocks;
		this.lifes = lifes;
	}

	@Override
	public void play(Activity activity, int playMode) {
		// Only the UUID and play mode travel in the intent, and the result returns under
		// REQUEST_PLAYABLE.
		Intent intent = new Intent(activity.getApplicationContext(), GameActivity.class);
		intent.putExtra("playableUUID", getUuid());
		intent.putExtra("playMode", playMode);
		activity.startActivityForResult(intent, MainMenuActivity.REQUEST_PLAYABLE);
	}

	public SquareMap generateSquareMap(int screenWidth, int screenHeight, int squareSize) {
		// Screen rows minus map rows: height 800, square size 50 and mapSize 10 give 16 - 10 = 6,
		// so every y is shifted down by 6.
		int heightMod = screenHeight / squareSize - mapSize;

		// The map gets mapSize - 1 and the screen row count minus one, and is seeded with the
		// shifted centre square in the centre design.
		SquareMap map = new SquareMap(mapSize - 1, ((screenHeight / squareSize) - 1), new Square(centerSquare.x, centerSquare.y + heightMod,
				SquareDesignConfiguration.getInstance().getCenterSquareDesign()));
		SquareCollection squareCollection = map.getSquareCollection();

		for (Point position : squares) {
			// The candidates are copied into a new list so that the removals below leave the
			// configuration unchanged.
			ArrayList<SquareDesign> designs = new ArrayList<SquareDesign>(SquareDesignConfiguration.getInstance().subList(0, squareDifferance - 1));

			// Neighbours are looked up before this square is added, so each square only avoids the
			// centre and the squares earlier in the list.
			SquareNeighborhood squareNeighborhood = squareCollection.getSquareNeighborhood(new Square(position.x, position.y + heightMod, null));

			if (squareNeighborhood.getAbove() != null)
				designs.remove(squareNeighborhood.getAbove().getSquareDesign());
			if (squareNeighborhood.getRightward() != null)
				designs.remove(squareNeighborhood.getRightward().getSquareDesign());
			if (squareNeighborhood.getBelow() != null)
				designs.remove(squareNeighborhood.getBelow().getSquareDesign());
			if (squareNeighborhood.getLeftward() != null)
				designs.remove(squareNeighborhood.getLeftward().getSquareDesign());

			// Picks uniformly among the designs left; if the neighbours removed every candidate,
			// the list is empty and get throws IndexOutOfBoundsException.
			squareCollection.add(new Square(position.x, position.y + heightMod, designs.get((int) (Math.random() * designs.size()))));
		}

		return map;
	}

	public int getNumberOfSquares() {
		// Counts the listed squares plus the centre square.
		return squares.size() + 1;
	}

	public int randomDropPosition() {
		// Returns a value from dropPadding to mapSize - dropPadding - 1; mapSize 10 with padding 2
		// gives 2 to 7.
		return (int) (Math.random() * (mapSize - dropPadding * 2) + dropPadding);
	}

	public int getMapSize() {
		return mapSize;
	}

	public int getDropIntervalInitial() {
		return dropIntervalInitial;
	}

	public int getDropIntervalMin() {
		return dropIntervalMin;
	}

	public double getDropIntervalMultiplier() {
		return dropIntervalMultiplier;
	}

	public int getDropIntervalTrigger() {
		return dropIntervalTrigger;
	}

	public int getEqualBlocks() {
		return equalBlocks;
	}

	public int getLifes() {
		return lifes;
	}

}
