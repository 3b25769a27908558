/*
 * Routes main menu button taps to the matching MainMenuActivity navigation call. The continue
 * button checks the static saved game. With none, it starts the next unplayed level directly.
 * Otherwise it shows a dialog naming the saved level, which lets the player resume it or discard
 * it and start the next unplayed level.
 */
package listener;

import activity.MainMenuActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import com.cydaren.rathofzeus.R;

import toolkit.Parameters;

public class MainMenuListener implements View.OnClickListener {

    private MainMenuActivity mainMenuActivity;
    /**
     * Used only to look up the continue prompt text for the dialog.
     */
    private Resources resources;

    public MainMenuListener(MainMenuActivity mainMenuActivity, Resources resources) {
        this.mainMenuActivity = mainMenuActivity;
        this.resources = resources;
    }

    @Override
    public void onClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.buttonLevelSelection:
                mainMenuActivity.executeLevelSelection();
                break;
            case R.id.buttonContinueGame:
                if (Parameters.savedGame == null) {
                    mainMenuActivity.executeNextUnplayed();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainMenuActivity);
                    // The level name is read from the saved game, which is non-null in this
                    // branch.
                    builder.setMessage(resources.getString(R.string.continueRequest) + "\n" + "Level: " + Parameters.savedGame.getGameConfiguration().getLevel().getName());
                    // Cancelling with the back key closes the dialog without resuming or clearing
                    // the saved game.
                    builder.setCancelable(true);
                    builder.setPositiveButton(R.string.continueGame, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            mainMenuActivity.resumeGame();
                        }
                    });
                    builder.setNegativeButton(R.string.newGame, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Cleared before starting, so the next continue tap no longer offers
                            // this game.
                            Parameters.savedGame = null;
                            mainMenuActivity.executeNextUnplayed();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                break;
            case R.id.buttonSurvivalMode:
                mainMenuActivity.executeSurvivalSelection();
                break;
            default:
                break;
        }
    }

}
