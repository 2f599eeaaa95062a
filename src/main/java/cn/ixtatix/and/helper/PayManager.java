/*
 * Builds the order JSON for one payment and hands it to the Ping++ PayActivity together with the
 * server confirmation URL. The private constructor runs once for the singleton, before any pay
 * call, and sets the channel switches so that WeChat and Alipay are the only channels turned on.
 */
package cn.ixtatix.and.helper;

import android.app.Activity;
import android.text.TextUtils;

import cn.ixtatix.and.network.ApiService;

import com.pingplusplus.android.PingppLog;
import com.pingplusplus.libone.PayActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() {

        return INSTANCE;
    }

    private PayManager() {
        // 设置需要使用的支付方式
        PayActivity.SHOW_CHANNEL_WECHAT = true;
        PayActivity.SHOW_CHANNEL_UPMP = false;
        PayActivity.SHOW_CHANNEL_BFB = false;
        PayActivity.SHOW_CHANNEL_ALIPAY = true;

        PingppLog.DEBUG = true;
    }

    public void pay(Activity activity, String orderNo, double amount, String courseName) throws JSONException {
        JSONObject orderInfo = new JSONObject();
        if (TextUtils.isEmpty(orderNo))
            throw new NullPointerException("订单号为空");
        orderInfo.put("order_no", orderNo);// 订单号
        // amount is given in yuan and the order expects fen, so 12.5 becomes 1250.0.
        orderInfo.put("amount", amount * 100); // 支付金额, 单位为分
        JSONObject displayObj = new JSONObject();
        displayObj.put("name", "课程名"); // 商品名称
        JSONArray contents = new JSONArray();
        // contents always holds exactly one entry: the course name, or a fixed placeholder when
        // the name is empty.
        if (!TextUtils.isEmpty(courseName))
            contents.put(courseName); // 商品详情
        else
            contents.put("暂无");
        displayObj.put("contents", contents);
        JSONArray displayList = new JSONArray();
        displayList.put(displayObj);
        orderInfo.put("display", displayList);

        // Passes the JSON as text, not as an object, along with the confirm URL from ApiService.
        PayActivity.CallPayActivity(activity, orderInfo.toString(), ApiService.getConfirmAndPaymentUrl());
    }
}
