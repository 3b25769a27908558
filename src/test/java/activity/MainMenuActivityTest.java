/*
 * Robolectric tests of the main menu. They check what it shows on first launch and where the start
 * or continue button leads as entries get played. They also check that a game left by pausing and
 * stopping is either resumed with its same square map or dropped for the next entry.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.cydaren.rathofzeus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import support.App;
import toolkit.Parameters;
import ui.ImageViewButton;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@Rule
	public final TestRule session = App.session();

	/** Job 1: the launcher shows the menu; survival waits for every entry to be played. */
	@Test
	public void launcherShowsMainMenu() {
		MainMenuActivity menu = App.launch();

		assertTrue(((ImageView) menu.findViewById(R.id.mainMenuBackground)).getDrawable() != null);
		assertTrue(((ImageView) menu.findViewById(R.id.mainMenuForeground)).getDrawable() != null);
		assertTrue(((ImageView) menu.findViewById(R.id.mainMenuHeader)).getDrawable() != null);
		ImageViewButton start = (ImageViewButton) menu.findViewById(R.id.buttonContinueGame);
		ImageViewButton levels = (ImageViewButton) menu.findViewById(R.id.buttonLevelSelection);
		ImageViewButton survival = (ImageViewButton) menu.findViewById(R.id.buttonSurvivalMode);
		assertTrue(App.shows(start, R.string.startGame));
		assertTrue(App.shows(levels, R.string.levelSelection));
		// With no entry played, the survival button is disabled and drawn with the disabled
		// background and yellow text.
		assertTrue(App.shows(survival, R.drawable.button_dis, R.string.survivalMode, R.color.yellow50));
		assertFalse(survival.isEnabled());
		System.out.println("Main menu is up: start game, level selection, survival mode (disabled)");

		levels.performClick();
		assertEquals(LevelSelectionActivity.class.getName(), App.started(menu));
	}

	/** Job 2: start game opens the next unplayed entry, the tutorial book and then a level. */
	@Test
	public void startGameOpensNextUnplayedEntry() {
		MainMenuActivity menu = App.launch();
		menu.findViewById(R.id.buttonContinueGame).performClick();
		Activity book = App.follow(menu);
		assertEquals(StoryBookActivity.class, book.getClass());
		assertEquals(App.playables().get(0).getUuid(), book.getIntent().getStringExtra("playableUUID"));

		ViewPager pager = (ViewPager) book.findViewById(R.id.storyBookViewPager);
		// Leaving the tutorial through the level selection button on its last page is enough to
		// mark it played: the menu opens the level list, and after backing out without a choice,
		// start game opens diamonds at index 1.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		book.findViewById(R.id.storyBookButtonLevelSelection).performClick();
		App.answer(menu, book);
		App.controller(menu).resume();
		assertEquals(LevelSelectionActivity.class.getName(), App.started(menu));
		App.answer(menu, App.follow(menu)); // back from the level list without a choice

		menu.findViewById(R.id.buttonContinueGame).performClick();
		Activity game = App.follow(menu);
		assertEquals(GameActivity.class, game.getClass());
		assertEquals(App.playables().get(1).getUuid(), game.getIntent().getStringExtra("playableUUID"));
	}

	/** Job 9: a game left running is kept and offered again, or dropped for the next entry. */
	@Test
	public void leftGameIsContinuedOrDropped() {
		MainMenuActivity menu = App.launch();
		// Marking the tutorial played makes continue open diamonds as a game straight away.
		App.playables().get(0).setTimeScore(0);
		menu.findViewById(R.id.buttonContinueGame).performClick();
		Activity game = App.follow(menu);
		Object squareMap = App.get(game, "squareMap");

		// Pausing and stopping the game keeps it, so the menu's button switches to the continue
		// caption.
		App.controller(game).pause().stop();
		App.answer(menu, game);
		App.controller(menu).resume();
		ImageViewButton cont = (ImageViewButton) menu.findViewById(R.id.buttonContinueGame);
		assertTrue(App.shows(cont, R.string.continueGame));

		cont.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The positive dialog button resumes the kept game, as the identical squareMap object
		// shows.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
		Activity resumed = App.follow(menu);
		assertEquals(GameActivity.class, resumed.getClass());
		assertTrue(squareMap == App.get(resumed, "squareMap"));

		App.controller(resumed).pause().stop();
		App.answer(menu, resumed);
		App.controller(menu).resume();
		cont.performClick();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The negative button clears Parameters.savedGame and starts the next entry with a new
		// squareMap.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.idle();
		assertNull(Parameters.savedGame);
		Activity fresh = App.follow(menu);
		assertEquals(App.playables().get(1).getUuid(), fresh.getIntent().getStringExtra("playableUUID"));
		assertFalse(squareMap == App.get(fresh, "squareMap"));
	}
}
