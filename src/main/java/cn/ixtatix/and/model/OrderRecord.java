/*
 * A plain order record parsed from server JSON. parseOrders turns a whole reply into an
 * ApiResponse whose data is a List<OrderRecord>. parseOrder maps one JSON object field by field.
 * It is not a database model. Being Serializable, it can be put into an Intent or Bundle. Only
 * status has a setter, so every other field keeps the value parsed from the server.
 */
package cn.ixtatix.and.model;

import cn.ixtatix.and.network.UrlBuilder;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderRecord implements Serializable {
    private int id;
    private String subject;
    private String body;
    /**
     * Paid amount from the "amount" key, which can be NaN as parseOrder explains.
     */
    private double amount;
    private double coursePrice;
    private int status;
    private String courseImage;
    private String teacherName;
    /**
     * Read from "get_course_arrangements" and kept as the raw string received.
     */
    private String arrangements;
    private int courseId;
    private int organizationId;
    private String organizationName;
    private String createdAt;
    private String orderNo;

    /**
     * There is no null check. A null obj throws at the first read and is logged, and an OrderRecord
     * with all defaults is returned instead of null.
     */
    public static OrderRecord parseOrder(JSONObject obj) {
        OrderRecord order = null;
        try {
            order = new OrderRecord();
            // Integer fields read 0 when the key is missing or not numeric, so an id of 0 looks
            // the same as a missing id.
            order.id = obj.optInt("id");
            order.courseId = obj.optInt("course_id");
            order.organizationId = obj.optInt("organization_id");
            order.subject = obj.optString("subject");
            order.body = obj.optString("body");
            // optDouble gives NaN, not 0, for a missing key, so amount and coursePrice can be NaN.
            order.amount = obj.optDouble("amount");
            order.coursePrice = obj.optDouble("get_course_price");
            order.teacherName = obj.optString("teacher_name");
            // Status starts as the server value. setStatus is the only way to change it after
            // parsing.
            order.status = obj.optInt("status");
            order.arrangements = obj.optString("get_course_arrangements");
            order.organizationName = obj.optString("get_organization_name");
            order.createdAt = obj.optString("created_at");
            order.orderNo = obj.optString("order_no");
            // Only the image goes through UrlBuilder.getFullUrl. The other strings are kept as
            // received, with "" for missing keys.
            order.courseImage = UrlBuilder.getFullUrl(obj.optString("get_course_image"));
        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
        return order;
    }

    /**
     * Invalid JSON returns null. Without OrderList, data is null, while an empty array gives an
     * empty list. A failing element skips setData, so data is null while code and message stay
     * set.
     */
    public static ApiResponse parseOrders(String response) {
        ApiResponse result = null;
        try {
            // A null or malformed string throws here, is caught, and leaves result null.
            JSONObject obj = new JSONObject(response);
            result = new ApiResponse();
            result.setCode(obj.optInt("code"));
            result.setMessage(obj.optString("message"));
            JSONArray jsonArray = obj.optJSONArray("OrderList");
            List<OrderRecord> orders = null;
            if (jsonArray != null) {
                orders = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each valid element becomes a new OrderRecord. getJSONObject throws for a
                    // non-object element, which aborts the whole list.
                    orders.add(parseOrder(jsonArray.getJSONObject(i)));
                }
            }
            result.setData(orders);
        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
        return result;
    }

    public int getId() {
        return id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    /**
     * May be NaN when the key was missing. Any comparison with NaN is false, so a check such as
     * amount > 0 fails for it.
     */
    public double getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getCourseImage() {
        return courseImage;
    }

    /**
     * Same NaN rule as getAmount, from the "get_course_price" key.
     */
    public double getCoursePrice() {
        return coursePrice;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getArrangements() {
        return arrangements;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
