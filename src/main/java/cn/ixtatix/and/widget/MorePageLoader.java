/*
 * Calls fetchMoreData() on a background thread for loader 1 and returns the list, or null if the
 * fetch threw.
 */
package cn.ixtatix.and.widget;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

class MorePageLoader extends AsyncTaskLoader {
    BaseListFragment fragment;

    public MorePageLoader(Context context, BaseListFragment fragment) {
        super(context);
        this.fragment = fragment; 
    }
    
    @SuppressWarnings("rawtypes")
    @Override
    public Object loadInBackground() {
        List data = null;
        try {
            data = fragment.fetchMoreData();
        } catch (Exception e) {
        }
        return data;
    }
    
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // forceLoad is needed because AsyncTaskLoader does not begin loading by itself.
        forceLoad();
    }
}
