/*
 * Parses an order reply into an ApiResponse whose data is one Order. The order number, price and
 * status are read from the same top-level JSON object as code and message.
 */
package cn.ixtatix.and.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Order {
	
	private String orderNo;
	/**
	 * Stored as a double, unlike Course, which keeps its price as text.
	 */
	private double price;
	private int status;
	
	public static ApiResponse parseOrderResponse(String s) {
		ApiResponse item = null;
		try {
			JSONObject obj = new JSONObject(s);
			item = new ApiResponse();
			item.setCode(obj.optInt("code"));
			item.setMessage(obj.optString("message"));
			
			Order order = new Order();
			order.setOrderNo(obj.optString("order_no"));
			// optDouble gives NaN when price is missing or not numeric, and optInt gives 0 for a
			// missing status.
			order.setPrice(obj.optDouble("price"));
			order.setStatus(obj.optInt("status"));
			
			item.setData(order);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getPrice() {
		return price;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
	
}
