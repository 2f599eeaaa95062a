package cn.ixtatix.and.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager of order tabs. Each page is an OrderListFragment filtered by its tab's type.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {
	private List<OrderTab> items = null;
	Fragment currentFragment;

	public OrderPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Log.d("", String.valueOf(items.get(position).getType()));
		return OrderListFragment.newInstance(items.get(position).getType());
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return items.get(position).getTitle();
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// This keeps the last object passed to setPrimaryItem. The cast requires every
		// page to be an OrderListFragment, and MyOrderActivity forwards results to it.
		currentFragment = (OrderListFragment) object;
		super.setPrimaryItem(container, position, object);
	}

	public void setItems(List<OrderTab> items) {
		this.items = items;
	}
}
