/*
 * Follows the same background-then-UI pattern as the other home load tasks. It fetches recommended
 * organizations for one id string and shows them in the fragment's organization adapter.
 */
package cn.ixtatix.and.ui;

import android.os.AsyncTask;

import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.Organization;
import cn.ixtatix.and.network.ApiService;

import java.io.IOException;
import java.util.List;

/**
 * Loads recommended organizations for params[0] into organizationList. loadPopularCourses starts
 * before the result is checked, so it also runs after a failure.
 */
class RecommendLoadTask extends AsyncTask<String, Void, ApiResponse> {
    final HomeFragment fragment;

    public RecommendLoadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    protected ApiResponse loadRecommend(String... params) {
        ApiResponse response = null;
        try {
            // Only params[0] is used; an empty parameter array throws here and is not caught.
            response = ApiService.getRecommendOrganizations(params[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void onRecommendLoaded(ApiResponse response) {
        super.onPostExecute(response);

        fragment.loadPopularCourses();

        // On a null or unsuccessful response the previous organizationList and adapter contents
        // stay as they were, and no message is shown.
        if ((response != null) && response.isSuccess()) {
            // The fragment's list field and the adapter are given the same list object from the
            // response.
            fragment.organizationList = (List<Organization>) response.getData();
            fragment.organizationAdapter.setItems(fragment.organizationList);
            fragment.organizationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected ApiResponse doInBackground(String... params) {
        return loadRecommend(params);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        onRecommendLoaded(response);
    }
}
