/*
 * Represents a news article with id, title, creation time and one image URL, and parses the
 * article-list reply into an ApiResponse of them. fromJson prefers image_icon over image_top_url
 * and expands the chosen path through UrlBuilder.getFullUrl. Any parse exception is logged, and
 * the partly built response, or null, is returned.
 */
package cn.ixtatix.and.model;

import android.text.TextUtils;

import cn.ixtatix.and.helper.JsonUtil;
import cn.ixtatix.and.network.UrlBuilder;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsArticle implements Serializable {

	private String id;
	private String title;
	/**
	 * Kept as the raw created_at string; nothing here parses it as a date.
	 */
	private String createdAt;
	private String image;//image_icon or image_top_url
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getCreatedAt() {
		return createdAt;
	}
	
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	
	public String getImage() {
		return image;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	/**
	 * Returns null for a null object.
	 */
	public static NewsArticle fromJson(JSONObject obj) {
		NewsArticle item = null;
		if (obj != null) {
			item = new NewsArticle();
			item.setId(obj.optString("id"));
			item.setTitle(obj.optString("title"));
			item.setCreatedAt(obj.optString("created_at"));
			String imageIcon = JsonUtil.getJsonString(obj, "image_icon");
			String imageUrl = JsonUtil.getJsonString(obj, "image_top_url");
			// image_icon wins when it is non-empty. image_top_url is used only when the icon is
			// null or empty, and if both are empty, image stays null.
			if (!TextUtils.isEmpty(imageIcon)) {
				item.setImage(UrlBuilder.getFullUrl(imageIcon));
			} else if (!TextUtils.isEmpty(imageUrl)) {
				item.setImage(UrlBuilder.getFullUrl(imageUrl));
			}
		}
		return item;
	}
	
	public static ApiResponse parseNewsArticleList(String s) {
		ApiResponse response = null;
		try {
			JSONObject obj = new JSONObject(s);
			response = new ApiResponse();
			response.setCode(obj.optInt("code"));
			response.setMessage(obj.optString("message"));
			
			// A missing NewsArticleList leaves the data unset, while code and message are still
			// filled.
			JSONArray array = obj.optJSONArray("NewsArticleList");
			if (array != null) {
				List items = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					items.add(fromJson(array.getJSONObject(i)));
				}
				response.setData(items);
			}
			
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
		return response;
	}
	
}
