/*
 * Fetches the main course categories off the main thread and stores them in activity.subjects,
 * with an all-subjects entry of id 0 placed first. If the popup was built before the data came
 * back, the results are also added to the subject adapter. A null response, which comes from an
 * IOException, shows the network-error toast; a failed response shows its message when it has one.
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

class SubjectListTask extends AsyncTask {

    final CourseActivity activity;

    SubjectListTask(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchSubjects((Void[]) params);
    }

    protected ApiResponse fetchSubjects(Void... voids) {
        ApiResponse response = null;
        try {
            response = ApiService.getCourseMainCategories();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object result) {
        showSubjects((ApiResponse) result);
    }

    protected void showSubjects(ApiResponse response) {
        super.onPostExecute(response);

        if (response != null) {
            if (response.isSuccess() && response.getData() != null) {
                activity.subjects = (List) response.getData();

                CourseCategory all = new CourseCategory();
                all.setCategoryId(0);
                all.setName("全部科目");
                // Id 0 is the value SubjectItemClickListener treats as no main filter, and index 0
                // is the row FilterClickListener checks when no subject matches.
                activity.subjects.add(0, all);

                // 科目列表已经显示出来了
                if (activity.subjectAdapter != null) {
                    activity.subjectAdapter.addAll((Collection) response.getData());
                    activity.subjectAdapter.notifyDataSetChanged();
                }
            } else if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtil.show(response.getMessage());
            }
        } else {
            ToastUtil.show(R.string.network_error);
        }
    }
}
