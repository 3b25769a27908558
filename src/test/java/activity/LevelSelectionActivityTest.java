/*
 * Robolectric tests of the level list opened from the main menu. Rows are built through the list's
 * adapter and tapped with performItemClick, and the tests check which taps finish the list and
 * what the menu opens next. Times are written to SharedPreferences before a restart to check the
 * locked, unlocked and completed states, and header taps are replayed to switch on developer mode.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.cydaren.rathofzeus.R;

import game.playable.Playable;
import game.playable.PlayableConfiguration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.App;
import toolkit.Parameters;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectionActivityTest {

	@Rule
	public final TestRule session = App.session();

	private static Activity openLevelSelection(MainMenuActivity menu) {
		menu.findViewById(R.id.buttonLevelSelection).performClick();
		return App.follow(menu);
	}

	private static View row(Activity levels, int position) {
		ListView list = (ListView) levels.findViewById(R.id.levelList);
		// A null convertView makes the adapter build a fresh row on each call, so every check sees
		// the current state.
		return list.getAdapter().getView(position, null, list);
	}

	private static void tap(Activity levels, int position) {
		ListView list = (ListView) levels.findViewById(R.id.levelList);
		// The position doubles as the item id.
		list.performItemClick(row(levels, position), position, position);
	}

	/** Job 4: every entry numbered from 1 with its name and state; only open entries start. */
	@Test
	public void listShowsEveryEntryAndStartsOnlyOpenOnes() {
		MainMenuActivity menu = App.launch();
		Activity levels = openLevelSelection(menu);
		PlayableConfiguration playables = App.playables();
		ListView list = (ListView) levels.findViewById(R.id.levelList);
		// 13 is the number of entries PlayableConfiguration adds.
		assertEquals(13, list.getAdapter().getCount());
		for (int i = 0; i < playables.size(); i++) {
			assertEquals(String.valueOf(i + 1), App.text(row(levels, i), R.id.levelListItemId));
			assertEquals(playables.get(i).getName(), App.text(row(levels, i), R.id.levelListItemName));
		}
		assertEquals(levels.getString(R.string.diamonds), App.text(row(levels, 1), R.id.levelListItemName));
		// On a fresh start only the tutorial at index 0 is unlocked; tapping locked diamonds
		// leaves the list open, while tapping the tutorial finishes it with EXECUTE_PLAYABLE and
		// the menu opens it as a story book.
		assertEquals(levels.getString(R.string.unlocked), App.text(row(levels, 0), R.id.levelListItemTimeScore));
		assertEquals(levels.getString(R.string.locked), App.text(row(levels, 1), R.id.levelListItemTimeScore));

		tap(levels, 1);
		assertFalse(levels.isFinishing());
		tap(levels, 0);
		assertTrue(levels.isFinishing());
		assertEquals(MainMenuActivity.EXECUTE_PLAYABLE, shadowOf(levels).getResultCode());
		App.answer(menu, levels);
		Activity book = App.follow(menu);
		assertEquals(StoryBookActivity.class, book.getClass());
		assertEquals(playables.get(0).getUuid(), book.getIntent().getStringExtra("playableUUID"));
	}

	/** Job 10: best times stored under the uuids come back after a restart, with each state. */
	@Test
	public void storedProgressComesBackAfterRestart() {
		Context context = App.context();
		PlayableConfiguration before = App.playables();
		// The tutorial is stored as 0 and diamonds as 65432 ms; a reset precedes the relaunch
		// because the configuration reads the score files only in its constructor.
		context.getSharedPreferences(Parameters.TIME_SCORES_FILE, Context.MODE_PRIVATE).edit()
				.putLong(before.get(0).getUuid(), 0).putLong(before.get(1).getUuid(), 65432).commit();
		App.reset();

		Activity levels = openLevelSelection(App.launch());
		// A score of 0 shows as completed, and 65432 ms splits into the time without millis plus a
		// separate '432 part; the entry after the last played one is unlocked and the one after
		// that is locked.
		assertEquals(levels.getString(R.string.completed), App.text(row(levels, 0), R.id.levelListItemTimeScore));
		assertEquals(Playable.formatTimeScore(65432, Playable.TIME_WITHOUT_MILLIS), App.text(row(levels, 1), R.id.levelListItemTimeScore));
		assertEquals("'432", App.text(row(levels, 1), R.id.levelListItemTimeScoreMillis));
		assertEquals(levels.getString(R.string.unlocked), App.text(row(levels, 2), R.id.levelListItemTimeScore));
		assertEquals(levels.getString(R.string.locked), App.text(row(levels, 3), R.id.levelListItemTimeScore));

		tap(levels, 1);
		assertTrue(levels.isFinishing());
	}

	/** Job 11: the header taps in the fixed order, and only in it, open every entry. */
	@Test
	public void developerSequenceOpensLockedEntries() {
		MainMenuActivity menu = App.launch();
		View menuHeader = menu.findViewById(R.id.mainMenuHeader);
		Activity levels = openLevelSelection(menu);
		View levelsHeader = levels.findViewById(R.id.levelSelectionHeader);

		// A B A B A is not the sequence, so the locked entry at index 5 still does not start; A A
		// B B A then completes it, and after a pause and resume the menu's survival button is
		// enabled.
		menuHeader.performClick();
		levelsHeader.performClick();
		menuHeader.performClick();
		levelsHeader.performClick();
		menuHeader.performClick();
		assertFalse(App.playables().isDeveloperMode());
		tap(levels, 5);
		assertFalse(levels.isFinishing());

		menuHeader.performClick();
		menuHeader.performClick();
		levelsHeader.performClick();
		levelsHeader.performClick();
		menuHeader.performClick();
		assertTrue(App.playables().isDeveloperMode());
		App.controller(menu).pause().resume();
		assertTrue(menu.findViewById(R.id.buttonSurvivalMode).isEnabled());

		tap(levels, 5);
		assertTrue(levels.isFinishing());
		App.answer(menu, levels);
		Activity game = App.follow(menu);
		assertEquals(App.playables().get(5).getUuid(), game.getIntent().getStringExtra("playableUUID"));
	}
}
