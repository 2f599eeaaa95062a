/*
 * Parses the home banner reply into an ApiResponse whose data lists HomeImage items, each with a
 * link and a full image URL. HomePagerAdapter builds one BannerFragment per item. On any exception
 * the error is logged and the partly built response, or null, is returned.
 */
package cn.ixtatix.and.model;

import cn.ixtatix.and.helper.JsonUtil;
import cn.ixtatix.and.network.UrlBuilder;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeImage implements Serializable {
	
	private String imageId;
	private String title;
	private String link;
	private String image;
	
	public String getLink() {
		return link;
	}
	
	public String getImage() {
		return image;
	}
	
	/**
	 * Private, so only parseHomeImageList creates these. link is read through
	 * JsonUtil.getJsonString instead of optString, and image_icon is expanded by UrlBuilder.
	 */
	private static HomeImage fromJson(JSONObject obj) {
		HomeImage item = null;
		if (obj != null) {
			item = new HomeImage();
			item.imageId = obj.optString("id");
			item.title = obj.optString("title");
			item.link = JsonUtil.getJsonString(obj, "link");
			item.image = UrlBuilder.getFullUrl(obj.optString("image_icon"));
		}
		return item;
	}
	
	public static ApiResponse parseHomeImageList(String s) {
		ApiResponse response = null;
		try {
			JSONObject obj = new JSONObject(s);
			response = new ApiResponse();
			response.setCode(obj.optInt("code"));
			response.setMessage(obj.optString("message"));
			
			JSONArray array = obj.optJSONArray("HomeImageList");
			// Without a HomeImageList array, setData is never called. A null entry in the array
			// would still be added as a null item.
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
