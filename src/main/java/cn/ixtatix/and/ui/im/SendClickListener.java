/*
 * Sends typed text by building a ChatMessage in sending mode, appending it to the chat list,
 * scrolling to it and clearing the input. It then starts SendMessageTask, which later updates the
 * mode on the same object.
 */
package cn.ixtatix.and.ui.im;

import android.text.TextUtils;
import android.view.View;

import cn.ixtatix.and.helper.TimeUtil;
import cn.ixtatix.and.model.ChatMessage;

class SendClickListener implements View.OnClickListener {
    final ChatActivity chatActivity;

    SendClickListener(ChatActivity c) {
        chatActivity = c;
    }

    @Override
    public void onClick(View v) {
        String text = chatActivity.inputEdit.getText().toString();
        // Empty input does nothing; the text is not trimmed, so input of only spaces is still
        // sent.
        if (!TextUtils.isEmpty(text)) {
            ChatMessage message = new ChatMessage();
            message.setContent(text);
            message.setOrganizationId(chatActivity.organizationId);
            // 0 表示发送中
            message.setDisplayMode(0);
            message.setCreatedAt(TimeUtil.now());

            chatActivity.messages.add(message);

            chatActivity.adapter.notifyDataSetChanged();
            // messages.size() is the last row because the header takes position 0.
            chatActivity.messageList.setSelection(chatActivity.messages.size());

            chatActivity.inputEdit.setText("");

            new SendMessageTask(chatActivity, message).execute(new Void[0]);
        }
    }
}
