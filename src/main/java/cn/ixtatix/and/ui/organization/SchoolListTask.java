/*
 * Loads one page of zones for an organization off the main thread and merges it into the school
 * list screen. doInBackground hands off to fetchSchools, which returns null on an I/O error.
 * onPostExecute hands off to onResult, which always stops the pull indicator first. onResult then
 * shows a network error for null, the server message for a failed or empty result, or otherwise
 * adds the items.
 */
package cn.ixtatix.and.ui.organization;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.OrganizationZone;
import cn.ixtatix.and.network.ApiService;
import com.appkit.util.ui.ToastUtil;

class SchoolListTask extends AsyncTask<Void, Void, ApiResponse> {
    final SchoolListActivity activity;
    private String organizationId;
    private int page;

    public SchoolListTask(SchoolListActivity activity, String organizationId, int page) {
        this.activity = activity;
        this.organizationId = organizationId;
        this.page = page;
    }

    protected ApiResponse fetchSchools(Void... params) {
        ApiResponse rs = null;
        try {
            // The page number is sent as a string.
            rs = ApiService.getOrganizationZones(organizationId, String.valueOf(page));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rs;
    }

    protected void onResult(ApiResponse response) {
        super.onPostExecute(response);
        // The refresh indicator stops for every outcome, before any of the branches below.
        activity.listView.onRefreshComplete();
        if (response != null) {
            if (response.isSuccess()) {
                List<OrganizationZone> list = (List<OrganizationZone>) response.getData();
                if (list != null) {
                    // The screen's own page counter decides this, not the page given to the task:
                    // at 1 the new items replace the list, otherwise they are appended.
                    if (activity.page == 1) {
                        activity.adapter.clear();
                    }
                    activity.adapter.addAll(list);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(activity, response.getMessage());
                }
            } else {
                ToastUtil.show(activity, response.getMessage());
            }
        } else {
            // A null response means the request threw, so a network error is shown.
            ToastUtil.show(activity, activity.getResources().getString(R.string.error_network));
        }
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        return fetchSchools(params);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        onResult(response);
    }

}
