/*
 * Pulls chat messages newer than the newest one stored locally and saves them. Each run reads the
 * highest mid from the ChatMessage table and asks the API for records after that id, using the
 * cached user's token. It saves every returned message and sends a local message_change broadcast,
 * which MainActivity's receiver turns into an unread badge refresh. The repeating alarm starts it,
 * it runs on the IntentService worker thread, and it does nothing when no user is cached.
 */
package cn.ixtatix.and.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.ChatMessage;
import cn.ixtatix.and.network.ApiService;

import com.activeandroid.query.Select;
import com.common.base.log.ErrorLogger;

import java.util.List;

public class SyncMessageService extends IntentService {

    private final String logTag = this.getClass().getSimpleName();

    public SyncMessageService() {
        super("MessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (AppCache.getCachedUser() == null) {
            return;
        }
        try {
            // Newest stored message by mid, or null for an empty table, in which case 0 is sent as
            // the last known id.
            ChatMessage input = new Select().from(ChatMessage.class).orderBy("mid desc").executeSingle();

            String token = AppCache.getCachedUser().getToken();
            int inputMsgId = 0;
            if (input != null) {
                inputMsgId = input.getMid();
            }

            ErrorLogger.logDebug(logTag, "Current Max Chat Message's id: " + inputMsgId);

            ApiResponse response = ApiService.getConsultationRecords(token, inputMsgId);


            if (response != null) {
                if (response.isSuccess()) {
                    List<ChatMessage> messages = (List<ChatMessage>) response.getData();

                    if (messages != null && messages.size() > 0) {
                        for (ChatMessage message : messages) {
                            ErrorLogger.logDebug(logTag, String.format("Insert Chat Message: #{%s}", message.getMid()));
                            message.save();
                        }

                        // The broadcast is sent only when something was saved, so an empty reply
                        // causes no badge refresh.
                        Intent i = new Intent("cn.ixtatix.and.message_change");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                    } else {
                        ErrorLogger.logInfo(logTag, "no more new msg~");
                    }

                }
            }
        } catch (Exception e) {
            // Any failure, from the network or the database, ends this run quietly; the next alarm
            // starts again from whatever max id is stored then.
            e.printStackTrace();
        }
    }
}
