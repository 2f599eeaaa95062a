/*
 * Creates an order on the server from the five form strings, then either finishes an already paid
 * order or starts payment. doInBackground calls submitOrder off the main thread. onPostExecute
 * hands the reply to handleSubmitResult, which runs on the main thread and may start MainActivity,
 * the payment flow or the login screen.
 */
package cn.ixtatix.and.ui.course;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ixtatix.and.R;
import cn.ixtatix.and.helper.PayManager;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.Order;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.ui.MainActivity;
import cn.ixtatix.and.ui.member.LoginActivity;

import java.io.IOException;

import org.json.JSONException;

class SubmitOrderTask extends AsyncTask {
    final SubmitOrderActivity activity;
    
    public SubmitOrderTask(SubmitOrderActivity a) {
        activity = a;
    }
    
    /**
     * Indexes 0 to 4 are token, course id, name, phone and remark, as SubmitOrderClickListener
     * packs them, and fewer than five throws ArrayIndexOutOfBoundsException. An IOException is
     * printed and yields null.
     */
    protected ApiResponse submitOrder(String... params) {
        ApiResponse response = null;
        try {
            response = ApiService.createOrder(params[0], params[1],
                    params[2], params[3], params[4]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    /**
     * A null reply toasts a network error. A rejected reply sends the user to login, and any other
     * failure toasts the server message.
     */
    protected void handleSubmitResult(ApiResponse response) {
        if (response != null) {
            if (response.isSuccess()) {
                // A successful reply's data is cast to Order.
                Order order = (Order) response.getData(); 
                // 订单状态为1时表示已付款
                if (order.getStatus() == 1) {
                    Toast.makeText(activity.context, "付款成功", Toast.LENGTH_LONG).show();
                    activity.startActivity(new Intent(activity.context,MainActivity.class));
                    
                } else {
                    try { 
                        // JSON and null pointer errors from starting payment are logged and shown as
                        // a failed payment.
                        PayManager.getInstance().pay(activity,order.getOrderNo(),order.getPrice(),activity.course.getTitle());
                    } catch (JSONException e) { 
                        e.printStackTrace();
                        Toast.makeText(activity.context, R.string.txt_pay_fail, Toast.LENGTH_SHORT).show();
                    } catch (NullPointerException e) { 
                        e.printStackTrace(); 
                        Toast.makeText(activity.context, R.string.txt_pay_fail, Toast.LENGTH_SHORT).show();
                    }
                }
                
            } else {
                if (response.isRejected()) {
                    LoginActivity.startMain(activity);
                } else {
                    Toast.makeText(activity.context,
                            response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(activity.context, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        // Runs after every branch, including the login redirect.
        super.onPostExecute(response);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return submitOrder((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleSubmitResult((ApiResponse)result);
    }

    
    
}
