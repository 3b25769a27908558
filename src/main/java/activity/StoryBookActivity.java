package activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaren.rathofzeus.R;

import game.playable.Playable;
import game.playable.PlayableConfiguration;
import game.playable.StoryBook;
import game.playable.StoryBookPage;

import java.util.ArrayList;
import java.util.List;

import listener.StoryBookMenuListener;

import toolkit.BitmapLruCache;
import toolkit.Parameters;

import ui.ImageViewButton;
import ui.ScreenSlidePagerAdapter;

/**
 * Blättermodus für die Seiten eines StoryBook.<br />
 * <br />
 * Die Buchseiten sind nicht einzelne Aktivitäten sondern sind im Adapter enthalten.<br />
 * <br />
 * Die Seitenwechsel passieren über das Scrollen mit dem Finger.
 * Am Ende vom Buch folgt eine Menüseite mit Buttons,
 * die zum nächsten Level oder zur Levelauswahl führen.<br />
 * <br />
 * Die Zuordnung der Seiten zum Buch ist in der Klasse StoryBook definiert.
 *
 * @see activity.MainMenuActivity
 * @see ui.ScreenSlidePagerAdapter
 * @see listener.StoryBookMenuListener
 * @see game.playable.StoryBookPage
 * @see game.playable.StoryBook
 * @see game.playable.Level
 */
public class StoryBookActivity extends Activity {
	private StoryBook storyBook;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.story_book);

		// The UUID must name a StoryBook, or the cast fails.
		storyBook = (StoryBook)PlayableConfiguration.getInstance(this).getPlayable(
				getIntent().getStringExtra("playableUUID")
		);

		BitmapLruCache bitmapLruCache = BitmapLruCache.getInstance(getResources());
		Typeface typeface = Typeface.createFromAsset(getAssets(), "cinzel_700.ttf");
		LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		List<View> pageList = new ArrayList<>();
		TextView textView;
		// There is one view per StoryBookPage, in book order. The menu page is always added last,
		// so an empty book still shows the menu.
		for (StoryBookPage storyBookPage : storyBook.getStoryBookPages()) {
			// Inflating with a null parent means the page root's layout attributes are ignored,
			// and the ViewPager places the view itself.
			View view = layoutInflater.inflate(storyBookPage.getLayoutId(), null);
			((ImageView)view.findViewById(R.id.storyBookBackground)).setImageBitmap(
					bitmapLruCache.getBitmap(storyBookPage.getBackgroundId())
			);
			textView = (TextView)view.findViewById(R.id.storyBookText);
			textView.setText(storyBookPage.getTextId());
			textView.setTypeface(typeface);
			pageList.add(view);
		}
		View view = layoutInflater.inflate(R.layout.story_book_menu, null);
		((ImageView)view.findViewById(R.id.storyBookBackground)).setImageBitmap(
				bitmapLruCache.getBitmap(R.drawable.background));
		((ImageView)view.findViewById(R.id.storyBookForeground)).setImageBitmap(
				bitmapLruCache.getBitmap(R.drawable.foreground)
		);
		((ImageView)view.findViewById(R.id.storyBookHeader)).setImageBitmap(
				bitmapLruCache.getBitmap(R.drawable.header)
		);

		ImageViewButton imageViewButton = (ImageViewButton)view.findViewById(R.id.storyBookButtonNextLevel);
		imageViewButton.init(R.string.nextLevel);
		// Both buttons share one listener class, and each button gets its own instance.
		imageViewButton.setOnClickListener(new StoryBookMenuListener(this));
		imageViewButton = (ImageViewButton)view.findViewById(R.id.storyBookButtonLevelSelection);
		imageViewButton.init(R.string.levelSelection);
		imageViewButton.setOnClickListener(new StoryBookMenuListener(this));
		pageList.add(view);

		ViewPager pager = (ViewPager)findViewById(R.id.storyBookViewPager);
		ScreenSlidePagerAdapter screenSlidePagerAdapter = new ScreenSlidePagerAdapter(pageList);
		pager.setAdapter(screenSlidePagerAdapter);
		// The book always opens at its first page.
		pager.setCurrentItem(0);
	}

	/**
	 * Übertragen der Anzeige nach Wahl des Nutzers
	 *
	 * @see activity.MainMenuActivity
	 * @param action
	 */
	public void finish(int action) {
		// Only the menu buttons call this method. It stores a time score of 0 in the same
		// "timeScores" preferences that level results use. Leaving with back skips this and
		// returns RESULT_CANCELED.
		storyBook.setTimeScore(Playable.IS_COMPLETED, getSharedPreferences(Parameters.TIME_SCORES_FILE, MODE_PRIVATE));
		Intent intent = new Intent();
		intent.putExtra("playableUUID", storyBook.getUuid());
		setResult(action, intent);
		finish();
	}
}
