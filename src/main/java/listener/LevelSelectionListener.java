/*
 * Starts the tapped level from the selection list, but only when the player is allowed to play it.
 */
package listener;

import activity.LevelSelectionActivity;

import android.view.View;
import android.widget.AdapterView;

import game.playable.Playable;
import game.playable.PlayableConfiguration;

import toolkit.Parameters;

public class LevelSelectionListener implements AdapterView.OnItemClickListener {

    private LevelSelectionActivity levelSelectionActivity;

    public LevelSelectionListener(LevelSelectionActivity levelSelectionActivity) {
        this.levelSelectionActivity = levelSelectionActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PlayableConfiguration playableConfiguration = PlayableConfiguration.getInstance(levelSelectionActivity);
        Playable playable = (Playable) adapterView.getItemAtPosition(position);
        Playable next = playableConfiguration.getNextUnplayed();
        // A level can start in developer mode, when it is the next unplayed level, or when its
        // time score is zero or above; any other tap does nothing.
        if (playableConfiguration.isDeveloperMode() || (next != null && next.equals(playable)) || playable.getTimeScore() >= 0) {
            // Clearing the saved game first means the main menu's continue button no longer offers
            // the earlier game.
            Parameters.savedGame = null;
            levelSelectionActivity.executePlayable(playable.getUuid());
        }
    }

}
