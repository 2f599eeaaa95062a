/*
 * Parses organizations from JSON, either one object at a time with parseOrganization or as an
 * OrganizationList array wrapped in an ApiResponse. Every field, counts and coordinates included,
 * is kept as a string, and the icon path is expanded to a full URL by UrlBuilder.getFullUrl.
 */
package cn.ixtatix.and.model;

import cn.ixtatix.and.network.UrlBuilder;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Organization implements Serializable {
    private String id;
    private String name;
    private String address;
    private String slogan;
    private String imageIcon;
    private String longitude;
    private String latitude;
    /**
     * Counts stay strings as sent, so callers must parse them before doing arithmetic; a missing
     * key gives an empty string.
     */
    private String countViewed;
    private String commentsCount;
    private String teachersCount;

    /**
     * Expects a non-null object: a null one throws inside the try, is logged, and the organization
     * is returned with all fields null rather than as null.
     */
    public static Organization parseOrganization(JSONObject obj) {
        Organization organization = null;
        try {
            organization = new Organization();
            organization.id = obj.optString("id");
            organization.name = obj.optString("name");
            organization.address = obj.optString("address");
            organization.slogan = obj.optString("slogan");
            // The icon path is passed through getFullUrl even when the key is missing, since
            // optString then gives an empty string.
            organization.imageIcon = UrlBuilder.getFullUrl(obj.optString("image_icon"));
            organization.commentsCount = obj.optString("get_comments_count");
            organization.teachersCount = obj.optString("get_teachers_count");
            organization.latitude = obj.optString("latitude");
            organization.longitude = obj.optString("longitud");
            organization.countViewed = obj.optString("get_count_viewed");

        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
        return organization;
    }

    public static ApiResponse parseOrganizations(String response) {
        ApiResponse result = null;
        try {
            // Text that is not JSON leaves result null, so the method returns null rather than an
            // empty response.
            JSONObject obj = new JSONObject(response);
            result = new ApiResponse();
            result.setCode(obj.optInt("code"));
            result.setMessage(obj.optString("message"));
            JSONArray jsonArray = obj.optJSONArray("OrganizationList");
            // Data stays null when OrganizationList is absent, and also when any entry fails,
            // because setData runs only after the whole loop.
            List<Organization> organizations = null;
            if (jsonArray != null) {
                organizations = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObj = jsonArray.getJSONObject(i);
                    JSONArray cityArray = itemObj.optJSONArray("get_cities");

                    if(cityArray != null){
                        List<City> cities = new ArrayList<>();
                        for (int j = 0; j < cityArray.length();j++){
                            cities.add(City.fromJson(cityArray.getJSONObject(j)));
                        }
                    }
                    organizations.add(parseOrganization(itemObj));
                }
            }
            result.setData(organizations);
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

    public String getAddress() {
        return address;
    }

    public String getImageIcon() {
        return imageIcon;
    }

    public String getCommentsCount() {
        return commentsCount;
    }

    public String getTeachersCount() {
        return teachersCount;
    }
}
