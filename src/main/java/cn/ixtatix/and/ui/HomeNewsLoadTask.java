/*
 * Part of HomeFragment's load sequence. It fetches news for a string argument off the UI thread.
 * Back on the UI thread, it starts the recommended-organizations load and, on success, replaces
 * the fragment's news list and restarts the title ticker.
 */
package cn.ixtatix.and.ui;

import android.os.AsyncTask;

import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.NewsArticle;
import cn.ixtatix.and.network.ApiService;

import java.io.IOException;
import java.util.List;

/**
 * Loads home news for params[0], then starts loadRecommendedOrganizations whatever the outcome.
 */
class HomeNewsLoadTask extends AsyncTask<String, Void, ApiResponse> {
    final HomeFragment fragment;

    public HomeNewsLoadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    protected ApiResponse loadNews(String... params) {
        ApiResponse response = null;
        try {
            // params[0] must exist. Calling execute with no arguments throws
            // ArrayIndexOutOfBoundsException here on the worker thread.
            response = ApiService.getHomeNews(params[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void onNewsLoaded(ApiResponse response) {
        super.onPostExecute(response);

        // This call is started before the news result is handled, so it also runs ahead of the
        // ticker update.
        fragment.loadRecommendedOrganizations();

        if ((response != null) && response.isSuccess()) {
            // NewsTitleTimer reads newsList on every tick, so the list is replaced here before
            // startNewsTitleTimer runs.
            fragment.newsList = (List<NewsArticle>) response.getData();
            // The running timer is cancelled before startNewsTitleTimer, so the old schedule stops
            // first; the title at index 0 is shown at once rather than on the first tick. An
            // empty list leaves the ticker stopped, since its titles are read by index.
            fragment.newsTitleTimer.cancel();

            if (fragment.newsList != null && fragment.newsList.size() > 0) {
                fragment.showNewsTitle(fragment.newsList, 0);
                fragment.startNewsTitleTimer(fragment.newsList);
            }
        }
    }

    @Override
    protected ApiResponse doInBackground(String... params) {
        return loadNews(params);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        onNewsLoaded(response);
    }
}
