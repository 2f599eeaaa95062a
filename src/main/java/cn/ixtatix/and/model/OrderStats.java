/*
 * Reads the user's order and favorite counts from a flat JSON object; missing keys give 0.
 */
package cn.ixtatix.and.model;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderStats implements Serializable {
    private int orderCount;
    private int favoriteCount;

    /**
     * Returns null only when the text does not parse as a JSON object, after logging it.
     */
    public static OrderStats parseOrderStats(String response) {
        OrderStats stats = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            stats = new OrderStats();
            stats.orderCount = jsonObject.optInt("order");
            stats.favoriteCount = jsonObject.optInt("favorite");
        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
        return stats;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }
}
