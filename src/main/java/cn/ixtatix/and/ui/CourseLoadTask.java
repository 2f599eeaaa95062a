package cn.ixtatix.and.ui;

import android.os.AsyncTask;

import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.NewsArticle;
import cn.ixtatix.and.network.ApiService;

import java.io.IOException;
import java.util.List;

/**
 * Loads home news for params[0], then starts loadPopularCourses whatever the outcome.
 */
class CourseLoadTask extends AsyncTask<String, Void, ApiResponse> {
    final HomeFragment fragment;

    public CourseLoadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    protected ApiResponse loadCourses(String... params) {
        ApiResponse response = null;
        try {
            response = ApiService.getHomeNews(params[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void onCoursesLoaded(ApiResponse response) {
        super.onPostExecute(response);

        fragment.loadPopularCourses();

        if ((response != null) && response.isSuccess()) {
            fragment.newsList = (List<NewsArticle>) response.getData();
            // The running timer is cancelled before startBannerTimer, so the old schedule stops
            // first; the title at index 0 is shown at once rather than on the first tick. An
            // empty list leaves the ticker stopped, since its titles are read by index.
            fragment.bannerTimer.cancel();

            if (fragment.newsList != null && fragment.newsList.size() > 0) {
                fragment.showBannerTitle(fragment.newsList, 0);
                fragment.startBannerTimer(fragment.newsList);
            }
        }
    }

    @Override
    protected ApiResponse doInBackground(String... params) {
        return loadCourses(params);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        onCoursesLoaded(response);
    }
}
