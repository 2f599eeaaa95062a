package cn.ixtatix.and.widget;

import android.os.Bundle;
import android.support.v4.a.ax;
import android.support.v4.b.d;
import android.view.View;

import java.util.List;

/**
 * Callbacks for the load-more pages. Results are appended to the adapter.
 */
class MorePageCallbacks implements ax {
    final BaseListFragment fragment;

    MorePageCallbacks(BaseListFragment fragment) {
        this.fragment = fragment; 
    }

    @Override
    public d a(int arg0, Bundle arg1) {
        fragment.onMoreLoadStart();
        if (! fragment.refreshLayout.c()) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
        return new MorePageLoader(fragment.d(), fragment);
    }

    @Override
    public void a(d arg0) {
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void a(d loader, Object data) {
        handleMorePage(loader, (List)data);
    }
    
    @SuppressWarnings("rawtypes")
    public void handleMorePage(d loader, List data) {
        fragment.onMoreDataLoaded(data);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.updateLoadMoreState(data);
        // Rows are only appended, never cleared, and null data adds nothing. The footer was
        // already hidden by updateLoadMoreState.
        if (data != null && fragment.adapter != null) {
            for (Object object : data) {
                fragment.adapter.add(object);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

}
