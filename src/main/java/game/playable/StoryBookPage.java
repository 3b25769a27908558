/*
 * Holder of the layout, background and text ids for one story page, set once at construction and
 * then only read.
 */
package game.playable;

public class StoryBookPage {

	private int layoutId;
	private int backgroundId;
	private int textId;

	public StoryBookPage(int layoutId, int backgroundId, int textId) {
		this.layoutId = layoutId;
		this.backgroundId = backgroundId;
		this.textId = textId;
	}

	public int getBackgroundId() {
		return backgroundId;
	}

	public int getTextId() {
		return textId;
	}

	public int getLayoutId() {
		return layoutId;
	}

}
