/*
 * Bundles a game's configuration, screen size, square size, square map and ghost hand collection
 * into one object, the same values the drawing view's constructor takes. Each field is set once in
 * the constructor and only read through getters afterwards.
 */
package game;

import game.ambience.GhostHandCollection;
import game.square.SquareMap;

public class SavedGame {

	private GameConfiguration gameConfiguration;

	private int screenWidth;
	private int screenHeight;
	private int squareSize;

	private SquareMap squareMap;
	private GhostHandCollection ghostHandCollection;

	/**
	 * The references are stored as passed, so the saved game shares its map, hands and
	 * configuration with any other holder of them.
	 */
	public SavedGame(GameConfiguration gameConfiguration, int screenWidth,
			int screenHeight, int squareSize, SquareMap squareMap,
			GhostHandCollection ghostHandCollection) {

		this.gameConfiguration = gameConfiguration;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.squareSize = squareSize;

		this.squareMap = squareMap;
		this.ghostHandCollection = ghostHandCollection;
	}

	public GameConfiguration getGameConfiguration() {
		return gameConfiguration;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getSquareSize() {
		return squareSize;
	}

	public SquareMap getSquareMap() {
		return squareMap;
	}

	public GhostHandCollection getGhostHandCollection() {
		return ghostHandCollection;
	}
}
