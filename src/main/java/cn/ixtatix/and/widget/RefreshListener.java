/*
 * Reloads on a swipe-to-refresh through loadData, which restarts loader 0 and replaces the list.
 */
package cn.ixtatix.and.widget;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseListFragment fragment;
    
    RefreshListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData();
    }
    
}
