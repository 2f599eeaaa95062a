/*
 * Pull-to-refresh reloads the first page for the current filters; refreshing is left true after
 * every completed load, so the result replaces the list.
 */
package cn.ixtatix.and.ui.course;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CourseActivity activity;

    RefreshListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.query.setPage(activity.page);
        new CourseListTask(activity, activity.query).execute(new Void[0]);
    }
}
