/*
 * Reacts to the message-change broadcast that ChatActivity registers it for by starting a
 * LOAD_NEWER MessageLoadTask, so newly stored incoming messages are appended to the open chat.
 */
package cn.ixtatix.and.ui.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.base.log.ErrorLogger;

class ChatReceiver extends BroadcastReceiver {
    final ChatActivity chatActivity;

    ChatReceiver(ChatActivity c) {
        chatActivity = c;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ErrorLogger.info("", "-- ChatActivity.BroadcastReceiver --" + intent.getAction());
        new MessageLoadTask(chatActivity, chatActivity.LOAD_NEWER).execute(new Void[0]);
    }
}
