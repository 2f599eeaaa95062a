/*
 * Switches the tab strip's pager to this tab's position when the tab is clicked. The position is
 * fixed per tab when the listener is created.
 */
package cn.ixtatix.and.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    
    private final int position;
    
    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(position); 
    }

}
