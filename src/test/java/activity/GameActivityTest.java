/*
 * Robolectric tests that start entries from the main menu, play a level by touch, force games to
 * end, and follow each game-over button back through the menu to the activity it opens. setUp
 * launches the menu before every test. play starts a game from that menu, end sets scores and a
 * result and returns the game-over screen, and choose presses a button, checks the result code and
 * lets the menu act on it. Best times and survival scores are read straight from the
 * SharedPreferences files to check what each game wrote.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cydaren.rathofzeus.R;

import game.GameConfiguration;
import game.playable.Playable;
import game.square.Square;
import game.square.SquareCollection;
import game.square.SquareMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.App;
import toolkit.Parameters;
import ui.ImageViewButton;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private MainMenuActivity menu;

	@Rule
	public final TestRule session = App.session();

	@Before
	public void setUp() {
		menu = App.launch();
	}


	/** Starts an entry the way the main menu does, and the game it opens. */
	private GameActivity play(Playable playable, int playMode) {
		// Playable.play starts the game from the menu; the cast fails if the started activity is
		// not a GameActivity.
		playable.play(menu, playMode);
		return (GameActivity) App.follow(menu);
	}

	private static void touch(View view, int action, float x, float y) {
		// Down time and event time are the same instant and meta state is 0; the event is recycled
		// after dispatch because obtain hands out pooled objects.
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static int pixel(Bitmap frame, Square square, int squareSize) {
		// Samples the middle of a square's cell; with squareSize 40, a square at column 3 is read
		// at x 3 * 40 + 20 = 140.
		return frame.getPixel(square.getX() * squareSize + squareSize / 2, square.getY() * squareSize + squareSize / 2);
	}

	/** Ends a game as the drop thread does, with the given time or survival points. */
	private static View end(GameActivity game, int gameOver, long time, int clearedSquares) {
		GameConfiguration configuration = App.get(game, "gameConfiguration");
		// The scores go into the configuration before gameOver so that the game-over screen and
		// the stored files see them; a clearedSquares of 0 leaves the survival score untouched for
		// level games.
		configuration.addTimeScore(time);
		if (clearedSquares > 0) {
			configuration.addSurvivalScore(clearedSquares);
		}
		game.gameOver(gameOver);
		App.idle();
		return game.findViewById(R.id.drawViewContainer);
	}

	/** The main menu's answer to the button pressed on the game-over screen. */
	private Activity choose(GameActivity game, View screen, int buttonId, int resultCode) {
		screen.findViewById(buttonId).performClick();
		assertEquals(resultCode, shadowOf(game).getResultCode());
		App.answer(menu, game);
		return App.follow(menu);
	}

	/** Job 5: the shape sits at the bottom; drags move it, taps turn it; a touch starts the drop. */
	@Test
	public void levelIsPlayedByTouch() throws InterruptedException {
		Playable diamonds = App.playables().get(1);
		GameActivity game = play(diamonds, 0);
		SquareMap map = App.get(game, "squareMap");
		int squareSize = App.get(game, "squareSize");
		SquareCollection shape = map.getSquareCollection();
		Square center = shape.getCenterSquare();
		// The shape starts with its centre at column 3, three rows above the bottom of the map.
		assertEquals(map.getHeight() - 3, center.getY());
		assertEquals(3, center.getX());
		// The square just above the centre, tracked to observe both moves and turns.
		Square above = shape.getSquare(3, center.getY() - 1);
		View screen = game.findViewById(R.id.drawViewContainer);
		Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		((ViewGroup) screen).getChildAt(0).draw(new Canvas(frame));
		// After the container's first child is drawn into a bitmap, the centre square is white and
		// every square of the shape is fully opaque.
		assertEquals(Color.WHITE, pixel(frame, center, squareSize));
		for (Square square : shape) {
			assertEquals(0xff, Color.alpha(pixel(frame, square, squareSize)));
		}

		touch(screen, MotionEvent.ACTION_DOWN, 100, 300);
		// A drag of 1.3 square widths moves the shape one column, taking both the centre and the
		// square above it from x 3 to 4.
		touch(screen, MotionEvent.ACTION_MOVE, 100 + 1.3f * squareSize, 300);
		touch(screen, MotionEvent.ACTION_UP, 100 + 1.3f * squareSize, 300);
		assertEquals(4, center.getX());
		assertEquals(4, above.getX());

		// Two taps turn the shape in opposite directions: the tap at x 300 swings the tracked
		// square to the right of the centre, onto its row, and the tap at x 20 brings it back
		// above.
		touch(screen, MotionEvent.ACTION_DOWN, 300, 300);
		touch(screen, MotionEvent.ACTION_UP, 300, 300);
		assertEquals(5, above.getX());
		assertEquals(center.getY(), above.getY());
		touch(screen, MotionEvent.ACTION_DOWN, 20, 300);
		touch(screen, MotionEvent.ACTION_UP, 20, 300);
		assertEquals(4, above.getX());
		assertEquals(center.getY() - 1, above.getY());

		Square falling = null;
		int firstY = 0;
		// Polls every 5 ms for up to 5 seconds, holding the map's monitor, first for a square in
		// the drop list and then for that square's y to grow, which shows that the drop is moving.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(5)) {
			synchronized (map) {
				if (falling == null && !map.getSquareDropList().isEmpty()) {
					falling = map.getSquareDropList().get(0);
					firstY = falling.getY();
				} else if (falling != null && falling.getY() > firstY) {
					break;
				}
			}
		}
		assertTrue("a square falls", falling != null && falling.getY() > firstY);
	}

	/** Job 6: victory and defeat screens; the best time stays; each button leads on. */
	@Test
	public void levelEndLeadsOnFromTheGameOverScreen() {
		Playable diamonds = App.playables().get(1);
		GameActivity game = play(diamonds, 0);
		// Diamonds at index 1, won in 5 seconds, shows 00:05 and stores 5000, and next level opens
		// the entry at index 2.
		View screen = end(game, GameConfiguration.GAME_OVER_WON, 5000, 0);
		assertEquals(game.getString(R.string.diamonds), App.text(screen, R.id.playableName));
		assertEquals(game.getString(R.string.victory), App.text(screen, R.id.header));
		assertEquals("00:05", App.text(screen, R.id.timeScore));
		assertTrue(((ImageViewButton) screen.findViewById(R.id.nextLevel)).isEnabled());
		assertEquals(5000L, game.getSharedPreferences(Parameters.TIME_SCORES_FILE, Context.MODE_PRIVATE).getLong(diamonds.getUuid(), -1));
		Activity next = choose(game, screen, R.id.nextLevel, MainMenuActivity.EXECUTE_NEXT_PLAYABLE);
		assertEquals(App.playables().get(2).getUuid(), next.getIntent().getStringExtra("playableUUID"));

		game = play(diamonds, 0);
		// A slower win of 9000 ms leaves the stored 5000, so only a lower time replaces the best
		// one.
		screen = end(game, GameConfiguration.GAME_OVER_WON, 9000, 0);
		assertEquals(5000L, game.getSharedPreferences(Parameters.TIME_SCORES_FILE, Context.MODE_PRIVATE).getLong(diamonds.getUuid(), -1));
		Activity retry = choose(game, screen, R.id.retryLevel, MainMenuActivity.EXECUTE_PLAYABLE);
		assertEquals(GameActivity.class, retry.getClass());
		assertEquals(diamonds.getUuid(), retry.getIntent().getStringExtra("playableUUID"));

		game = play(App.playables().get(2), 0);
		// A defeat disables next level and stores no time, so the lookup falls back to its -1
		// default.
		screen = end(game, GameConfiguration.GAME_OVER_LOST, 3000, 0);
		assertEquals(game.getString(R.string.defeat), App.text(screen, R.id.header));
		assertFalse(((ImageViewButton) screen.findViewById(R.id.nextLevel)).isEnabled());
		assertEquals(-1L, game.getSharedPreferences(Parameters.TIME_SCORES_FILE, Context.MODE_PRIVATE).getLong(App.playables().get(2).getUuid(), -1));
		Activity levels = choose(game, screen, R.id.levelSelection, MainMenuActivity.GOTO_LEVEL_SELECTION);
		assertEquals(LevelSelectionActivity.class, levels.getClass());

		// The last entry has no successor, so next level stays disabled even after a win.
		game = play(App.playables().get(App.playables().size() - 1), 0);
		screen = end(game, GameConfiguration.GAME_OVER_WON, 4000, 0);
		assertFalse("no level follows the last one", ((ImageViewButton) screen.findViewById(R.id.nextLevel)).isEnabled());
	}

	/** Job 9: a pause and resume quicker than the threads' sleeps leaves them all running. */
	@Test
	public void quickPauseAndResumeKeepsTheGameRunning() throws InterruptedException {
		GameActivity game = play(App.playables().get(1), 0);
		View screen = game.findViewById(R.id.drawViewContainer);
		touch(screen, MotionEvent.ACTION_DOWN, 100, 300);
		// Pause and resume fall between a touch down and up; sleeping one drop interval plus 200
		// ms gives each thread a chance to pass its sleep before each helper's thread field is
		// checked by name.
		App.controller(game).pause().resume();
		touch(screen, MotionEvent.ACTION_UP, 100, 300);
		Thread.sleep(((GameConfiguration) App.get(game, "gameConfiguration")).getDropInterval() + 200);
		for (String name : new String[] {"drawViewThread", "squareDropThread", "ghostHandThread"}) {
			Thread thread = App.get(App.get(game, name), "thread");
			assertTrue(name + " runs", thread != null && thread.isAlive());
		}
	}

	/** Job 8: one life; the survival screen shows the points; the best score stays; retry and list. */
	@Test
	public void survivalEndKeepsBestScore() {
		Playable survival = App.playables().getSurvivals().get(0);
		GameActivity game = play(survival, Playable.PLAY_MODE_SURVIVAL);
		// The first survival entry in survival mode has one life; 3 cleared squares give 124
		// points, the figure GameConfigurationTest traces, shown with the points label and stored
		// under the uuid.
		assertEquals(1, ((GameConfiguration) App.get(game, "gameConfiguration")).getLifes());
		View screen = end(game, GameConfiguration.GAME_OVER_LOST, 2000, 3);
		assertEquals(game.getString(R.string.theEnd), App.text(screen, R.id.header));
		assertEquals("124", App.text(screen, R.id.survivalScore));
		assertEquals(game.getString(R.string.points), App.text(screen, R.id.survivalScorePost));
		assertEquals(124L, game.getSharedPreferences(Parameters.SURVIVAL_SCORES_FILE, Context.MODE_PRIVATE).getLong(survival.getUuid(), -1));
		Activity retry = choose(game, screen, R.id.retrySurvival, MainMenuActivity.EXECUTE_SURVIVAL);
		assertEquals(survival.getUuid(), retry.getIntent().getStringExtra("playableUUID"));
		assertEquals(Playable.PLAY_MODE_SURVIVAL, retry.getIntent().getIntExtra("playMode", 0));

		game = play(survival, Playable.PLAY_MODE_SURVIVAL);
		// A second run clearing only 2 squares leaves the stored 124, and the level selection
		// button here sends the menu to the survival list instead of the level list.
		screen = end(game, GameConfiguration.GAME_OVER_LOST, 2000, 2);
		assertEquals(124L, game.getSharedPreferences(Parameters.SURVIVAL_SCORES_FILE, Context.MODE_PRIVATE).getLong(survival.getUuid(), -1));
		Activity list = choose(game, screen, R.id.levelSelection, MainMenuActivity.GOTO_SURVIVAL_SELECTION);
		assertEquals(SurvivalSelectionActivity.class, list.getClass());
	}
}
