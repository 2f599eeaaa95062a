/*
 * Builds absolute URLs by putting one fixed server base in front of a path. getApiUrl adds
 * /api/v1, getAppUrl adds /app, and getFullUrl adds nothing. An empty path gives an empty string.
 */
package cn.ixtatix.and.network;

import android.text.TextUtils;

public class UrlBuilder {

    public static String getFullUrl(String uri) {
        // The text "null" in any letter case is treated like a missing path and gives "".
        if (TextUtils.isEmpty(uri) || "null".equalsIgnoreCase(uri)) {
            return "";
        }
        return String.format("%s%s", "http://app.example:50000", uri);
    }

    public static String getAppUrl(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        return String.format("%s/app%s", "http://app.example:50000", uri);
    }
    public static String getErrorPageUrl() {
        // This points at a page bundled in the app's assets, so it needs no network.
        return "file:///android_asset/404.html";
    }

    /**
     * mainly used for http request
     */
    public static String getApiUrl(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        // For example, "/users/login" becomes the base followed by "/api/v1/users/login".
        return String.format("%s/api/v1%s", "http://app.example:50000", uri);
    }

}
