/*
 * Fetches course main categories off the UI thread. On the UI thread, it calls loadNews at once
 * and then, on success, puts the categories into the subject grid. A failed request shows a toast.
 */
package cn.ixtatix.and.ui;

import android.os.AsyncTask;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.CourseCategory;
import cn.ixtatix.and.network.ApiService;

import java.io.IOException;
import java.util.List;

import com.appkit.util.ui.ToastUtil;

/**
 * Loads the main course categories into the subject grid and starts loadNews first, whatever
 * the outcome.
 */
class SubjectGridLoadTask extends AsyncTask<Void, Void, ApiResponse> {
    final HomeFragment fragment;

    public SubjectGridLoadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    protected ApiResponse loadSubjects(Void... params) {
        ApiResponse response = null;
        try {
            // An IOException is printed and returns null. That is the one case that leads to the
            // server-not-running toast.
            response = ApiService.getCourseMainCategories();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void onSubjectsLoaded(ApiResponse response) {
        super.onPostExecute(response);

        fragment.loadNews();

        // Only a null response, meaning the request threw, produces a toast. An unsuccessful reply
        // leaves the grid unchanged without a message.
        if (response != null) {
            if (response.isSuccess()) {
                // subjectList and the adapter share one list reference.
                fragment.subjectList = (List<CourseCategory>) response.getData();
                fragment.subjectGridAdapter.setItems(fragment.subjectList);
                fragment.subjectGridAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show(R.string.message_server_not_running);
        }
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        return loadSubjects(params);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        onSubjectsLoaded(response);
    }
}
