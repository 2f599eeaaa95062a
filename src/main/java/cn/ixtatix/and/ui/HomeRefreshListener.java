package cn.ixtatix.and.ui;

import cn.ixtatix.and.MyApplication;
import cn.ixtatix.and.R;

import com.appkit.util.ui.ToastUtil;

class HomeRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {
	HomeRefreshListener(HomeFragment home ){
		this.owner = home;
	}
	final HomeFragment owner;

	/**
	 * With no network, refreshScrollView.onRefreshComplete() is called as in stopRefreshing. With no city, only a
	 * toast shows.
	 */
	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase arg0) {
		// pull to refresh
		if (MyApplication.getInstance().isNetworkAvailable()) {
			// make sure category is selected
			if (owner.selectedCategory != null) {
				// A pull reloads only through loadOrganizations; the other sections are not
				// reloaded here.
				owner.loadOrganizations();
			} else {
				ToastUtil.show(R.string.error_select_city);
			}
		} else {
			owner.refreshScrollView.onRefreshComplete();
		}
	}

}
