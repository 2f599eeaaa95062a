/*
 * Reads the top-level status integer from a JSON reply; parseStatus returns null when the text
 * does not parse, and a missing or non-numeric status becomes 0.
 */
package cn.ixtatix.and.model;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class StatusResult implements Serializable {
	
	private int status;
	
	public int getStatus() {
		return status;
	}
	
	public static StatusResult parseStatus(String s) {
		StatusResult item = null;
		try {
			JSONObject obj = new JSONObject(s);
			item = new StatusResult();
			item.status = obj.optInt("status");
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
		return item;
	}
}
