/*
 * Resets the password off the main thread behind a loading dialog, sending the phone, code and new
 * password to the service. Any exception in the call is logged and leaves the result null, which
 * shows a connection failure. A rejected request shows the server's message or a generic failure,
 * and success toasts and finishes the reset screen.
 */
package cn.ixtatix.and.ui.member;

import android.os.AsyncTask;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.widget.LoadingDialog;
import com.common.base.log.ErrorLogger;
import com.appkit.util.text.StringUtil;
import com.appkit.util.ui.ToastUtil;

class ResetPwdTask extends AsyncTask<Void, Void, ApiResponse> {

    final ResetPwdActivity activity;
    String phone, code, password;
    LoadingDialog progressDialog;

    public ResetPwdTask(ResetPwdActivity activity, String phone, String code, String pwd) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
        this.password = pwd;

        progressDialog = new LoadingDialog(activity);
    }


    @Override
    protected ApiResponse doInBackground(Void... params) {
        ApiResponse ret = null;
        try {
            // Unlike the login, register, feedback and password-change tasks, this catches every
            // Exception, not only IOException, so unexpected errors also end as a null result.
            ret = ApiService.forgetPassword(phone, code, password);
        } catch (Exception e) {
            ErrorLogger.log("", "", e);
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

        // Dismissed first so the dialog closes on every path.
        progressDialog.dismiss();

        if (apiResponse != null) {
            if (apiResponse.isSuccess()) {
                ToastUtil.show(R.string.message_reset_password_successful);

                activity.finish();
            } else {
                if (StringUtil.isNotEmpty(apiResponse.getMessage())) {
                    ToastUtil.show(apiResponse.getMessage());
                } else {
                    ToastUtil.show(R.string.message_reset_password_failed);
                }
            }
        } else {
            ToastUtil.show(R.string.message_connection_fail);
        }
    }
}
