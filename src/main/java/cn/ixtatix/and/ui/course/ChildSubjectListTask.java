/*
 * Fetches the sub categories of one CourseCategory off the UI thread for CourseActivity. The raw
 * AsyncTask callbacks only cast and delegate, to fetchChildSubjects and showChildSubjects. A
 * successful result takes one of two paths. If the activity's child list view does not exist yet,
 * the result is parked in activity.subCourses. Otherwise it is stored on the subject and shown
 * through childSubjectAdapter. Failures end in a toast, showing either the server's message or the
 * network error string.
 */
package cn.ixtatix.and.ui.course;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.ixtatix.and.R;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.CourseCategory;

import com.appkit.util.ui.ToastUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * Loads a category's sub categories into the popup's child list, or holds them until that list
 * exists.
 */
class ChildSubjectListTask extends AsyncTask {

    final CourseActivity activity;
    /**
     * The category whose children are fetched. On the displayed path it also receives them through
     * setSubCategories.
     */
    CourseCategory subject;

    public ChildSubjectListTask(CourseActivity activity, CourseCategory subject) {
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchChildSubjects((Void[]) params);
    }

    protected ApiResponse fetchChildSubjects(Void... voids) {
        ApiResponse response = null;
        try {
            // The whole CourseCategory is passed to the request, not just an id. An IOException is
            // printed and leaves null, which shows the network_error toast.
            response = ApiService.getCourseSubCategories(subject);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object result) {
        showChildSubjects((ApiResponse) result);
    }

    protected void showChildSubjects(ApiResponse response) {
        super.onPostExecute(response);

        if (response != null) {
            if (response.isSuccess()) {
                // 可能没有绑定数据
                if (activity.subCourseListView == null) {
                    // 没有注册，则缓存到容器里
                    activity.subCourses = (List) response.getData();
                } else {
                    // Stored on the subject so SubjectItemClickListener can show them later
                    // without another fetch.
                    subject.setSubCategories((List) response.getData());
                    // The adapter is attached lazily, on the first result that finds the list view
                    // present.
                    if (activity.subCourseListView.getAdapter() == null) {
                        activity.subCourseListView.setAdapter(activity.childSubjectAdapter);
                    }
                    // Replaces the previous category's children.
                    activity.childSubjectAdapter.clear();
                    activity.childSubjectAdapter.addAll((Collection) response.getData());
                    activity.childSubjectAdapter.notifyDataSetChanged();
                }
            } else if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtil.show(response.getMessage());
            }
        } else {
            ToastUtil.show(R.string.network_error);
        }
    }
}
