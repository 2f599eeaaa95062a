/*
 * Asks the service for a reset code off the main thread and disables the send button while the
 * request runs. Success toasts and starts a countdown timer that is given this task. A null result
 * from any caught exception, or an unsuccessful reply, re-enables the button and toasts a fixed
 * failure without showing the server's message.
 */
package cn.ixtatix.and.ui.member;

import android.os.AsyncTask;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.widget.LoadingDialog;
import com.common.base.log.ErrorLogger;
import com.appkit.util.ui.ToastUtil;

class SendCodeTask extends AsyncTask<Void, Void, ApiResponse> {


    final ResetPwdActivity activity;

    String phone;

    LoadingDialog progressDialog;

    public SendCodeTask(ResetPwdActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;

        progressDialog = new LoadingDialog(activity);
    }


    @Override
    protected ApiResponse doInBackground(Void... params) {

        ApiResponse ret = null;
        try {
            ret = ApiService.getValidCodeForForgetPassword(phone);
        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }

        return ret;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();

        // Disabled before the request so that repeated taps cannot start overlapping requests.
        activity.sendCodeButton.setEnabled(false);
    }


    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);

        progressDialog.dismiss();

        if (apiResponse != null && apiResponse.isSuccess()) {
            ToastUtil.show(R.string.message_code_send_successful);

            // two-minute countdown before another code can be requested
            SendCodeCountDownTimer timer = new SendCodeCountDownTimer(this, 60000 * 2, 1000);
            // The total is 60000 * 2 = 120000 ms with a tick every 1000 ms; this branch does not
            // re-enable the button.
            timer.start();
        } else {
            activity.sendCodeButton.setEnabled(true);
            ToastUtil.show(R.string.message_code_send_failed);
        }
    }
}
