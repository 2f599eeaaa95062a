package cn.ixtatix.and.ui;

import android.os.AsyncTask;

import cn.ixtatix.and.MyApplication;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.City;
import cn.ixtatix.and.network.ApiService;

import java.io.IOException;

import org.json.JSONException;

/**
 * Fetches the city for the stored location and starts loadOrganizations only on success, so a
 * failure ends the load chain here.
 */
class HomeLoadTask extends AsyncTask<Void, Void, ApiResponse> {
    final HomeFragment fragment;

    String city;
    double latitude;
    double longitude;

    public HomeLoadTask(HomeFragment fragment) {
        this.fragment = fragment;

        // Location values are copied once at construction, so later changes in MyApplication do
        // not affect a running task.
        MyApplication myApp = (MyApplication) fragment.getActivity().getApplication();
        city = myApp.city;
        latitude = myApp.longitude;
        longitude = myApp.latitude;
    }

    protected ApiResponse loadHome(Void... params) {
        ApiResponse response = null;
        try {
            response = ApiService.getCities(city, latitude, longitude);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e){
            e.printStackTrace();
        }
        return response;
    }

    protected void onHomeLoaded(ApiResponse response) {
        super.onPostExecute(response);
        if ((response != null) && response.isSuccess()) {
            fragment.selectedCategory = (City) response.getData();
            // The city is cached before the label update and the follow-up load.
            AppCache.cacheCity(fragment.selectedCategory);
            fragment.updateCategoryLabel();
            fragment.loadOrganizations();
        }
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        return loadHome(params);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        onHomeLoaded(response);
    }
}
