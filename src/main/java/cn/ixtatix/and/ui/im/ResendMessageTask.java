/*
 * Sends a failed chat message again and tracks it through the message's display mode: 0 while
 * sending, 1 on success, 2 on failure. onPreExecute sets 0 and refreshes the adapter so the
 * spinner appears before the request. doInBackground calls resendMessage, and handleResendResult
 * sets the final mode on the main thread.
 */
package cn.ixtatix.and.ui.im;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.appkit.util.ui.ToastUtil;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.ChatMessage;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.ui.member.LoginActivity;

import java.io.IOException;

class ResendMessageTask extends AsyncTask {
    final MessageAdapter adapter;
    ChatMessage message;

    public ResendMessageTask(MessageAdapter a, ChatMessage m) {
        adapter = a;
        message = m;
    }

    protected ApiResponse resendMessage(Void... unused) {
        ApiResponse response = null;
        try {
            // Uses the organization id stored on the message itself rather than one from an
            // activity. Only IOException is caught, and it yields null.
            response = ApiService.saveConsultation(AppCache.getCachedUser().getToken(),
                    message.getContent(), message.getOrganizationId());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void handleResendResult(ApiResponse response) {
        super.onPostExecute(response);
        if (response != null) {
            if (response.isSuccess()) {
                message.setDisplayMode(1);
            } else if (response.isRejected()) {
                // 用户权限过期
                LoginActivity.startMain(adapter.getContext());
                // Returns before any mode change or refresh, so the row keeps its sending state
                // while login opens.
                return;
            } else {
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.show(response.getMessage());
                }
                message.setDisplayMode(2);
            }

            adapter.notifyDataSetChanged();

        } else {
            // A null reply means the request did not complete, so the row goes back to the resend
            // state.
            ToastUtil.show(R.string.msg_send_failed);
            message.setDisplayMode(2);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return resendMessage((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResendResult((ApiResponse) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        message.setDisplayMode(0);
        adapter.notifyDataSetChanged();
    }

}
