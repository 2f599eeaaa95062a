package cn.ixtatix.and.widget;

import android.support.v4.widget.v;

/**
 * A pull to refresh reloads the first page, which replaces the list contents.
 */
class RefreshListener implements v {
    final BaseListFragment fragment;
    
    RefreshListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.loadData();
    }
    
}
