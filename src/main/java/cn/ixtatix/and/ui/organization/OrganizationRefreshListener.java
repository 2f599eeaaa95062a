/*
 * On a swipe-to-refresh it resets the shared page to 1, writes that page into the shared query and
 * starts a page load that keeps the current sort and filters.
 */
package cn.ixtatix.and.ui.organization;

import android.support.v4.widget.SwipeRefreshLayout;

class OrganizationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OrganizationActivity activity;

    OrganizationRefreshListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.query.setPage(activity.page);
        new OrganizationPageTask(activity, activity.query).execute();
    }
}
