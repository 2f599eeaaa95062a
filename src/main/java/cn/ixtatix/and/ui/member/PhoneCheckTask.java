/*
 * Asks the server, off the main thread, to send a registration code to the given phone.
 * onPreExecute() shows a loading dialog and disables the code button. doInBackground() delegates
 * to requestCheck(), and onPostExecute() delegates to onResult(). On success the button stays
 * disabled and RegisterActivity starts its countdown, which enables it again when it ends. On
 * failure the button is enabled again right away.
 */
package cn.ixtatix.and.ui.member;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.widget.LoadingDialog;

import com.appkit.util.ui.ToastUtil;

class PhoneCheckTask extends AsyncTask<Void, Void, ApiResponse> {
    final RegisterActivity activity;

    String phone;
    LoadingDialog dialog;

    public PhoneCheckTask(RegisterActivity registerActivity, String phone) {
        super();
        this.activity = registerActivity;
        this.phone = phone;
        dialog = new LoadingDialog(registerActivity);
    }

    protected ApiResponse requestCheck(Void... params) {
        // An IOException leaves res null, which onResult() handles with the generic verify-failed
        // toast.
        ApiResponse res = null;
        try {
            res = ApiService.getValidCodeForRegister(phone);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    protected void onResult(ApiResponse s) {
        super.onPostExecute(s);
        dialog.dismiss();
        if (s != null) {
            if (s.isSuccess()) {
                ToastUtil.show(R.string.code_send);
                activity.startCountdown();
            } else {
                activity.setCodeButtonEnabled(true);
                // A failed response with an empty message enables the button again without any
                // toast.
                if (!TextUtils.isEmpty(s.getMessage())) {
                    ToastUtil.show(s.getMessage());
                }
            }
        } else {
            activity.setCodeButtonEnabled(true);
            ToastUtil.show(R.string.verify_failed);
        }
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        return requestCheck(params);
    }

    @Override
    protected void onPostExecute(ApiResponse s) {
        onResult(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
        activity.setCodeButtonEnabled(false);
    }
}
