/*
 * Returns a JSON field as a string, or an empty string when json or key is null or the value reads
 * as "null" in any case.
 */
package cn.ixtatix.and.helper;

import org.json.JSONObject;

public class JsonUtil {
    public static String getJsonString(JSONObject json, String key) {
        if (json != null && key != null && !"null".equalsIgnoreCase(json.optString(key))) {
            return json.optString(key);
        }
        return "";
    }
}
