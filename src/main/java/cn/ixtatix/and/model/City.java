/*
 * Parses the city-list JSON reply into an ApiResponse whose data is a list of City objects with id
 * and name strings. parseCityList reads code and message, then maps each CityList entry through
 * fromJson. On any exception it logs the error and returns what it has built so far, or null when
 * the text is not a JSON object.
 */
package cn.ixtatix.and.model;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class City implements Serializable {

	private String cityId;
	private String cityName;
	
	public String getCityId() {
		return cityId;
	}
	
	public String getCityName() {
		return cityName;
	}
	
	/**
	 * Returns null for a null object. A missing id or name becomes an empty string, since
	 * optString defaults to empty.
	 */
	public static City fromJson(JSONObject obj) {
		City item = null;
		if (obj != null) {
			item = new City();
			item.cityId = obj.optString("id");
			item.cityName = obj.optString("name");
		}
		return item;
	}
	
	public static ApiResponse parseCityList(String s) {
		ApiResponse response = null;
		try {
			JSONObject obj = new JSONObject(s);
			response = new ApiResponse();
			response.setCode(obj.optInt("code"));
			response.setMessage(obj.optString("message"));
			
			JSONArray array = obj.optJSONArray("CityList");
			// Without a CityList array, setData is never called. A non-object entry makes
			// getJSONObject throw, so the list is lost and only code and message remain.
			if (array != null) {
				List list = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					list.add(fromJson(array.getJSONObject(i)));
				}
				response.setData(list);
			}
			
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
		
		return response;
	}
}
