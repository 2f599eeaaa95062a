/*
 * Maps course JSON into Course objects and returns them in three shapes: a single course, a bare
 * list, or an ApiResponse carrying code, message and the list. Every parser catches each
 * exception, logs it through ErrorLogger and returns what it had built, so null usually means the
 * text did not parse. fromJson expands the image_icon path into a full URL with UrlBuilder, and
 * CourseAdapter passes that URL to the image loader.
 */
package cn.ixtatix.and.model;

import cn.ixtatix.and.network.UrlBuilder;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Course implements Serializable {
	
	private String courseId;
	private String title;
	private String suits;
	private String arrangements;
	/**
	 * Kept as text; CourseAdapter compares it with the literal 0.0 to choose the price label.
	 */
	private String price;
	private String image;//image_icon
	private String organizationName;
	private String organizationId;
	
	public String getCourseId() {
		return courseId;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getArrangements() {
		return arrangements;
	}
	
	public String getPrice() {
		return price;
	}
	
	public String getImage() {
		return image;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public String getOrganizationId() {
		return organizationId;
	}
	
	/**
	 * There is no null check here. A null obj throws inside the try, the error is logged, and the
	 * returned Course has every field null.
	 */
	public static Course fromJson(JSONObject obj) {
		Course item = null;
		try {
			item = new Course();
			item.courseId = obj.optString("id");
			item.title = obj.optString("title");
			item.suits = obj.optString("suits");
			item.arrangements = obj.optString("arrangements");
			item.price = obj.optString("price");
			item.image = UrlBuilder.getFullUrl(obj.optString("image_icon"));
			item.organizationName = obj.optString("organization_name");
			item.organizationId = obj.optString("organization_id");
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
		return item;
	}
	
	public static Course parseCourse(String s) {
		Course item = null;
		try {
			JSONObject obj = new JSONObject(s);
			item = Course.fromJson(obj);
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
		return item;
	}
	
	public static List parseCourseList(String s) {
		List list = null;
		try {
			JSONObject obj = new JSONObject(s);
			list = new ArrayList();
			
			// A missing CourseList leaves array null, so array.length() throws. The catch logs it,
			// and the empty list created above is returned rather than null.
			JSONArray array = obj.optJSONArray("CourseList");
			for (int i = 0; i < array.length(); i++) {
				list.add(Course.fromJson(array.getJSONObject(i)));
			}
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
		return list;
	}
	
	public static ApiResponse parseCourseResponse(String s) {
		ApiResponse response = null;
		try {
			JSONObject obj = new JSONObject(s);
			List list = null;
			
			response = new ApiResponse();
			response.setCode(obj.optInt("code"));
			response.setMessage(obj.optString("message"));
			
			JSONArray array = obj.optJSONArray("CourseList");
			// Unlike parseCourseList, a missing CourseList is accepted here, and setData receives
			// null.
			if (array != null) {
				list = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					list.add(Course.fromJson(array.getJSONObject(i)));
				}
			}
			response.setData(list);
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
		return response;
	}
}
