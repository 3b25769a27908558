/*
 * Drives SquareDropThread one step at a time instead of running it as a thread, calling its
 * private dropSquares method through reflection on a hand-built map. Each test first calls start
 * to build a level, a game configuration and the map, then places squares and ticks. Afterwards it
 * checks the shape, the drop list, score and lifes on the test's configuration, and the status
 * held in the activity's own configuration. setUp creates a GameActivity from the second playable,
 * and the thread is built against that activity.
 */
package game.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import activity.GameActivity;

import android.content.Intent;
import android.graphics.Point;

import game.GameConfiguration;
import game.playable.Level;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.App;

/** One drop interval at a time, on a 7 x 10 map with its centre at (3,8). */
@RunWith(RobolectricTestRunner.class)
public class SquareDropThreadTest {

	private static final List<SquareDesign> DESIGNS = SquareDesignConfiguration.getInstance();
	private static final SquareDesign BLUE = DESIGNS.get(0);
	private static final SquareDesign RED = DESIGNS.get(3);

	private GameActivity game;
	private GameConfiguration configuration;
	private SquareMap map;
	private SquareDropThread dropThread;

	@Rule
	public final TestRule session = App.session();

	@Before
	public void setUp() {
		// The playableUUID extra selects the second playable for the activity.
		Intent intent = new Intent(App.context(), GameActivity.class).putExtra("playableUUID", App.playables().get(1).getUuid());
		game = Robolectric.buildActivity(GameActivity.class, intent).create().get();
	}

	/** A level of five squares, dropping in column 3 only, with two lifes. */
	private void start(int playMode, int equalBlocks) {
		Level level = new Level(1, "test", "test", 7, new Point(3, 3),
				Arrays.asList(new Point(3, 2), new Point(2, 2), new Point(2, 1), new Point(4, 3)), 6, 1000, 100, 0.5, 100, 3, equalBlocks, 2);
		configuration = new GameConfiguration(level, playMode);
		// SquareMap takes the largest x and y indices, so 6 and 9 give columns 0 to 6 and rows 0
		// to 9, with the centre one row above the bottom.
		map = new SquareMap(6, 9, new Square(3, 8, SquareDesignConfiguration.getInstance().getCenterSquareDesign()));
		dropThread = new SquareDropThread(game, configuration, map);
	}

	private void tick(int times) throws ReflectiveOperationException {
		// Each invoke is one drop interval, free of the thread's own timing.
		Method dropSquares = SquareDropThread.class.getDeclaredMethod("dropSquares");
		dropSquares.setAccessible(true);
		for (int i = 0; i < times; i++) {
			dropSquares.invoke(dropThread);
		}
	}

	private int gameStatus() {
		// Status is read from the activity's private gameConfiguration field, not from the
		// configuration built in start.
		return ((GameConfiguration) App.get(game, "gameConfiguration")).getGameStatus();
	}

	/** Blue above the centre, blue left of it, red on top of that one; blue falls in column 3. */
	private Square shape() {
		SquareCollection shape = map.getSquareCollection();
		shape.add(new Square(3, 7, BLUE));
		shape.add(new Square(2, 7, BLUE));
		shape.add(new Square(2, 6, RED));
		// Starting at row 5, the falling square reaches row 6 after one tick, right on top of the
		// blue square at (3,7).
		Square falling = new Square(3, 5, BLUE);
		map.getSquareDropList().add(falling);
		return falling;
	}

	@Test
	public void landedGroupClearsWithWhatItCutsOffAndWinsWhenOnlyTheCentreIsLeft() throws Exception {
		start(0, 3);
		Square falling = shape();
		tick(1);
		// The first tick only moves it down one row; the shape still has the centre plus three
		// squares.
		assertEquals(6, falling.getY());
		assertEquals(4, map.getSquareCollection().size());
		// On landing, the blue group (3,6), (3,7), (2,7) reaches three equal blocks and clears.
		// The red square at (2,6) touched only (2,7), so it is cut off and clears too.
		tick(1);
		assertEquals(Arrays.asList(map.getSquareCollection().getCenterSquare()), map.getSquareCollection());
		assertTrue(map.getSquareDropList().isEmpty());
		assertEquals(124, configuration.getSurvivalScore());
		assertEquals(GameConfiguration.GAME_OVER_WON, gameStatus());
	}

	@Test
	public void groupSmallerThanEqualBlocksStays() throws Exception {
		start(0, 4);
		Square falling = shape();
		// With four equal blocks needed, the group of three blue stays and the landed square joins
		// the shape.
		tick(2);
		assertEquals(5, map.getSquareCollection().size());
		assertTrue(map.getSquareCollection().contains(falling));
		assertEquals(0, configuration.getSurvivalScore());
		assertEquals(GameConfiguration.GAME_ALIVE, gameStatus());
	}

	@Test
	public void squaresPastTheMapOrOnTheSpawnRowCostLifes() throws Exception {
		start(0, 2);
		// The shape gets a square right of the centre, and the drop list starts empty.
		map.getSquareCollection().add(new Square(4, 8, BLUE));
		tick(1);
		Square falling = map.getSquareDropList().get(0);
		// With the drop list empty, the tick spawns a square in column 3 on row 0.
		assertEquals(3, falling.getX());
		assertEquals(0, falling.getY());
		// On the bottom row, the next tick carries it past the map, which costs one of the two
		// lifes.
		falling.setPosition(3, 9);
		tick(1);
		assertTrue(map.getSquareDropList().isEmpty());
		assertEquals(1, configuration.getLifes());
		assertEquals(GameConfiguration.GAME_ALIVE, gameStatus());

		// Eight moves up take the centre from row 8 to row 0, the spawn row; the next tick then
		// costs the last life and the game is lost.
		for (int i = 0; i < 8; i++) {
			map.squareCollectionMoveUp();
		}
		tick(1);
		assertEquals(-1, map.getSquareDropList().get(0).getY());
		assertEquals(0, configuration.getLifes());
		assertEquals(GameConfiguration.GAME_OVER_LOST, gameStatus());
	}

	@Test
	public void survivalRefillsTheShapeAtEightyPercent() throws Exception {
		start(1, 3);
		shape();
		// A red square right of the centre stays in place after the blue group and the cut-off red
		// square clear.
		map.getSquareCollection().add(new Square(4, 8, RED));
		tick(2);
		// Only the centre and the red square at (4,8) are left. In this play mode the game stays
		// alive and sets the random attach flag.
		assertEquals(2, map.getSquareCollection().size());
		assertTrue(configuration.isAttachRandom());
		assertEquals(GameConfiguration.GAME_ALIVE, gameStatus());
		assertEquals(500, configuration.getDropInterval());
	}
}
