/*
 * Parses a reply with a NewsCategoryList array into an ApiResponse whose data is a list of
 * NewsCategory, each keeping its id and name as strings.
 */
package cn.ixtatix.and.model;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsCategory implements Serializable {
    private String id;
    private String name;

    /**
     * Returns null for a null object; missing keys give empty strings, and a numeric id comes back
     * in text form, so 7 becomes "7".
     */
    public static NewsCategory parseCategory(JSONObject obj) {
        NewsCategory category = null;
        if (obj != null) {
            category = new NewsCategory();
            category.setId(obj.optString("id"));
            category.setName(obj.optString("name"));
        }
        return category;
    }

    public static ApiResponse parseCategories(String response) {
        ApiResponse result = null;
        try {
            JSONObject obj = new JSONObject(response);
            result = new ApiResponse();
            result.setCode(obj.optInt("code"));
            result.setMessage(obj.optString("message"));
            JSONArray jsonArray = obj.optJSONArray("NewsCategoryList");
            // Without the array, data is left null; because setData sits after the loop, a parse
            // error on any entry also leaves data null while code and message are kept.
            if (jsonArray != null) {
                List<NewsCategory> categories = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    categories.add(parseCategory(jsonArray.getJSONObject(i)));
                }
                result.setData(categories);
            }
        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
        return result;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
