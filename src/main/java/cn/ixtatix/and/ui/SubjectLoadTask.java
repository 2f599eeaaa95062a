package cn.ixtatix.and.ui;

import android.os.AsyncTask;

import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.Organization;
import cn.ixtatix.and.network.ApiService;

import java.io.IOException;
import java.util.List;

/**
 * Fetches the city list off the UI thread and shows the result through organizationAdapter.
 */
class SubjectLoadTask extends AsyncTask<Void, Void, ApiResponse> {
    final HomeFragment fragment;

    public SubjectLoadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    protected ApiResponse loadSubjects(Void... params) {
        ApiResponse response = null;
        try {
            response = ApiService.getCityList();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void onSubjectsLoaded(ApiResponse response) {
        if ((response != null) && response.isSuccess()) {
            // Unchecked cast: a wrong element type only shows up when the elements are read.
            fragment.organizationList = (List<Organization>) response.getData();
            fragment.organizationAdapter.setItems(fragment.organizationList);
            fragment.organizationAdapter.notifyDataSetChanged();
        }
        super.onPostExecute(response);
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
