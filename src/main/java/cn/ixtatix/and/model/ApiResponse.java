/*
 * Holds the status code, message and optional payload of a server reply; the other model parsers
 * fill one through its setters, and callers test the code with isSuccess or isRejected.
 */
package cn.ixtatix.and.model;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class ApiResponse implements Serializable {
    private int code;
    private String message;
    private Object data;

    /**
     * Reads only code and message and leaves data null; returns null when the text is not a JSON
     * object, after logging the exception.
     */
    public static ApiResponse parseResponse(String response) {
        ApiResponse result = null;
        try {
            JSONObject obj = new JSONObject(response);
            result = new ApiResponse();
            result.code = obj.optInt("code");
            result.message = obj.optString("message");
        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
        return result;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    /**
     * Code 1 means success and 3 means rejection; a missing code reads as 0, which is neither.
     */
    public boolean isSuccess(){
        return code == 1;
    }

    public boolean isRejected(){
        return code == 3;
    }
}
