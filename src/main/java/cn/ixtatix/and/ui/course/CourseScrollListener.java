/*
 * Requests the next page when scrolling stops with the last row visible and the previous load
 * returned a full page. It advances page, marks the load as an append by clearing refreshing and
 * starts a CourseListTask. onScroll does nothing.
 */
package cn.ixtatix.and.ui.course;

import android.widget.AbsListView;

final class CourseScrollListener implements AbsListView.OnScrollListener {

    final CourseActivity activity;

    CourseScrollListener(CourseActivity activity) {this.activity = activity;}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                if (view.getLastVisiblePosition() == view.getCount() - 1 && activity.hasMore) {
                    // 更新数据
                    activity.page++;
                    activity.query.setPage(activity.page);
                    activity.refreshing = false;
                    new CourseListTask(activity, activity.query).execute(new Void[0]);
                }
                break;
            default:
                break;
        }
    }
}
