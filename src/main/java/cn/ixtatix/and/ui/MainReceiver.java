/*
 * Receives the local message broadcasts that MainActivity registers for and recounts the unread
 * badge from the database. The action is only logged, so both actions do the same work.
 */
package cn.ixtatix.and.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.base.log.ErrorLogger;

class MainReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ErrorLogger.logInfo("", "-- MainActivity.BroadcastReceiver --" + intent.getAction());

        activity.refreshUnreadCount();
    }
}
