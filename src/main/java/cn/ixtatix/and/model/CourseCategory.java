/*
 * Holds a course category with a numeric id, a full image URL, a name and an optional sub-category
 * list. parseCategoryResponse turns the main-category reply into an ApiResponse of these. Ordering
 * uses categoryId only, so sorting a list of them puts lower ids first.
 */
package cn.ixtatix.and.model;

import cn.ixtatix.and.network.UrlBuilder;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseCategory implements Serializable, Comparable {

	private int categoryId;
	private String image;
	private String name;
	/**
	 * fromJson never sets this, so it stays null until setSubCategories is called.
	 */
	private List subCategories;
	
	public int getCategoryId() {
		return categoryId;
	}
	
	public String getImage() {
		return image;
	}
	
	public String getName() {
		return name;
	}
	
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public List getSubCategories() {
		return subCategories;
	}
	
	public void setSubCategories(List subCategories) {
		this.subCategories = subCategories;
	}
	
	public static CourseCategory fromJson(JSONObject obj) {
		CourseCategory item = null;
		try {
			item = new CourseCategory();
			// optInt gives 0 when id is missing or not numeric, so such categories compare equal
			// to each other.
			item.categoryId = obj.optInt("id");
			item.image = UrlBuilder.getFullUrl(obj.optString("image_icon"));
			item.name = obj.optString("name");
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
		return item;
	}
	
	public static ApiResponse parseCategoryResponse(String s) {
		ApiResponse response = null;
		try {
			JSONObject obj = new JSONObject(s);
			List list = null;
			
			response = new ApiResponse();
			response.setCode(obj.optInt("code"));
			response.setMessage(obj.optString("message"));
			
			// With no CourseMainCategoryList array, the response carries null data.
			JSONArray array = obj.optJSONArray("CourseMainCategoryList");
			if (array != null) {
				list = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					list.add(CourseCategory.fromJson(array.getJSONObject(i)));
				}
			}
			response.setData(list);
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
		return response;
	}

	@Override
	public int compareTo(Object another) {
		// Comparing with anything other than a CourseCategory throws ClassCastException.
		return this.compareById((CourseCategory) another);
	}
	
	public int compareById(CourseCategory another) {
		// Compares the ids directly instead of subtracting them, so ids far apart, such as
		// Integer.MAX_VALUE and -1, cannot overflow into the wrong sign.
		return categoryId > another.categoryId ? 1 : categoryId < another.categoryId ? -1 : 0;
	}
	
}
