/*
 * Robolectric test of the survival list, which is reached only once every entry has a stored time.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.cydaren.rathofzeus.R;

import game.playable.Playable;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.App;
import toolkit.Parameters;

@RunWith(RobolectricTestRunner.class)
public class SurvivalSelectionActivityTest {

	@Rule
	public final TestRule session = App.session();

	/**
	 * Jobs 7 and 10: once every entry is played the survival list opens, numbered, with stored
	 * best scores or "unplayed"; a tap starts survival.
	 */
	@Test
	public void survivalListShowsScoresAndStartsSurvival() {
		Context context = App.context();
		List<Playable> survivals = App.playables().getSurvivals();
		// A time of 1000 for every entry marks all of them played, which enables the survival
		// button; the second survival entry also gets a stored score of 496, and the reset makes
		// the rebuilt configuration read both files.
		SharedPreferences.Editor times = context.getSharedPreferences(Parameters.TIME_SCORES_FILE, Context.MODE_PRIVATE).edit();
		for (Playable playable : App.playables()) {
			times.putLong(playable.getUuid(), 1000);
		}
		times.commit();
		context.getSharedPreferences(Parameters.SURVIVAL_SCORES_FILE, Context.MODE_PRIVATE).edit()
				.putLong(survivals.get(1).getUuid(), 496).commit();
		App.reset();

		MainMenuActivity menu = App.launch();
		assertTrue(menu.findViewById(R.id.buttonSurvivalMode).isEnabled());
		menu.findViewById(R.id.buttonSurvivalMode).performClick();
		Activity selection = App.follow(menu);
		assertEquals(SurvivalSelectionActivity.class, selection.getClass());

		ListView list = (ListView) selection.findViewById(R.id.survivalList);
		assertEquals(survivals.size(), list.getAdapter().getCount());
		assertTrue(survivals.size() >= 2);
		// Rows are numbered from 1, so position 1 shows 2; a stored score shows as the number
		// followed by the points label, and an entry without one shows unplayed.
		assertEquals("2", App.text(list.getAdapter().getView(1, null, list), R.id.levelListItemId));
		assertEquals(survivals.get(1).getName(), App.text(list.getAdapter().getView(1, null, list), R.id.levelListItemName));
		assertEquals("496 " + selection.getString(R.string.points),
				App.text(list.getAdapter().getView(1, null, list), R.id.levelListItemSurvivalScore));
		assertEquals(selection.getString(R.string.unplayed),
				App.text(list.getAdapter().getView(0, null, list), R.id.levelListItemSurvivalScore));

		// Tapping position 0 finishes the list with EXECUTE_SURVIVAL, and the menu starts that
		// entry with playMode 1, the mode that GameConfigurationTest uses for its one-life game.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(MainMenuActivity.EXECUTE_SURVIVAL, shadowOf(selection).getResultCode());
		App.answer(menu, selection);
		Activity game = App.follow(menu);
		assertEquals(survivals.get(0).getUuid(), game.getIntent().getStringExtra("playableUUID"));
		assertEquals(1, game.getIntent().getIntExtra("playMode", 0));
	}
}
