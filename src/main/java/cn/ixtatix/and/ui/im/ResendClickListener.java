/*
 * Starts a ResendMessageTask for the message bound to the row; MessageAdapter attaches a new
 * listener on every bind, so the message matches the row.
 */
package cn.ixtatix.and.ui.im;

import android.view.View;

import cn.ixtatix.and.model.ChatMessage;

/**
 * 用户在发送方发送信息失败后，通过界面的重发按钮进行重新发送
 */
class ResendClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    private final ChatMessage message;

    ResendClickListener(MessageAdapter a, ChatMessage m) {
        adapter = a;
        message = m;
    }

    @Override
    public void onClick(View v) {
        new ResendMessageTask(adapter, message).execute(new Void[0]);
    }
}
