/*
 * Registers an account off the main thread behind a loading dialog, sending the account, password,
 * code and phone exactly as given, with no checks of its own. On success it toasts a fixed message
 * and finishes the registration screen. A rejected request toasts the server's message or a
 * generic failure, and an IOException, which leaves the result null, shows a connection failure.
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

class RegisterTask extends AsyncTask<Void, Void, ApiResponse> {

    final RegisterActivity activity;

    String account, password, code, phone;

    LoadingDialog progressDialog;

    /**
     * The constructor takes the fields in the screen's order (phone, code, account, password); the
     * service call takes account, password, code, phone.
     */
    public RegisterTask(RegisterActivity activity, String phone, String code, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.code = code;
        this.phone = phone;

        progressDialog = new LoadingDialog(activity);
    }


    @Override
    protected ApiResponse doInBackground(Void... params) {


        ApiResponse ret = null;
        try {
            // Only IOException is caught; it leaves ret null for onPostExecute.
            ret = ApiService.register(account, password, code, phone);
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

        // Dismissed before branching so every outcome closes the dialog.
        progressDialog.dismiss();

        if (apiResponse != null) {
            if (apiResponse.isSuccess()) {
                ToastUtil.show(R.string.message_register_success);

                // The task does not log in or cache a user; on success it only closes the screen.
                activity.finish();

            } else {
                if (StringUtil.isNotEmpty(apiResponse.getMessage()))
                    ToastUtil.show(apiResponse.getMessage());
                else
                    ToastUtil.show(R.string.message_register_fail);
            }
        } else {
            ToastUtil.show(R.string.message_connection_fail);
        }

    }
}
