/*
 * AsyncTask that fetches the city list through ApiService in doInBackground and applies it on the
 * UI thread in onPostExecute. Both callbacks only delegate, to loadCities and onCitiesLoaded.
 */
package cn.ixtatix.and.ui;

import android.os.AsyncTask;

import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.City;
import cn.ixtatix.and.network.ApiService;

import java.io.IOException;
import java.util.List;

/**
 * Fetches the city list off the UI thread and shows the result through cityAdapter.
 */
class CityListLoadTask extends AsyncTask<Void, Void, ApiResponse> {
    final HomeFragment fragment;

    public CityListLoadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    protected ApiResponse loadCities(Void... params) {
        ApiResponse response = null;
        try {
            // An IOException is printed and leaves response null, which onCitiesLoaded treats like
            // a failed reply.
            response = ApiService.getCityList();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void onCitiesLoaded(ApiResponse response) {
        // A null or unsuccessful response leaves the previous city list and adapter contents as
        // they were.
        if ((response != null) && response.isSuccess()) {
            // Unchecked cast: a wrong element type only shows up when the elements are read.
            fragment.cityList = (List<City>) response.getData();
            // The adapter receives the same list object the fragment keeps, so both refer to the
            // same items.
            fragment.cityAdapter.setItems(fragment.cityList);
            fragment.cityAdapter.notifyDataSetChanged();
        }
        super.onPostExecute(response);
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        return loadCities(params);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        onCitiesLoaded(response);
    }
}
