/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager. While a page scrolls, it stores the
 * position and offset on the strip, scrolls the tab row and redraws. When scrolling settles, it
 * snaps to the current tab. Every event is also forwarded to the strip's optional
 * pageChangeListener.
 */
package cn.ixtatix.and.widget;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;
    
    TabPageChangeListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageSelected(int position) {
        if (strip.pageChangeListener != null) {
            strip.pageChangeListener.onPageSelected(position);
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;
        if (strip.tabsContainer.getChildAt(position) != null) {
            // The scroll amount is the tab's width times the offset, so a 200 px tab at offset
            // 0.25 gives 50 px. No scroll happens when there is no child at that position.
            strip.scrollToChild(position,(int) (strip.tabsContainer.getChildAt(position).getWidth() * positionOffset));
        }
        
        
        // Invalidating makes the strip redraw with the position and offset just stored.
        strip.invalidate();
        
        if (strip.pageChangeListener != null) {
            strip.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // On idle the row scrolls to the pager's current item with a zero offset, so it
            // settles on that tab.
            strip.scrollToChild(strip.pager.getCurrentItem(), 0);
        }
        if (strip.pageChangeListener != null) {
            strip.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
