/*
 * Logs in off the main thread behind a loading dialog. On success it toasts the server's message,
 * caches the returned user profile, starts the alarm scheduler and finishes the login screen. On
 * failure it toasts the server's message or a generic login failure, and a null result from an
 * IOException shows a connection failure.
 */
package cn.ixtatix.and.ui.member;

import android.os.AsyncTask;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.UserProfile;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.service.AlarmScheduler;
import cn.ixtatix.and.widget.LoadingDialog;
import com.appkit.util.text.StringUtil;
import com.appkit.util.ui.ToastUtil;

import java.io.IOException;

class LoginTask extends AsyncTask<Void, Void, ApiResponse> {
    final LoginActivity activity;
    String account, password;
    LoadingDialog progressDialog;
    public LoginTask(LoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;

        progressDialog = new LoadingDialog(activity);
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        ApiResponse ret = null;

        try {
            ret = ApiService.login(account, password);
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
                // Unlike the failure branch, this shows the message without checking whether it is
                // empty.
                ToastUtil.show(apiResponse.getMessage());

                // Assumes the data holds a UserProfile on success; anything else throws
                // ClassCastException here on the main thread.
                AppCache.cacheUser((UserProfile) apiResponse.getData());

                // Runs after the user is cached and before the screen closes.
                AlarmScheduler.start();

                activity.finish();
            } else {
                if (StringUtil.isNotEmpty(apiResponse.getMessage())) {
                    ToastUtil.show(apiResponse.getMessage());
                } else {
                    ToastUtil.show(R.string.message_login_failure);
                }
            }
        } else {
            ToastUtil.show(R.string.message_connection_fail);
        }
    }
}
