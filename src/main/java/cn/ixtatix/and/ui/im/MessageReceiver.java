/*
 * Local broadcast receiver that logs the received action and then calls reload() on the
 * MessageFragment given to its constructor, whichever action arrived.
 */
package cn.ixtatix.and.ui.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.base.log.ErrorLogger;

class MessageReceiver extends BroadcastReceiver {
    final MessageFragment fragment;

    MessageReceiver(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ErrorLogger.log("", "-- MessageFragment.BroadcastReceiver --" + intent.getAction());
        // Also need to refresh the message list
        fragment.reload();
    }
}
