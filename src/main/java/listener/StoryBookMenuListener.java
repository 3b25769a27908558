/*
 * Handles the two story book buttons by finishing the story book activity with a request code that
 * tells the main menu to start the next playable or open level selection; other views are ignored.
 */
package listener;

import activity.MainMenuActivity;
import activity.StoryBookActivity;

import android.view.View;

import com.cydaren.rathofzeus.R;

public class StoryBookMenuListener implements View.OnClickListener {

    private StoryBookActivity storyBookActivity;

    public StoryBookMenuListener(StoryBookActivity storyBookActivity) {
        this.storyBookActivity = storyBookActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.storyBookButtonNextLevel:
                storyBookActivity.finish(MainMenuActivity.EXECUTE_NEXT_PLAYABLE);
                break;
            case R.id.storyBookButtonLevelSelection:
                storyBookActivity.finish(MainMenuActivity.GOTO_LEVEL_SELECTION);
                break;
            default:
                break;
        }
    }

}
