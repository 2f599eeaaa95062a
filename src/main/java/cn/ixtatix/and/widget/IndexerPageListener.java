/*
 * Keeps an IndexerView's current position in step with a ViewPager and forwards each page event to
 * the indexer's optional pageChangeListener.
 */
package cn.ixtatix.and.widget;

import android.support.v4.view.ViewPager;

class IndexerPageListener implements ViewPager.OnPageChangeListener {
	final IndexerView indexer;
	
	IndexerPageListener(IndexerView indexer) {
		this.indexer = indexer;
	}
	
	@Override
	public void onPageSelected(int arg0) {
		// The indexer is updated before the outer listener runs, so that listener already sees the
		// new position.
		indexer.setCurrentPosition(arg0);
		if (indexer.pageChangeListener != null) {
			indexer.pageChangeListener.onPageSelected(arg0);
		}

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if (indexer.pageChangeListener != null) {
			indexer.pageChangeListener.onPageScrolled(arg0, arg1, arg2);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		if (indexer.pageChangeListener != null) {
			indexer.pageChangeListener.onPageScrollStateChanged(arg0);
		}
	}

}
