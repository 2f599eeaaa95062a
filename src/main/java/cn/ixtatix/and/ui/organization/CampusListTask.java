/*
 * Fetches the sub categories of one CourseCategory off the main thread and puts them into
 * OrganizationActivity. doInBackground delegates to fetchCampuses, and onPostExecute delegates to
 * handleResult. The result goes into activity.campuses when campusListView does not exist yet.
 * Otherwise it goes into campusAdapter, which is attached to the list the first time it is needed.
 */
package cn.ixtatix.and.ui.organization;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.CourseCategory;
import cn.ixtatix.and.network.ApiService;

import com.appkit.util.ui.ToastUtil;

import java.io.IOException;
import java.util.List;

/**
 * Loads the sub categories of one category for the campus list.
 */
class CampusListTask extends AsyncTask<Void, Void, ApiResponse> {

    final OrganizationActivity activity;

    CourseCategory category;

    /**
     * The activity's campusListView, campusAdapter and campuses are read and written only in
     * handleResult, on the main thread.
     */
    public CampusListTask(OrganizationActivity activity, CourseCategory category) {
        this.activity = activity;
        this.category = category;
    }

    /**
     * An IOException yields null, which handleResult reports as a network failure.
     */
    protected ApiResponse fetchCampuses(Void... arg0) {
        ApiResponse response = null;
        try {
            response = ApiService.getCourseSubCategories(category);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void handleResult(ApiResponse result) {
        super.onPostExecute(result);
        // Three outcomes: success fills the adapter or the stored field, a failure shows its
        // message when it has one, and a null response shows the network-failure toast.
        if (result != null) {
            if (result.isSuccess()) {
                // Before the campus list view exists, the result is only kept in
                // activity.campuses.
                if (activity.campusListView == null) {
                    activity.campuses = (List<CourseCategory>) result.getData();
                } else {
                    // The sub categories are also stored on the category object passed in.
                    category.setSubCategories((List<CourseCategory>) result.getData());
                    // The adapter is attached only once; later results reuse it.
                    if (activity.campusListView.getAdapter() == null) {
                        activity.campusListView.setAdapter(activity.campusAdapter);
                    }
                    // Clearing first replaces the previous category's entries instead of adding to
                    // them.
                    activity.campusAdapter.clear();
                    activity.campusAdapter.addAll((List<CourseCategory>) result.getData());
                    activity.campusAdapter.notifyDataSetChanged();
                }
            } else {
                // A failure with an empty message shows nothing.
                if (!TextUtils.isEmpty(result.getMessage())) {
                    ToastUtil.show(result.getMessage());
                }
            }
        } else {
            ToastUtil.show(R.string.toast_network_failed);
        }
    }

    @Override
    protected ApiResponse doInBackground(Void... voids) {
        return fetchCampuses(voids);
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        handleResult(apiResponse);
    }
}
