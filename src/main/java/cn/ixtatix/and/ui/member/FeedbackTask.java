/*
 * Sends feedback off the main thread behind a loading dialog, then toasts the result and closes
 * the feedback screen only on success. A null result from doInBackground means the call threw an
 * IOException and is shown as a connection failure. A reply that is not a success shows the
 * server's message when it has one, and otherwise a generic failure text.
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

class FeedbackTask extends AsyncTask<Void, Void, ApiResponse> {

    final FeedbackActivity activity;

    String content, contact;

    LoadingDialog progressDialog;

    public FeedbackTask(FeedbackActivity activity, String content, String contact) {
        this.activity = activity;
        this.content = content;
        this.contact = contact;

        progressDialog = new LoadingDialog(activity);
    }


    @Override
    protected ApiResponse doInBackground(Void... params) {


        ApiResponse ret = null;
        try {
            // Only IOException is caught; in that case ret stays null.
            ret = ApiService.saveFeedback(content, contact);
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

        // Dismissed before any branch so the dialog closes whatever the outcome.
        progressDialog.dismiss();

        if (apiResponse != null) {
            if (apiResponse.isSuccess()) {
                ToastUtil.show(R.string.message_feedback_successful);

                activity.finish();

            } else {
                if (StringUtil.isNotEmpty(apiResponse.getMessage()))
                    ToastUtil.show(apiResponse.getMessage());
                else
                    ToastUtil.show(R.string.message_feedback_failed);
            }
        } else {
            ToastUtil.show(R.string.message_connection_fail);
        }

    }
}
