/*
 * Fills the default game-over screen into a given container when run. It inflates the layout and
 * writes the level name, a victory or defeat header, the time score and the survival score, then
 * wires three menu buttons. All game data comes from the GameConfiguration given to the
 * constructor and is read once during run. The activity supplies the inflater, fonts, strings and
 * the playable list that decides whether the next-level button stays enabled.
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
import game.playable.PlayableConfiguration;

import listener.GameMenuListener;

public class GameOverDefault implements Runnable {
    
    private GameActivity gameActivity;
    private RelativeLayout container;
    private GameConfiguration gameConfiguration;

    public GameOverDefault(GameActivity gameActivity, RelativeLayout container, GameConfiguration gameConfiguration){

        this.gameActivity = gameActivity;
        this.container = container;
        this.gameConfiguration = gameConfiguration;
    }

    @Override
    public void run() {

        LayoutInflater layoutInflater = (LayoutInflater)gameActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate adds the layout to the container and returns the
        // container itself, so the findViewById calls below search the whole container.
        View gameOverView = layoutInflater.inflate(R.layout.game_over_default, container, true);

        // Set layout texts
        Typeface typefaceHead = Typeface.createFromAsset(gameActivity.getAssets(),"cinzel_decorated_700.ttf");
        // Both fonts are loaded from assets on every run; the decorated one is used only for the
        // header.
        Typeface typeface = Typeface.createFromAsset(gameActivity.getAssets(),"cinzel_700.ttf");
        TextView playableName = (TextView) gameOverView.findViewById(R.id.playableName);
        playableName.setTypeface(typeface);
        playableName.setText( gameConfiguration.getLevel().getName() );

        TextView gameOverHeader = (TextView) gameOverView.findViewById(R.id.header);
        gameOverHeader.setTypeface(typefaceHead);
        // Status 0 is a victory, status 1 a defeat
        if( gameConfiguration.getGameStatus() == GameConfiguration.GAME_OVER_WON ){
            // When the status matches neither constant, no branch runs and the header keeps the
            // text from the layout.
            gameOverHeader.setText( gameActivity.getResources().getString(R.string.victory) );
        }
        else
        if( gameConfiguration.getGameStatus() == GameConfiguration.GAME_OVER_LOST ){
            gameOverHeader.setText( gameActivity.getResources().getString(R.string.defeat) );
        }

        // The same time score is formatted twice, once for the main view and once for the
        // millisecond view.
        String time = Playable.formatTimeScore(gameConfiguration.getTimeScore(), Playable.TIME_GAME_FORMAT);
        String timeMillis = Playable.formatTimeScore(gameConfiguration.getTimeScore(), Playable.TIME_MILLIS_ONLY);
        // The survival text spans two lines: the thunderstorm label, then the score, a space and
        // the points label. For example, a score of 40 gives the label, a newline and "40 "
        // followed by the points word.
        String survival = gameActivity.getResources().getString(R.string.thunderstorm) + "\n" + String.valueOf(gameConfiguration.getSurvivalScore()) + " " + gameActivity.getResources().getString(R.string.points);

        TextView timeScore = (TextView) gameOverView.findViewById(R.id.timeScore);
        timeScore.setTypeface(typeface);
        timeScore.setText(time);

        TextView timeScoreMillis = (TextView) gameOverView.findViewById(R.id.timeScoreMillis);
        timeScoreMillis.setTypeface(typeface);
        timeScoreMillis.setText(timeMillis);

        TextView survivalScore = (TextView) gameOverView.findViewById(R.id.survivalScore);
        survivalScore.setTypeface(typeface);
        survivalScore.setText(survival);

        // Set all buttons click listener
        ImageViewButton nextLevel = (ImageViewButton) gameOverView.findViewById(R.id.nextLevel);
        // init leaves the button in its default, enabled state, so any setState meant to stick
        // must come after it.
        nextLevel.init(R.string.nextLevel);
        // The three listeners are built with identical arguments, so these lines pass no
        // per-button action; only the clicked view differs.
        nextLevel.setOnClickListener(new GameMenuListener(gameActivity, gameConfiguration.getPlayMode()));

        ImageViewButton retryLevel = (ImageViewButton) gameOverView.findViewById(R.id.retryLevel);
        retryLevel.init(R.string.retryLevel);
        retryLevel.setOnClickListener(new GameMenuListener(gameActivity, gameConfiguration.getPlayMode()));

        ImageViewButton levelSelection = (ImageViewButton) gameOverView.findViewById(R.id.levelSelection);
        levelSelection.init(R.string.levelSelection);
        levelSelection.setOnClickListener(new GameMenuListener(gameActivity, gameConfiguration.getPlayMode()));

        // Locked/unlock next level logic
        Playable nextPlayable = PlayableConfiguration.getInstance(gameActivity).getNextPlayable( gameConfiguration.getLevel() );
        // A defeat, or a level with no next level, disables the button. After a victory with a
        // next level, the button keeps its default state.
        if( gameConfiguration.getGameStatus() == GameConfiguration.GAME_OVER_LOST || nextPlayable == null ){
            // This runs after init because init resets the button to the default state and would
            // undo the disabling.
            nextLevel.setState(ImageViewButton.STATE_DISABLED);
        }
    }
}
