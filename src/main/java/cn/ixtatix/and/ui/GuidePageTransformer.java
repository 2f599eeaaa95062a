/*
 * ViewPager calls transformPage for each attached page as the user scrolls. Here alpha depends
 * only on the page's position.
 */
package cn.ixtatix.and.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer of the guide pager: a page fades out as it is swiped away and in as it comes.
 * The start button is GuidePageFragment's, shown on the last page only.
 */
class GuidePageTransformer implements ViewPager.PageTransformer {
	GuidePageTransformer(GuideActivity act) {
		this.activity = act;
	}
	final GuideActivity activity;

	@Override
	public void transformPage(View page, float position) {
		// position is 0 for the page in view and -1 or 1 for a page fully beside it.
		if (position <= -1 || position >= 1) {
			page.setAlpha(0);
		} else {
			// Example: a page halfway through a swipe has position -0.5 or 0.5 and gets alpha 1 -
			// 0.5 = 0.5.
			page.setAlpha(1 - Math.abs(position));
		}
	}

}
