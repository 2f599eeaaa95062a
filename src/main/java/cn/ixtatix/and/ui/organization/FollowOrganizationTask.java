/*
 * Sends a follow request for one organization in the background and reports the outcome on
 * OrganizationDetailActivity. onPreExecute shows a loading dialog. doInBackground calls
 * ApiService.collectOrganization with the user's token and the organization id. onPostExecute then
 * dismisses the dialog and toasts the server message. On success it also switches the activity's
 * favorite icon to the filled drawable.
 */
package cn.ixtatix.and.ui.organization;

import android.os.AsyncTask;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.widget.LoadingDialog;

import com.appkit.util.ui.ToastUtil;

import java.io.IOException;

class FollowOrganizationTask extends AsyncTask<Void, Void, ApiResponse> {

    final OrganizationDetailActivity activity;
    String token;
    String organizationId;
    LoadingDialog progressDialog;

    public FollowOrganizationTask(OrganizationDetailActivity activity,
                                  String token, String organizationId) {
        this.activity = activity;
        this.token = token;
        this.organizationId = organizationId;
        progressDialog = new LoadingDialog(activity);
    }

    /**
     * An IOException is printed and becomes a null response, which handleFollowResult reports with
     * the network-failure toast.
     */
    protected ApiResponse sendFollowRequest(Void... arg0) {
        ApiResponse response = null;
        try {
            response = ApiService.collectOrganization(token, organizationId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void handleFollowResult(ApiResponse result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.show(result.getMessage());
                // This is the same filled icon that OrganizationStatusTask shows for status 1.
                activity.getFavoriteIcon().setImageResource(R.drawable.icon_block_fill);
            } else {
                ToastUtil.show(result.getMessage());
            }
        } else {
            ToastUtil.show(R.string.toast_network_failed);
        }
    }

    @Override
    protected ApiResponse doInBackground(Void... voids) {
        return sendFollowRequest(voids);
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        handleFollowResult(apiResponse);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }
}
