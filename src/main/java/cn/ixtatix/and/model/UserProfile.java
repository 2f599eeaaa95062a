/*
 * Builds a user's profile from a JSON object: name, phone, token and an image path expanded by
 * UrlBuilder.getFullUrl.
 */
package cn.ixtatix.and.model;

import cn.ixtatix.and.network.UrlBuilder;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class UserProfile implements Serializable{
    private String name;
    private String phone;
    private String image;
    private String token;

    /**
     * Returns null only if the text is not a JSON object; missing keys leave empty strings, so a
     * missing token reads as "" rather than null.
     */
    public static UserProfile parseProfile(String response){
        UserProfile profile = null;
        try {
            JSONObject obj = new JSONObject(response);
            profile = new UserProfile();
            profile.name = obj.optString("name");
            profile.phone = obj.optString("phone");
            profile.token = obj.optString("token");
            profile.image = UrlBuilder.getFullUrl(obj.optString("image"));
        }catch (Exception e){
            ErrorLogger.log("","",e);
        }
        return profile;
    }

    public String getToken() {
        return token;
    }

    /**
     * Replaces the full URL built at parse time; the value is stored as given, with no getFullUrl
     * step.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }
}
