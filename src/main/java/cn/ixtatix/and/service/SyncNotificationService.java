/*
 * Runs the same incremental pull as the message sync, but for system notifications. It takes the
 * stored notification with the highest mid and sends that notification's message id, with the
 * cached user's token, as the starting point. It then saves each returned notification. It sends
 * no broadcast, and it does nothing when no user is cached.
 */
package cn.ixtatix.and.service;

import android.app.IntentService;
import android.content.Intent;

import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.Notification;
import cn.ixtatix.and.network.ApiService;

import com.activeandroid.query.Select;
import com.common.base.log.ErrorLogger;

import java.util.List;

public class SyncNotificationService extends IntentService {

    private final String logTag = this.getClass().getSimpleName();

    public SyncNotificationService() {
        super("SyncNotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (AppCache.getCachedUser() == null) {
            return;
        }
        try {
            // An empty table leaves the starting id at 0.
            Notification input = new Select().from(Notification.class).orderBy("mid desc").executeSingle();

            String token = AppCache.getCachedUser().getToken();
            int inputMsgId = 0;
            if (input != null) {
                inputMsgId = input.getMessageId();
            }

            ErrorLogger.logDebug(logTag, "Current Max Notification id: " + inputMsgId);

            ApiResponse response = ApiService.getSystemNotifications(token, inputMsgId);

            if (response != null) {
                if (response.isSuccess()) {
                    List<Notification> notifications = (List<Notification>) response.getData();
                    for (Notification notification : notifications) {
                        ErrorLogger.logDebug(logTag, String.format("Insert Notification: #{%s}", notification.getMessageId()));
                        notification.save();
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and dropped, so a failed run affects only that run.
            e.printStackTrace();
        }
    }
}
