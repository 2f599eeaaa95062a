/*
 * Fetches recommended courses off the UI thread. Back on the UI thread, it ends the fragment's
 * pull-to-refresh and, on a successful reply, fills popularCourseAdapter.
 */
package cn.ixtatix.and.ui;

import android.os.AsyncTask;

import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.Course;
import cn.ixtatix.and.network.ApiService;

import java.io.IOException;
import java.util.List;

/**
 * Loads recommended courses for the id in params[0]; callers must pass at least one string or the
 * index throws.
 */
class PopularCourseLoadTask extends AsyncTask<String, Void, ApiResponse> {
    final HomeFragment fragment;

    public PopularCourseLoadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    protected ApiResponse loadPopularCourses(String... params) {
        ApiResponse response = null;
        try {
            // An IOException is printed and leaves null. That skips the adapter update, but the
            // refresh still stops.
            response = ApiService.getRecommendCourses(params[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void onPopularCoursesLoaded(ApiResponse response) {
        super.onPostExecute(response);

       // stopRefreshing runs before the result check, so the refresh ends even when this one
       // failed.
       fragment.stopRefreshing();

        // A failed reply keeps the courses already shown.
        if ((response != null) && response.isSuccess()) {
            fragment.popularCourseList = (List<Course>) response.getData();
            // The adapter and the fragment share one list reference.
            fragment.popularCourseAdapter.setItems(fragment.popularCourseList);
            fragment.popularCourseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected ApiResponse doInBackground(String... params) {
        return loadPopularCourses(params);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        onPopularCoursesLoaded(response);
    }
}
