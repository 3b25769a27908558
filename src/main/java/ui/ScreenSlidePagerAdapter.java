package ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Hands the pages of a StoryBook, built beforehand as views, to the ViewPager. Each view is its
 * own key.
 *
 * @see activity.StoryBookActivity
 */
public class ScreenSlidePagerAdapter extends PagerAdapter {

	private List<View> pageList;

	public ScreenSlidePagerAdapter(List<View> pageList) {
		this.pageList = pageList;
	}

	@Override
	public int getCount() {
		return pageList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pageList.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
