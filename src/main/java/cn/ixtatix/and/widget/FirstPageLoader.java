/*
 * Calls the fragment's fetchData() on a background thread for loader 0 and hands the list to
 * FirstPageCallbacks. Any exception is swallowed and becomes a null result.
 */
package cn.ixtatix.and.widget;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

class FirstPageLoader extends AsyncTaskLoader {
    BaseListFragment fragment;

    public FirstPageLoader(Context context, BaseListFragment fragment) {
        super(context);
        this.fragment = fragment; 
    }
    
    @SuppressWarnings("rawtypes")
    @Override
    public Object loadInBackground() {
        List data = null;
        try {
            data = fragment.fetchData();
        } catch (Exception e) {
        }
        return data;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // AsyncTaskLoader does not begin work by itself, so forceLoad is called each time loading
        // starts.
        forceLoad();
    }
}
