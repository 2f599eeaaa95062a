/*
 * Fetches one page of an organization's photos in the background and merges it into
 * PhotoAlbumListActivity's adapter. PhotoAlbumRefreshListener sets the activity's page and starts
 * the task with that page. When the result arrives, the pull-to-refresh grid is told the refresh
 * is complete. The photos are then appended, and for page 1 the adapter is cleared first.
 */
package cn.ixtatix.and.ui.organization;

import android.os.AsyncTask;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.OrganizationPhoto;
import cn.ixtatix.and.network.ApiService;

import com.appkit.util.ui.ToastUtil;

import java.io.IOException;
import java.util.List;

class PhotoAlbumLoadTask extends AsyncTask<Void, Void, ApiResponse> {

    final PhotoAlbumListActivity activity;

    private String organizationId;
    private int page;

    public PhotoAlbumLoadTask(PhotoAlbumListActivity activity, String organizationId, int page) {
        this.activity = activity;
        this.organizationId = organizationId;
        this.page = page;
    }

    protected ApiResponse fetchPhotos(Void... arg0) {
        ApiResponse response = null;
        try {
            // The page number is sent as a string.
            response = ApiService.getOrganizationPhotos(organizationId, String.valueOf(page));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void handleResult(ApiResponse result) {
        super.onPostExecute(result);
        // This is called before any check, so the refresh indicator stops on every outcome,
        // including errors.
        activity.gridView.onRefreshComplete();
        if (result != null) {
            if (result.isSuccess()) {
                List<OrganizationPhoto> photos = (List<OrganizationPhoto>) result.getData();
                if (photos != null) {
                    // The first page replaces the current content
                    if (activity.page == 1) {
                        activity.adapter.clear();
                    }
                    activity.adapter.addAll(photos);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(activity, result.getMessage());
                }
            } else {
                ToastUtil.show(activity, result.getMessage());
            }
        } else {
            ToastUtil.show(activity, activity.getResources().getString(R.string.toast_network_failed));
        }
    }

    @Override
    protected ApiResponse doInBackground(Void... voids) {
        return fetchPhotos(voids);
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        handleResult(apiResponse);
    }

}
