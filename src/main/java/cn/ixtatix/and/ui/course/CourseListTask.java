/*
 * Loads one page of courses for the shared CourseQuery off the main thread and merges it into
 * CourseActivity's list. A loading dialog shows from onPreExecute until the result arrives, and
 * the network call yields null on an IOException. On success the page either replaces or extends
 * the adapter's contents, depending on activity.refreshing, and hasMore is set when the page is
 * full. On failure the page counter is rolled back and a message or a network-error toast is
 * shown.
 */
package cn.ixtatix.and.ui.course;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.ixtatix.and.R;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.widget.LoadingDialog;

import com.appkit.util.ui.ToastUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

class CourseListTask extends AsyncTask {

    final CourseActivity activity;

    LoadingDialog dialog;
    CourseQuery query;

    public CourseListTask(CourseActivity activity, CourseQuery query) {
        this.activity = activity;
        this.query = query;
        dialog = new LoadingDialog(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        dialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw AsyncTask types hand the Void[] given to execute back here as Object[]; the cast
        // holds because each caller executes with new Void[0].
        return fetchCourses((Void[]) params);
    }

    protected ApiResponse fetchCourses(Void... voids) {
        ApiResponse response = null;
        try {
            response = ApiService.getCoursesByCategory(query);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object result) {
        showCourses((ApiResponse) result);
    }

    protected void showCourses(ApiResponse response) {
        super.onPostExecute(response);
        dialog.dismiss();
        activity.refreshLayout.setRefreshing(false);
        // A failed load resets refreshing, so the next load replaces the list, and a failed next
        // page is asked for again by the next scroll.
        if (response == null || !response.isSuccess()) {
            if (!activity.refreshing) {
                activity.page--;
            }
            activity.refreshing = true;
        }

        if (response != null) {
            if (response.isSuccess()) {
                // The adapter is attached on the first successful load, after initViews has added
                // the footer.
                if (activity.courseList.getAdapter() == null) {
                    activity.courseList.setAdapter(activity.courseAdapter);
                }
                if (activity.refreshing) {
                    activity.courseAdapter.clear();
                }
                // Set back to true so a later load started outside scrolling, such as a refresh or
                // a filter change, replaces the list.
                activity.refreshing = true;

                // a full page means more may follow
                activity.total = ((List) response.getData()).size();
                // With a page size of 20, a page of 20 items sets hasMore; a page of 7 clears it,
                // so the scroll listener stops asking for more.
                if (activity.total == activity.getPageSize()) {
                    activity.hasMore = true;
                    activity.courseList.setFooterDividersEnabled(true);
                } else {
                    activity.hasMore = false;
                    activity.courseList.setFooterDividersEnabled(false);
                }

                activity.updateLoadMore((List) response.getData());

                activity.courseAdapter.addAll((Collection) response.getData());
                activity.courseAdapter.notifyDataSetChanged();
            } else if (!TextUtils.isEmpty(response.getMessage())) {
                // A failed response that carries a message empties the list before the message is
                // shown.
                activity.courseAdapter.clear();
                activity.courseAdapter.notifyDataSetChanged();
                ToastUtil.show(response.getMessage());
            }
        } else {
            ToastUtil.show(R.string.network_error);
        }
    }
}
