/*
 * Fills the survival game-over screen into a given container when run: a fixed end header, the
 * level name, the survival score and the time score, plus retry and level-selection buttons.
 * Values are read once from the GameConfiguration given to the constructor. Unlike the default
 * screen, the game status is never consulted.
 */
package ui;

import activity.GameActivity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaren.rathofzeus.R;

import game.GameConfiguration;
import game.playable.Playable;

import listener.GameMenuListener;

public class GameOverSurvival implements Runnable {
	
	private GameActivity gameActivity;
	private RelativeLayout container;
	private GameConfiguration gameConfiguration;
	

	public GameOverSurvival(GameActivity gameActivity, RelativeLayout container,
			GameConfiguration gameConfiguration) {

		this.gameActivity = gameActivity;
		this.container = container;
		this.gameConfiguration = gameConfiguration;
	}

	@Override
	public void run(){

		LayoutInflater layoutInflater = (LayoutInflater)gameActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true makes inflate return the container, so the lookups below cover the
		// whole container.
		View gameOverView = layoutInflater.inflate(R.layout.game_over_survival, container, true);
		
		// Set layout texts
		Typeface typefaceHead = Typeface.createFromAsset(gameActivity.getAssets(),"cinzel_decorated_700.ttf");
		Typeface typeface = Typeface.createFromAsset(gameActivity.getAssets(),"cinzel_700.ttf");
		TextView playableName = (TextView) gameOverView.findViewById(R.id.playableName);
		playableName.setTypeface(typeface);
		playableName.setText( gameConfiguration.getLevel().getName() );

		TextView header = (TextView) gameOverView.findViewById(R.id.header);
		header.setTypeface(typefaceHead);
		// The header text is the same for every outcome of a survival run.
		header.setText( gameActivity.getResources().getString(R.string.theEnd) );
		
		// The score is shown as a bare number; the words around it come from the pre and post
		// views.
		String survival = String.valueOf(gameConfiguration.getSurvivalScore());
		String time = Playable.formatTimeScore(gameConfiguration.getTimeScore(), Playable.TIME_GAME_FORMAT);
        // One time score feeds two views: the main game format and the millisecond part.
        String timeMillis = Playable.formatTimeScore(gameConfiguration.getTimeScore(), Playable.TIME_MILLIS_ONLY);
		
		TextView survivalScorePre = (TextView) gameOverView.findViewById(R.id.survivalScorePre);
		// Only the font is set on the pre and post views; their text is whatever the layout holds.
		survivalScorePre.setTypeface(typeface);
		
		TextView survivalScore = (TextView) gameOverView.findViewById(R.id.survivalScore);
		survivalScore.setTypeface(typeface);
		survivalScore.setText(survival);
		
		TextView survivalScorePost = (TextView) gameOverView.findViewById(R.id.survivalScorePost);
		survivalScorePost.setTypeface(typeface);
		
		TextView timeScore = (TextView) gameOverView.findViewById(R.id.timeScore);
		timeScore.setTypeface(typeface);
		timeScore.setText(time);
		TextView timeScoreMillis = (TextView) gameOverView.findViewById(R.id.timeScoreMillis);
		timeScoreMillis.setTypeface(typeface);
		timeScoreMillis.setText(timeMillis);
		
		// Set all buttons click listener
		ImageViewButton retrySurvival = (ImageViewButton) gameOverView.findViewById(R.id.retrySurvival);
		retrySurvival.init(R.string.retrySurvival);
		// Both buttons get listeners with identical arguments, so they differ only by which view
		// is clicked; init leaves each one enabled.
		retrySurvival.setOnClickListener(new GameMenuListener(gameActivity, gameConfiguration.getPlayMode()));

        ImageViewButton levelSelection = (ImageViewButton) gameOverView.findViewById(R.id.levelSelection);
        levelSelection.init(R.string.levelSelection);
        levelSelection.setOnClickListener(new GameMenuListener(gameActivity, gameConfiguration.getPlayMode()));
	}
}
