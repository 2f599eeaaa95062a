package cn.ixtatix.and.ui.organization;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.Organization;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.widget.LoadingDialog;

import com.appkit.util.ui.ToastUtil;

import java.io.IOException;
import java.util.List;

/**
 * Loads one page of organizations for the query into the activity's list, with a loading dialog
 * shown while it runs.
 */
class OrganizationPageTask extends AsyncTask<Void, Void, ApiResponse> {

    final OrganizationActivity activity;
    OrganizationQuery query;
    LoadingDialog progressDialog;

    public OrganizationPageTask(OrganizationActivity activity, OrganizationQuery query) {
        this.activity = activity;
        this.query = query;
        progressDialog = new LoadingDialog(activity);
    }

    /**
     * An IOException yields null, which handleResult reports as a network failure.
     */
    protected ApiResponse fetchOrganizations(Void... arg0) {
        ApiResponse response = null;
        try {
            response = ApiService.getOrganizationsByCategory(query);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void handleResult(ApiResponse result) {
        super.onPostExecute(result);
        // Dialog and pull-to-refresh indicator are stopped first, so they end on every outcome.
        progressDialog.dismiss();
        activity.refreshLayout.setRefreshing(false);
        // A failed load resets refreshing, so the next load replaces the list, and a failed next page
        // is asked for again by the next scroll.
        if (result == null || !result.isSuccess()) {
            if (!activity.refreshing) {
                activity.page--;
            }
            activity.refreshing = true;
        }
        if (result != null) {
            if (result.isSuccess()) {
                // The adapter is attached on the first successful result.
                if (activity.listView.getAdapter() == null) {
                    activity.listView.setAdapter(activity.listAdapter);
                }
                // LoadMoreScrollListener clears refreshing before requesting a next page, so that
                // page is appended. Any other load replaces the list.
                if (activity.refreshing) {
                    activity.listAdapter.clear();
                }
                // Reset so the next load replaces the list unless a scroll clears this again.
                activity.refreshing = true;
                activity.itemCount = ((List<Organization>) result.getData()).size();
                // A full page means more items may follow
                if (activity.itemCount == activity.getPageSize()) {
                    // hasMore lets LoadMoreScrollListener ask for another page. With a page size
                    // of 20, 20 items set it; 7 items clear it.
                    activity.hasMore = true;
                    activity.listView.setFooterDividersEnabled(true);
                } else {
                    activity.hasMore = false;
                    activity.listView.setFooterDividersEnabled(false);
                }
                activity.updateLoadMore((List<Organization>) result.getData());
                activity.listAdapter.addAll((List<Organization>) result.getData());
                activity.listAdapter.notifyDataSetChanged();
            } else {
                // A failure with an empty message leaves the current list untouched.
                if (!TextUtils.isEmpty(result.getMessage())) {
                    activity.listAdapter.clear();
                    activity.listAdapter.notifyDataSetChanged();
                    ToastUtil.show(result.getMessage());
                }
            }
        } else {
            ToastUtil.show(R.string.toast_network_failed);
        }
    }

    @Override
    protected ApiResponse doInBackground(Void... voids) {
        return fetchOrganizations(voids);
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        handleResult(apiResponse);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }
}
