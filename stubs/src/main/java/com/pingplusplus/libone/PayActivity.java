// Stand-in for the Ping++ payment screen: not rebuilt here. CallPayActivity opens this Activity for
// result (request code 100); it answers at once with result code 101 and extra "result" = answer
// ("fail" unless a test changed it) and finishes. No payment is made.
package com.pingplusplus.libone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    public static final int REQUEST_CODE = 100;
    public static final int RESULT_CODE = 101;

    /**
     * Ping++ shows only the payment channels these flags enable; here nothing reads them.
     */
    public static boolean SHOW_CHANNEL_WECHAT;
    public static boolean SHOW_CHANNEL_UPMP;
    public static boolean SHOW_CHANNEL_BFB;
    public static boolean SHOW_CHANNEL_ALIPAY;

    /** TEST ONLY: the "result" this stand-in answers. Defaults to "fail" (unpaid); only tests change it. */
    public static String answer = "fail";

    public static void CallPayActivity(Activity activity, String charge, String url) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("charge", charge);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The charge and url extras go unread.
        Intent data = new Intent();
        data.putExtra("result", answer);
        setResult(RESULT_CODE, data);
        finish();
    }
}
