/*
 * Shows every level from the PlayableConfiguration in a list over cached background and foreground
 * images. The decorated header also takes clicks through a DeveloperListener. A tap on a row goes
 * to LevelSelectionListener, which is given this activity. executePlayable then returns the chosen
 * UUID to the caller with the EXECUTE_PLAYABLE result and closes the screen.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaren.rathofzeus.R;

import game.playable.PlayableConfiguration;

import listener.DeveloperListener;
import listener.LevelSelectionListener;

import toolkit.BitmapLruCache;

import ui.LevelListViewAdapter;

/**
 * Darstellung aller Level aus der PlayableConfiguration
 *
 * @see game.playable.PlayableConfiguration
 */
public class LevelSelectionActivity extends Activity {
	private LevelListViewAdapter levelListViewAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_selection);

		Typeface typefaceHead = Typeface.createFromAsset(getAssets(), "cinzel_decorated_700.ttf");
		TextView levelSelectionHeader = (TextView)findViewById(R.id.levelSelectionHeader);
		levelSelectionHeader.setTypeface(typefaceHead);
		// The header's listener gets the same PlayableConfiguration instance that the list adapter
		// reads.
		levelSelectionHeader.setOnClickListener(new DeveloperListener(PlayableConfiguration.getInstance(this)));

		BitmapLruCache bitmapLruCache = BitmapLruCache.getInstance(getResources());
		((ImageView)findViewById(R.id.levelSelectionBackground)).setImageBitmap(
				bitmapLruCache.getBitmap(R.drawable.background)
		);
		((ImageView)findViewById(R.id.levelSelectionForeground)).setImageBitmap(
				bitmapLruCache.getBitmap(R.drawable.foreground)
		);

		if (levelListViewAdapter == null) {
			levelListViewAdapter = new LevelListViewAdapter(
					getApplicationContext(),
					R.layout.level_list_item,
					PlayableConfiguration.getInstance(this)
			);
		}
		ListView levelListView = (ListView)findViewById(R.id.levelList);
		levelListView.setAdapter(levelListViewAdapter);
		levelListView.setOnItemClickListener(new LevelSelectionListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (levelListViewAdapter != null) {
			// Redraws the rows each time the screen returns to the front, so data changed while it
			// was hidden is shown.
			levelListViewAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Übergibt UUID des ausgewählten Levels an MainMenuActivity und beendet diese Aktivität
	 *
	 * @see activity.MainMenuActivity
	 * @param uuid
	 */
	public void executePlayable(String uuid) {
		Intent intent = new Intent();
		intent.putExtra("playableUUID", uuid);
		// EXECUTE_PLAYABLE is 3001, the same value as EXECUTE_CURRENT_PLAYABLE. MainMenuActivity
		// answers it by looking up the UUID and playing that playable, and it ignores a null UUID.
		setResult(MainMenuActivity.EXECUTE_PLAYABLE, intent);
		finish();
	}
}
