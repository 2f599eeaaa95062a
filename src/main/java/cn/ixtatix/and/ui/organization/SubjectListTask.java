/*
 * Fetches the main course categories off the main thread for OrganizationActivity. doInBackground
 * delegates to fetchSubjects, and onPostExecute delegates to handleResult. On success,
 * handleResult stores the list in activity.subjects, puts the extra id-0 entry in front and, if
 * subjectAdapter already exists, adds the data to it.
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
 * Loads the main course categories into activity.subjects and puts an extra entry with category id
 * 0 at index 0.
 */
class SubjectListTask extends AsyncTask<Void, Void, ApiResponse> {

    final OrganizationActivity activity;

    /**
     * Only the activity is kept; all output goes into its subjects field and its subjectAdapter.
     */
    SubjectListTask(OrganizationActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the worker thread. An IOException yields null, which handleResult reports as a
     * network failure.
     */
    protected ApiResponse fetchSubjects(Void... arg0) {
        ApiResponse response = null;
        try {
            response = ApiService.getCourseMainCategories();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void handleResult(ApiResponse result) {
        super.onPostExecute(result);
        if (result != null) {
            // A success with null data takes the message branch, the same as a failure.
            if (result.isSuccess() && result.getData() != null) {
                activity.subjects = (List<CourseCategory>) result.getData();
                CourseCategory category = new CourseCategory();
                category.setCategoryId(0);
                category.setName("全部科目");
                // Index 0 keeps the id-0 entry ahead of every category from the server.
                activity.subjects.add(0, category);
                // The adapter may not exist yet. In that case the list is only stored on the
                // activity.
                if (activity.subjectAdapter != null) {
                    activity.subjectAdapter.addAll((List<CourseCategory>) result.getData());
                    activity.subjectAdapter.notifyDataSetChanged();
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
        return fetchSubjects(voids);
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        handleResult(apiResponse);
    }



}
