/*
 * Parses the OrganizationPhotoList array of a reply into OrganizationPhoto items holding an id, a
 * summary and the raw image_icon path, which, unlike the other models, is not expanded by
 * UrlBuilder.
 */
package cn.ixtatix.and.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationPhoto {
    private int id;
    private String summary;
    private String imageIcon;

    public static OrganizationPhoto parsePhoto(JSONObject jsonObject) {
        OrganizationPhoto photo = null;
        if (jsonObject != null) {
            photo = new OrganizationPhoto();
            photo.id = jsonObject.optInt("id");
            photo.summary = jsonObject.optString("summary");
            photo.imageIcon = jsonObject.optString("image_icon");
        }
        return photo;
    }

    /**
     * Returns null for null or empty text, for text that is not JSON, and when
     * OrganizationPhotoList is absent, because getJSONArray throws for a missing key while photos
     * is still null.
     */
    public static List<OrganizationPhoto> parsePhotos(String response) {
        if (!TextUtils.isEmpty(response)) {
            List<OrganizationPhoto> photos = null;
            try {
                JSONObject jsonObj = new JSONObject(response);
                JSONArray array = jsonObj.getJSONArray("OrganizationPhotoList");
                if (array != null) {
                    photos = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        photos.add(parsePhoto(array.getJSONObject(i)));
                    }
                    return photos;
                }
            } catch (JSONException e) {
                // Only the stack trace is printed here; unlike the other parsers, nothing goes to
                // ErrorLogger.
                e.printStackTrace();
                // items parsed before the failure are kept
                return photos;
            }
        }
        return null;
    }

    public String getImageIcon() {
        return imageIcon;
    }
}
