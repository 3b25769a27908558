/*
 * Lists the levels returned by PlayableConfiguration.getSurvivals() for survival play, over cached
 * background and foreground images under a decorated header. A tap on a row goes to
 * SurvivalSelectionListener with this activity. executePlayable returns the chosen UUID with the
 * EXECUTE_SURVIVAL result and finishes.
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

import listener.SurvivalSelectionListener;

import toolkit.BitmapLruCache;

import ui.SurvivalListViewAdapter;

/**
 * LevelListe für den Survival-Modus.
 *
 * @see activity.MainMenuActivity
 * @see ui.SurvivalListViewAdapter
 * @see listener.SurvivalSelectionListener
 */
public class SurvivalSelectionActivity extends Activity {
	private SurvivalListViewAdapter survivalListViewAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.survival_selection);

		Typeface typefaceHead = Typeface.createFromAsset(getAssets(), "cinzel_decorated_700.ttf");
		((TextView)findViewById(R.id.survivalSelectionHeader)).setTypeface(typefaceHead);

		BitmapLruCache bitmapLruCache = BitmapLruCache.getInstance(getResources());
		((ImageView)findViewById(R.id.survivalSelectionBackground)).setImageBitmap(
				bitmapLruCache.getBitmap(R.drawable.background)
		);
		((ImageView)findViewById(R.id.survivalSelectionForeground)).setImageBitmap(
				bitmapLruCache.getBitmap(R.drawable.foreground)
		);

		if (survivalListViewAdapter == null) {
			// This adapter gets only the survival list, while the level selection adapter gets the
			// whole configuration.
			survivalListViewAdapter = new SurvivalListViewAdapter(
					getApplicationContext(),
					R.layout.survival_list_item,
					PlayableConfiguration.getInstance(this).getSurvivals()
			);

		}
		ListView survivalList = (ListView)findViewById(R.id.survivalList);
		survivalList.setAdapter(survivalListViewAdapter);
		survivalList.setOnItemClickListener(new SurvivalSelectionListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (survivalListViewAdapter != null) {
			// Redraws the rows each time the screen returns to the front, so changes made while it
			// was hidden are shown.
			survivalListViewAdapter.notifyDataSetChanged();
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
		// EXECUTE_SURVIVAL is 4001, equal to EXECUTE_CURRENT_SURVIVAL. MainMenuActivity handles it
		// by playing the level with PLAY_MODE_SURVIVAL, and it ignores a null UUID or an unknown
		// level.
		setResult(MainMenuActivity.EXECUTE_SURVIVAL, intent);
		finish();
	}
}
