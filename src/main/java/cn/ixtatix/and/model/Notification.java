/*
 * Maps server notifications to rows of the ActiveAndroid table Notifications, so parsed items can
 * be saved and their read flag tracked locally. parseNotifications wraps a NotificationList array
 * in an ApiResponse whose data is the list of Notification.
 */
package cn.ixtatix.and.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.common.base.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Table(name = "Notifications")
public class Notification extends Model implements Serializable{

    /**
     * The server's id goes here, in column mid, apart from the row id that ActiveAndroid's Model
     * keeps for the table.
     */
    @Column(name = "mid")
    private int messageId;
    @Column(name = "content")
    private String content;
    @Column(name = "created_at")
    private String createdAt;
    /**
     * Not read from JSON: every parsed notification starts unread and only setRead changes it,
     * which a later save would store.
     */
    @Column(name = "is_read")
    private boolean read = false;

    public static Notification parseNotification(JSONObject obj) {
        Notification model = null;
        if (obj != null) {
            model = new Notification();
            model.messageId = obj.optInt("id");
            model.content = obj.optString("content");
            model.createdAt = obj.optString("created_at");
        }
        return model;
    }

    public static ApiResponse parseNotifications(String response) {
        ApiResponse result = null;
        try {
            JSONObject obj = new JSONObject(response);
            result = new ApiResponse();
            result.setCode(obj.optInt("code"));
            result.setMessage(obj.optString("message"));
            JSONArray jsonArray = obj.optJSONArray("NotificationList");
            // A missing array leaves data null; a non-object entry makes getJSONObject throw,
            // which is logged and leaves data unset rather than adding a null.
            if (jsonArray != null) {
                List<Notification> notifications = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    notifications.add(parseNotification(jsonArray.getJSONObject(i)));
                }
                result.setData(notifications);
            }
        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
        return result;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setRead(boolean read){
        this.read = read;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isRead(){
       return this.read;
    }
}
