/*
 * Starts SchoolListTask for pull gestures on the school list. A pull-down reloads page 1 and a
 * pull-up requests the following page. Both need a non-empty organization id.
 */
package cn.ixtatix.and.ui.organization;

import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SchoolListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final SchoolListActivity activity;

    SchoolListRefreshListener(SchoolListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (!TextUtils.isEmpty(activity.organizationId)) {
            // Here the page is reset only when a request follows.
            activity.page = 1;
            new SchoolListTask(activity, activity.organizationId, activity.page).execute();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!TextUtils.isEmpty(activity.organizationId)) {
            // The increment runs before the task is built, so from page 1 this requests page 2 and
            // the activity keeps 2.
            new SchoolListTask(activity,
                    activity.organizationId, ++activity.page)
                    .execute();
        }
    }
}
