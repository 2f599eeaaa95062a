/*
 * Runs the password change off the main thread: onPreExecute shows a loading dialog,
 * doInBackground makes the blocking service call, and onPostExecute dismisses the dialog and
 * reports the outcome with a toast. On success the owning activity is finished; on failure it
 * stays open so the user can try again. Each attempt needs a new instance, because an AsyncTask
 * executes only once.
 */
package cn.ixtatix.and.ui.member;

import android.os.AsyncTask;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.widget.LoadingDialog;
import com.appkit.util.text.StringUtil;
import com.appkit.util.ui.ToastUtil;

import java.io.IOException;

/**
 * Sends the old and new passwords as given, with the user's token. The screen compares the new
 * and confirmation passwords before this task starts.
 */
class ChangePwdTask extends AsyncTask<Void, Void, ApiResponse> {
    final ChangePwdActivity activity;
    String oldPassword, newPassword, token;
    LoadingDialog progressDialog;

    public ChangePwdTask(ChangePwdActivity activity, String oldPassword, String newPassword,
                         String token) {
        this.activity = activity;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.token = token;

        // Built here, on the thread that creates the task, so onPreExecute only has to show it.
        progressDialog = new LoadingDialog(activity);
    }


    @Override
    protected ApiResponse doInBackground(Void... params) {


        ApiResponse ret = null;
        try {
            // An IOException leaves ret null, which onPostExecute reports as a connection failure;
            // other exceptions are not caught here.
            ret = ApiService.changePassword(oldPassword, newPassword, token);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }


    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);

        progressDialog.dismiss();

        if (apiResponse != null) {
            if (apiResponse.isSuccess()) {
                ToastUtil.show(R.string.message_modify_password_successful);

                activity.finish();

            } else {
                // A non-empty server message takes priority over the generic failure text.
                if (StringUtil.isNotEmpty(apiResponse.getMessage()))
                    ToastUtil.show(apiResponse.getMessage());
                else
                    ToastUtil.show(R.string.message_modify_password_failed);
            }
        } else {
            ToastUtil.show(R.string.message_connection_fail);
        }

    }
}
