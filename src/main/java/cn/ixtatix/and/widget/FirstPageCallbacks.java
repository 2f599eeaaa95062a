/*
 * Runs the first-page load for a BaseListFragment. When the loader is created, it resets the
 * fragment's loading views and returns a FirstPageLoader. When data arrives, it replaces the
 * adapter contents and shows the empty text if nothing came back.
 */
package cn.ixtatix.and.widget;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;

import java.util.List;

class FirstPageCallbacks implements LoaderManager.LoaderCallbacks {
    final BaseListFragment fragment;

    FirstPageCallbacks(BaseListFragment fragment) {
        this.fragment = fragment; 
    }

    @Override
    public Loader onCreateLoader(int arg0, Bundle arg1) {
        fragment.onFirstLoadStart();
        fragment.listView.setFooterDividersEnabled(false);
        // While a pull-to-refresh shows its own spinner, the centered progress bar stays hidden,
        // so only one indicator is visible.
        if (!fragment.refreshLayout.isRefreshing()) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
        // Hides the empty text left by a previous load; handleFirstPage shows it again if this
        // load is empty too.
        fragment.emptyView.setVisibility(View.GONE);
        return new FirstPageLoader(fragment.getActivity(), fragment);
    }

    @Override
    public void onLoaderReset(Loader arg0) {
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw result is a List, or null when fetchData threw.
        handleFirstPage(loader, (List)data);
    }
    
    @SuppressWarnings("rawtypes")
    public void handleFirstPage(Loader loader, List data) {
        // The subclass hook runs before the adapter is refilled, so it sees the new data while the
        // adapter still holds the old items.
        fragment.onFirstDataLoaded(data);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.updateLoadMoreState(data);
        int dataCount = 0;
        if (data != null) {
            dataCount = data.size();
        }
        // The swipe spinner is cleared for successful and failed loads alike.
        fragment.refreshLayout.setRefreshing(false);
        if (data != null && fragment.adapter != null) {
            // Clearing first makes a refresh replace the list rather than append to it. A null
            // result skips this block and leaves the adapter as it was.
            fragment.adapter.clear();
            for (Object object : data) {
                fragment.adapter.add(object); 
            }
            fragment.adapter.notifyDataSetChanged();
        }
        // An empty or null first page shows the empty-state text.
        if (dataCount == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
    
}
