/*
 * Resolves the current city from the stored location and, on success, records it and moves on to
 * the banners. The constructor copies the city name, latitude and longitude from the application
 * object. loadHome sends them to ApiService.getCities on the background thread. onHomeLoaded then
 * stores the returned City on the fragment, caches it and refreshes the city label before banners
 * are requested.
 */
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
 * Fetches the city for the stored location and starts loadBanners only on success, so a
 * failure ends the load chain here.
 */
class HomeLoadTask extends AsyncTask<Void, Void, ApiResponse> {
    final HomeFragment fragment;

    String city;
    double latitude;
    double longitude;

    public HomeLoadTask(HomeFragment fragment) {
        this.fragment = fragment;

        // The location is copied when the task is built, so later changes on the application
        // object do not reach this request. getActivity() must not be null here, so the fragment
        // has to be attached when the task is created.
        MyApplication myApp = (MyApplication) fragment.getActivity().getApplication();
        city = myApp.city;
        latitude = myApp.latitude;
        longitude = myApp.longitude;
    }

    protected ApiResponse loadHome(Void... params) {
        ApiResponse response = null;
        try {
            // Longitude is passed before latitude, the reverse of the field order above.
            response = ApiService.getCities(city, longitude, latitude);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e){
            e.printStackTrace();
        }
        return response;
    }

    protected void onHomeLoaded(ApiResponse response) {
        super.onPostExecute(response);
        // A null response, from a caught IOException or JSONException, is treated the same as a
        // server failure: nothing is updated and no message is shown.
        if ((response != null) && response.isSuccess()) {
            fragment.selectedCity = (City) response.getData();
            AppCache.cacheCity(fragment.selectedCity);
            fragment.updateCityLabel();
            fragment.loadBanners();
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
