/*
 * A playable made of an ordered list of story pages; playing it opens the story screen with only
 * the UUID, ignores the play mode, and reports back under the menu's playable request code.
 */
package game.playable;

import activity.MainMenuActivity;
import activity.StoryBookActivity;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public class StoryBook extends Playable {

	private List<StoryBookPage> storyBookPages;

	public StoryBook(float position, String uuid, String name, List<StoryBookPage> storyBookPages) {
		super(position, uuid, name);
		this.storyBookPages = storyBookPages;
	}

	public List<StoryBookPage> getStoryBookPages() {
		return storyBookPages;
	}

	@Override
	public void play(Activity activity, int playMode) {
		Intent intent = new Intent(activity.getApplicationContext(), StoryBookActivity.class);
		intent.putExtra("playableUUID", getUuid());
		activity.startActivityForResult(intent, MainMenuActivity.REQUEST_PLAYABLE);
	}

}
