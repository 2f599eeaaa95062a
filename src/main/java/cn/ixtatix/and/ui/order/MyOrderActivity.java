/*
 * Shows the order lists as swipeable tabs. Three OrderTab entries become pages of an
 * OrderPagerAdapter, each an OrderListFragment filtered by its tab's type, and the tab strip is
 * bound to the pager. Activity results are passed on to the list fragment currently shown, because
 * the row callbacks start their screens from this activity.
 */
package cn.ixtatix.and.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.ixtatix.and.R;
import cn.ixtatix.and.ui.BaseFragmentActivity;
import cn.ixtatix.and.widget.PagerSlidingTabStrip;

import com.common.base.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseFragmentActivity {
	PagerSlidingTabStrip tabStrip;
	ViewPager viewPager;
	OrderPagerAdapter adapter;

	private void initTabs() {

		List<OrderTab> tabs = new ArrayList<OrderTab>();

		OrderTab tab0 = new OrderTab();
		// Types -1, 0 and 1 become the status filter of each page; 0 and 1 match the statuses that
		// OrderListAdapter draws as pending payment and pending evaluation.
		tab0.setType(-1);
		tab0.setTitle("全部");
		tabs.add(tab0);

		OrderTab tab1 = new OrderTab();
		tab1.setType(0);
		tab1.setTitle("待付款");
		tabs.add(tab1);

		OrderTab tab2 = new OrderTab();
		tab2.setType(1);
		tab2.setTitle("待评价");
		tabs.add(tab2);

		viewPager = (ViewPager) findViewCompat(R.id.my_viewPager);
		adapter = new OrderPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		adapter.setItems(tabs);
		// The items are set after setAdapter, so notifyDataSetChanged is needed for the pager to
		// see three pages instead of zero.
		adapter.notifyDataSetChanged();

		tabStrip = (PagerSlidingTabStrip) findViewCompat(R.id.my_tab_strip);
		// 16 dp is converted to pixels for this screen's density.
		tabStrip.setTextSize(DisplayUtil.dip2px(MyOrderActivity.this, 16.0F));
		// 绑定到viewPager
		tabStrip.setViewPager(viewPager);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// currentFragment is the page last passed to setPrimaryItem, which is how a finished
		// payment or evaluation reaches the list that holds the selected order.
		adapter.currentFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		setTitle(R.string.title_my_order);
		initTabs();
	}
}
