/*
 * Reloads the messages page each time the pager selects position 0. The page is found through the
 * host's child fragment manager by the tag that FragmentPagerAdapter gives it. Other positions and
 * the scroll callbacks do nothing.
 */
package cn.ixtatix.and.ui.im;

import android.support.v4.view.ViewPager;

import cn.ixtatix.and.R;
import cn.ixtatix.and.widget.BaseListFragment;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MessageMainFragment fragment;

    PageChangeListener(MessageMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            BaseListFragment f = (BaseListFragment) fragment.fragmentManager.findFragmentByTag("android:switcher:" + R.id.pager_category + ":0");
            f.loadData();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
