/*
 * Posts a newly typed message to the organization open in ChatActivity and sets its display mode
 * from the reply. doInBackground calls sendMessage, and handleSendResult runs on the main thread,
 * marking the row sent or failed and refreshing the adapter.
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
import cn.ixtatix.and.service.AlarmScheduler;
import cn.ixtatix.and.ui.member.LoginActivity;

class SendMessageTask extends AsyncTask {
    final ChatActivity chatActivity;
    ChatMessage message;

    public SendMessageTask(ChatActivity c, ChatMessage m) {
        chatActivity = c;
        message = m;
    }

    protected ApiResponse sendMessage(Void... unused) {
        ApiResponse response = null;
        try {
            response = ApiService.saveConsultation(AppCache.getCachedUser().getToken(),
                    message.getContent(), chatActivity.organizationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void handleSendResult(ApiResponse response) {
        super.onPostExecute(response);
        if (response != null) {
            if (response.isSuccess()) {
                // AlarmScheduler.startMessageService is called only after a successful send.
                AlarmScheduler.startMessageService();
                // 1 表示已发送
                message.setDisplayMode(1);
            } else if (response.isRejected()) {
                LoginActivity.startMain(chatActivity);
                // Skips the refresh, leaving the row in its sending state while login opens.
                return;
            } else {
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.show(response.getMessage());
                }
                // 2 表示发送失败
                message.setDisplayMode(2);
            }

            chatActivity.adapter.notifyDataSetChanged();

        } else {
            // With no reply, the send-failed message is toasted and mode 2 makes the resend button
            // appear.
            ToastUtil.show(R.string.msg_send_failed);
            message.setDisplayMode(2);
            chatActivity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return sendMessage((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleSendResult((ApiResponse) result);
    }

}
