/*
 * Click handler that turns on developer mode in the shared playable configuration, passing a
 * different code string depending on whether the main menu header or the level selection header
 * was tapped; other views are ignored.
 */
package listener;

import android.view.View;

import com.cydaren.rathofzeus.R;

import game.playable.PlayableConfiguration;

public class DeveloperListener implements View.OnClickListener {

    private PlayableConfiguration playableConfiguration;

    public DeveloperListener(PlayableConfiguration playableConfiguration) {
        this.playableConfiguration = playableConfiguration;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainMenuHeader:
                playableConfiguration.enableDeveloperMode("A");
                break;
            case R.id.levelSelectionHeader:
                playableConfiguration.enableDeveloperMode("B");
                break;
            default:
                break;
        }
    }

}
