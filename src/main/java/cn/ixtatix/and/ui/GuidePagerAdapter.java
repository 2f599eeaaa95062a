/*
 * Adapter that serves one GuidePageFragment per entry of a list of drawable resource ids to the
 * guide ViewPager.
 */
package cn.ixtatix.and.ui;

import java.util.List;

class GuidePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	public GuidePagerAdapter(GuideActivity act, android.support.v4.app.FragmentManager fm, List pages) {
		super(fm);
		this.activity=act;
		this.pages = pages;
	}

	private final GuideActivity activity;
	List pages;

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		// Only the last position gets isLast true; e.g. with three ids, position 2 shows the start
		// button.
		if (position == pages.size() - 1) {
			// final page should display start button
			return new GuidePageFragment(activity, ((Integer) pages.get(position)).intValue(), true);
		} else {
			return new GuidePageFragment(activity, ((Integer) pages.get(position)).intValue(), false);
		}

	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return pages == null ? 0 : pages.size();
	}

}
