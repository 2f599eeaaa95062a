/*
 * A chat message persisted by ActiveAndroid in the Messages table, built from server JSON by
 * fromJson and from a whole reply by parseMessageResponse. parseMessageResponse wraps the code,
 * message and parsed list in an ApiResponse. Only the fields tagged @Column are saved.
 * displayMode, like badgeCount, is set and read by the UI but has no column. The organization
 * image path is expanded to a full URL while parsing, so getOrganizationImage returns it ready for
 * loading.
 */
package cn.ixtatix.and.model;

import cn.ixtatix.and.network.UrlBuilder;

import com.common.base.log.ErrorLogger;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Table(name = "Messages")
public class ChatMessage extends Model implements Serializable {
	
	// not stored in the database
	private int badgeCount;
	@Column(name = "type")
	private int type = 0;
	private int displayMode = 1;
	@Column(name = "mid")
	private int mid;// 消息id
	@Column(name = "organization_id")
	private String organizationId;
	@Column(name = "is_read")
	private boolean isRead = false;//是否阅读
	@Column(name = "organization_image")
	private String organizationImage;
	@Column(name = "organization_name")
	private String organizationName;
	@Column(name = "content")
	private String content;//消息内容
	@Column(name = "created_at")
	private String createdAt;//创建时间
	
	/**
	 * Null input returns null. mid holds the server id, separate from the Model's own row id.
	 */
	public static ChatMessage fromJson(JSONObject obj) {
		ChatMessage item = null;
		if (obj != null) {
			item = new ChatMessage();
			// optInt gives 0 for a missing or non-numeric id, so 0 cannot be told apart from a
			// missing id.
			item.mid = obj.optInt("id");
			item.organizationId = obj.optString("organization_id");
			// optString returns an empty string rather than null for a missing key, and that value
			// still goes through getFullUrl.
			item.organizationImage = UrlBuilder.getFullUrl(obj.optString("organization_image"));
			// The name is read from key "get_organization_name", not "organization_name".
			item.organizationName = obj.optString("get_organization_name");
			item.content = obj.optString("content");
			item.createdAt = obj.optString("created_at");
			// The "sender" value becomes type, and type 0 marks the message as already read.
			item.type = obj.optInt("sender");
			if (item.type == 0) item.isRead = true;
		}
		return item;
	}
	
	/**
	 * Returns null when s fails to parse. A missing "ConsultationList", or a non-object element
	 * that stops the loop, leaves data unset.
	 */
	public static ApiResponse parseMessageResponse(String s) {
		ApiResponse response = null;
		try {
			// Malformed input throws here and is caught below, leaving response null.
			JSONObject obj = new JSONObject(s);
			
			response = new ApiResponse();
			response.setCode(obj.optInt("code"));
			response.setMessage(obj.optString("message"));
			
			// getJSONObject throws for a non-object element rather than returning null, so
			// fromJson never adds a null from this loop.
			JSONArray array = obj.optJSONArray("ConsultationList");
			if (array != null) {
				List items = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					items.add(fromJson(array.getJSONObject(i)));
				}
				response.setData(items);
			}
			
		} catch (Exception e) {
			// The exception is only logged, so callers must check the result for null before
			// reading code or data.
			ErrorLogger.log("", "", e);
		}
		return response;
	}
	
	/**
	 * Server id from the JSON "id" key, separate from the getId of ActiveAndroid's Model.
	 */
	public int getMid() {
		return mid;
	}
	
	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}
	
	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public void setBadgeCount(int badgeCount) {
		this.badgeCount = badgeCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getOrganizationImage() {
		return organizationImage;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public int getType() {
		return type;
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public int getBadgeCount() {
		return badgeCount;
	}
	
}
