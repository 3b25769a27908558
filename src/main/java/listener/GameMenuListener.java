/*
 * Handles the end-of-game menu buttons by finishing the game activity with a request code that
 * tells the main menu what to start next.
 */
package listener;

import activity.GameActivity;
import activity.MainMenuActivity;

import android.view.View;

import com.cydaren.rathofzeus.R;

import game.playable.Playable;

public class GameMenuListener implements View.OnClickListener {

    private GameActivity gameActivity;
    /**
     * Compared against the Playable play-mode constants; it matters only for the level selection
     * button, where it picks between returning to the level list and the survival list.
     */
    private int playMode;

    public GameMenuListener(GameActivity gameActivity, int playMode) {
        this.gameActivity = gameActivity;
        this.playMode = playMode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextLevel:
                gameActivity.finish(MainMenuActivity.EXECUTE_NEXT_PLAYABLE);
                break;
            case R.id.retrySurvival:
                gameActivity.finish(MainMenuActivity.EXECUTE_CURRENT_SURVIVAL);
                break;
            case R.id.levelSelection:
                if (playMode == Playable.PLAY_MODE_DEFAULT) {
                    // Any play mode other than these two leaves the activity open on this button.
                    gameActivity.finish(MainMenuActivity.GOTO_LEVEL_SELECTION);
                } else if (playMode == Playable.PLAY_MODE_SURVIVAL) {
                    gameActivity.finish(MainMenuActivity.GOTO_SURVIVAL_SELECTION);
                }
                break;
            case R.id.retryLevel:
                gameActivity.finish(MainMenuActivity.EXECUTE_CURRENT_PLAYABLE);
                break;
            default:
                break;
        }
    }

}
