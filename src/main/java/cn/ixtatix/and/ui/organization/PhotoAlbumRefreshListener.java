/*
 * Starts PhotoAlbumLoadTask for pull gestures on the photo grid. A pull-down asks for page 1 and a
 * pull-up asks for the next page. No request is made while the organization id is empty.
 */
package cn.ixtatix.and.ui.organization;

import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PhotoAlbumRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final PhotoAlbumListActivity activity;

    PhotoAlbumRefreshListener(PhotoAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The reset to 1 happens even when no request follows.
        activity.page = 1;
        if (!TextUtils.isEmpty(activity.organizationId)) {
            new PhotoAlbumLoadTask(activity, activity.organizationId, activity.page).execute();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!TextUtils.isEmpty(activity.organizationId)) {
            // The page advances before the request is built, for example from 2 to 3, and stays
            // advanced whatever the outcome.
            new PhotoAlbumLoadTask(activity,
                    activity.organizationId, ++activity.page).execute();
        }
    }
}
