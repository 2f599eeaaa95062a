// Working replacement for the utility library's toast helper: short toasts, app context from
// com.a.a.a_2.getInstance() when none is given; null or empty text shows nothing.
package com.appkit.util.ui;

import android.content.Context;
import android.widget.Toast;

import com.a.a.a_2;

public class ToastUtil {

    public static void show(int resId) {
        Context context = a_2.getInstance();
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void show(String text) {
        show(a_2.getInstance(), text);
    }

    public static void show(Context context, String text) {
        if (context == null || text == null || text.isEmpty()) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
