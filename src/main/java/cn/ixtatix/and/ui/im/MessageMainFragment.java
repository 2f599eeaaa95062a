/*
 * Hosts a two-page ViewPager fed by MessagePagerAdapter, with a PagerSlidingTabStrip bound to it.
 * The pages are created on the child fragment manager, so they are nested inside this fragment.
 * Page selection goes to PageChangeListener, which reloads the first page. When this fragment's
 * visibility changes, the change is forwarded to that same first page. Both of those lookups
 * depend on the fragmentManager field set in onCreateView().
 */
package cn.ixtatix.and.ui.im;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.base.log.ErrorLogger;
import com.common.base.util.DisplayUtil;

import cn.ixtatix.and.R;
import cn.ixtatix.and.widget.PagerSlidingTabStrip;

public class MessageMainFragment extends android.support.v4.app.Fragment {

    ViewPager viewPager;
    MessagePagerAdapter pagerAdapter;

    PagerSlidingTabStrip tabStrip;
    FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banjia_message, container, false);

        // INVISIBLE hides the back button while it keeps its space in the layout.
        view.findViewById(R.id.htl_back).setVisibility(View.INVISIBLE);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title2);
        titleView.setText(getString(R.string.title_message));

        viewPager = (ViewPager) view.findViewById(R.id.pager_category);
        // Kept in a field because PageChangeListener and onHiddenChanged() look up the pages
        // through it.
        fragmentManager = this.getChildFragmentManager();
        pagerAdapter = new MessagePagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs_track_category);
        // spToPx converts 16 sp to pixels for the current display before the size reaches the tab
        // strip.
        tabStrip.setTextSize(DisplayUtil.spToPx(this.getActivity(), 16.0F));
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new PageChangeListener(this));
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            ErrorLogger.log("", "-- MessageMainFragment.onHiddenChanged --" + hidden);
            // Passes the hidden flag to the pager's position-0 fragment, found by its tag as in
            // PageChangeListener; exceptions are printed and not rethrown.
            android.support.v4.app.Fragment f = fragmentManager.findFragmentByTag("android:switcher:" + R.id.pager_category + ":0");
            f.onHiddenChanged(hidden);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
