/*
 * Runs the next-page load for a BaseListFragment. It shows the progress bar while a MorePageLoader
 * fetches, then appends the returned items to the adapter. Unlike the first-page path, it neither
 * clears the adapter nor touches the empty text.
 */
package cn.ixtatix.and.widget;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;

import java.util.List;

class MorePageCallbacks implements LoaderManager.LoaderCallbacks {
    final BaseListFragment fragment;

    MorePageCallbacks(BaseListFragment fragment) {
        this.fragment = fragment; 
    }

    @Override
    public Loader onCreateLoader(int arg0, Bundle arg1) {
        fragment.onMoreLoadStart();
        if (! fragment.refreshLayout.isRefreshing()) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
        return new MorePageLoader(fragment.getActivity(), fragment);
    }

    @Override
    public void onLoaderReset(Loader arg0) {
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw result is a List, or null when fetchMoreData threw.
        handleMorePage(loader, (List)data);
    }
    
    @SuppressWarnings("rawtypes")
    public void handleMorePage(Loader loader, List data) {
        fragment.onMoreDataLoaded(data);
        fragment.progressBar.setVisibility(View.GONE);
        // A short or null page hides the footer and ends paging, while a full page arms another
        // load.
        fragment.updateLoadMoreState(data);
        // Items go after the existing ones, so a null result adds nothing and leaves the list
        // unchanged.
        if (data != null && fragment.adapter != null) {
            for (Object object : data) {
                fragment.adapter.add(object);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

}
