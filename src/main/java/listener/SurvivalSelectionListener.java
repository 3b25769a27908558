/*
 * Starts the tapped survival entry from the list with no unlock check. It first clears the shared
 * saved game, so the main menu's continue button no longer offers the earlier game.
 */
package listener;

import activity.SurvivalSelectionActivity;

import android.view.View;
import android.widget.AdapterView;

import game.playable.Playable;

import toolkit.Parameters;

public class SurvivalSelectionListener implements AdapterView.OnItemClickListener {

    private SurvivalSelectionActivity survivalSelectionActivity;

    public SurvivalSelectionListener(SurvivalSelectionActivity survivalSelectionActivity) {
        this.survivalSelectionActivity = survivalSelectionActivity;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Playable playable = (Playable) adapterView.getItemAtPosition(position);
        Parameters.savedGame = null;
        survivalSelectionActivity.executePlayable(playable.getUuid());
    }

}
