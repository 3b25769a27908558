/*
 * Robolectric test that opens the tutorial book from the main menu, checks its pages and follows
 * its next level button through the menu.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.cydaren.rathofzeus.R;

import game.playable.StoryBook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.App;
import toolkit.Parameters;

@RunWith(RobolectricTestRunner.class)
public class StoryBookActivityTest {

	@Rule
	public final TestRule session = App.session();

	/** Job 3: a page a swipe, then the menu page; "next level" completes the book and opens the level after it. */
	@Test
	public void bookTurnsItsPagesAndOpensTheNextLevel() {
		MainMenuActivity menu = App.launch();
		menu.findViewById(R.id.buttonContinueGame).performClick();
		Activity book = App.follow(menu);
		StoryBook tutorial = (StoryBook) App.playables().get(0);

		ViewPager pager = (ViewPager) book.findViewById(R.id.storyBookViewPager);
		// The pager holds one page per StoryBookPage plus a closing menu page, and the first page
		// shows the first tutorial string.
		assertEquals(tutorial.getStoryBookPages().size() + 1, pager.getAdapter().getCount());
		assertEquals(book.getString(R.string.tutorial_1_1), App.text(pager.getChildAt(0), R.id.storyBookText));

		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		// Next level on the last page returns EXECUTE_NEXT_PLAYABLE with the book's own uuid and
		// stores a time of 0 for it, so the menu opens the entry after the book, diamonds.
		book.findViewById(R.id.storyBookButtonNextLevel).performClick();
		assertEquals(MainMenuActivity.EXECUTE_NEXT_PLAYABLE, shadowOf(book).getResultCode());
		assertEquals(tutorial.getUuid(), shadowOf(book).getResultIntent().getStringExtra("playableUUID"));
		assertEquals(0L, book.getSharedPreferences(Parameters.TIME_SCORES_FILE, 0).getLong(tutorial.getUuid(), -1));

		App.answer(menu, book);
		Activity level = App.follow(menu);
		assertEquals(GameActivity.class, level.getClass());
		assertEquals(App.playables().get(1).getUuid(), level.getIntent().getStringExtra("playableUUID"));
	}
}
