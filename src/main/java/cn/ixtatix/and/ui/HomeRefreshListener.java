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
			// make sure a city is selected
			if (owner.selectedCity != null) {
				// A pull reloads from loadBanners, which chains into every section but the
				// city list.
				owner.loadBanners();
			} else {
				ToastUtil.show(R.string.error_select_city);
			}
		} else {
			owner.refreshScrollView.onRefreshComplete();
		}
	}

}
