/*
 * Turns a reply carrying a CourseSubCategoryList array into an ApiResponse whose data is a list of
 * sub-categories, each built by parseSubCategory with its icon path expanded through
 * UrlBuilder.getFullUrl.
 */
package cn.ixtatix.and.model;

import cn.ixtatix.and.network.UrlBuilder;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseSubCategory implements Serializable{
    private int id;
    private String name;
    private String imageIcon;

    public static ApiResponse parseSubCategories(String response) {
        ApiResponse result = null;
        try {
            JSONObject obj = new JSONObject(response);
            result = new ApiResponse();
            result.setCode(obj.optInt("code"));
            result.setMessage(obj.optString("message"));
            // When the array is absent, data stays null rather than becoming an empty list, so
            // callers must check for null; a present but empty array yields an empty list.
            JSONArray jsonArray = obj.optJSONArray("CourseSubCategoryList");
            List<CourseSubCategory> categories = null;
            if (jsonArray != null) {
                categories = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    categories.add(parseSubCategory(jsonArray.getJSONObject(i)));
                }
            }

            result.setData(categories);
        } catch (Exception e) {
            // If an entry is not an object, the loop throws before setData runs, so the response
            // comes back with code and message but no data.
            ErrorLogger.log("","",e);
        }
        return result;
    }

    public static CourseSubCategory parseSubCategory(JSONObject object){
        CourseSubCategory model = null;
        try {
            model = new CourseSubCategory();
            model.id = object.optInt("id");
            model.imageIcon = UrlBuilder.getFullUrl(object.optString("image_icon"));
            model.name = object.optString("name");
        }catch (Exception e){
            ErrorLogger.log("","",e);
        }
        return model;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
