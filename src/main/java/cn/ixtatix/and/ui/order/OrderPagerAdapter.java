package cn.ixtatix.and.ui.order;

import android.support.v4.a.ak;
import android.support.v4.a.n;
import android.support.v4.a.z;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager of order tabs. Each page is an OrderListFragment filtered by its tab's type.
 */
public class OrderPagerAdapter extends ak {
	private List<OrderTab> items = null;
	n currentFragment;

	public OrderPagerAdapter(z fm) {
		super(fm);
	}

	@Override
	public n a(int position) {
		Log.d("", String.valueOf(items.get(position).getType()));
		return OrderListFragment.newInstance(items.get(position).getType());
	}

	@Override
	public int b() {
		return items == null ? 0 : items.size();
	}

	@Override
	public CharSequence c(int position) {
		return items.get(position).getTitle();
	}

	@Override
	public void b(ViewGroup container, int position, Object object) {
		// This keeps the last object passed to b(ViewGroup, int, Object). The cast requires every
		// page to be an OrderListFragment, and MyOrderActivity forwards results to it.
		currentFragment = (OrderListFragment) object;
		super.b(container, position, object);
	}

	public void setItems(List<OrderTab> items) {
		this.items = items;
	}
}
