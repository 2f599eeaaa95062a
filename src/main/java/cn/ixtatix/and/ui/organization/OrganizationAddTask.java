/*
 * Submits an OrganizationAddForm in the background while a loading dialog is shown. It closes
 * OrganizationAddActivity on success or toasts the server message on failure. The dialog is
 * created in the constructor, shown in onPreExecute and dismissed in handleResult before the
 * result is examined.
 */
package cn.ixtatix.and.ui.organization;

import android.os.AsyncTask;

import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.widget.LoadingDialog;

import com.common.base.log.ErrorLogger;
import com.appkit.util.ui.ToastUtil;

class OrganizationAddTask extends AsyncTask<Void, Void, ApiResponse> {

    final OrganizationAddActivity activity;
    OrganizationAddForm form;
    LoadingDialog progressDialog;

    public OrganizationAddTask(OrganizationAddActivity activity, OrganizationAddForm form) {
        this.activity = activity;
        this.form = form;
        progressDialog = new LoadingDialog(activity);
    }

    /**
     * Any exception from the call is printed and yields a null response.
     */
    protected ApiResponse submitOrganization(Void... arg0) {
        ApiResponse response = null;
        try {
            response = ApiService.addOrganization(form);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void handleResult(ApiResponse result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // A null response only dismisses the dialog; no message is shown.
        if (result != null) {
            try {
                if (result.isSuccess()) {
                    activity.finish();
                } else {
                    ToastUtil.show(result.getMessage());
                }
            } catch (Exception e) {
                ErrorLogger.log("", "", e);
            }
        }
    }

    @Override
    protected ApiResponse doInBackground(Void... voids) {
        return submitOrganization(voids);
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
