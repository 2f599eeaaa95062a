/*
 * Loads the next page of organizations when the list comes to rest with its last row visible. It
 * advances OrganizationActivity's page and query, then starts OrganizationPageTask. It reads and
 * writes the activity's page, refreshing and hasMore fields, which that task also updates.
 */
package cn.ixtatix.and.ui.organization;

import android.util.Log;
import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final OrganizationActivity activity;

    LoadMoreScrollListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Load the next page once the last item is visible
                if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    // hasMore is true only after a full page arrived, so no request follows a
                    // short page.
                    if (activity.hasMore) {
                        Log.d("onScrollStateChanged", String.valueOf(absListView.getCount()));
                        Log.d("onScroll", String.valueOf(absListView.getLastVisiblePosition()));
                        // Page moves forward before the request. From page 1 this asks for page 2,
                        // and if that load fails, OrganizationPageTask steps page back to 1.
                        activity.page ++;
                        activity.query.setPage(activity.page);
                        // With refreshing false, the task adds this page after the rows already
                        // shown instead of clearing them.
                        activity.refreshing = false;
                        new OrganizationPageTask(activity, activity.query).execute();
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
