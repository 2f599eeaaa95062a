// Stand-in for the Xiaomi app-store update agent: not rebuilt here. A check answers the listener on
// the main thread with "no update" (status 1, no info); only a test's offerUpdate makes it answer
// status 0 with an info object. The two settings and the install call do nothing.
package com.xiaomi.market.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class b_2 {

    public static final int STATUS_UPDATE = 0;
    public static final int STATUS_NO_UPDATE = 1;

    private static volatile c listener;
    private static volatile a_2 offered;

    /** A setting of the real agent, ignored here. */
    public static void a(boolean value) {
    }

    /** A setting of the real agent, ignored here. */
    public static void b(boolean value) {
    }

    public static void a(c updateListener) {
        listener = updateListener;
    }

    /** Runs a check: the listener (if set) is called on the main Looper. */
    public static void a(Context context) {
        final c target = listener;
        final a_2 info = offered;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info != null) {
                    target.a(STATUS_UPDATE, info);
                } else {
                    target.a(STATUS_NO_UPDATE, null);
                }
            }
        });
    }

    /** The "install the update" action: nothing is downloaded here. */
    public static void a() {
    }

    /** TEST ONLY: makes the following checks offer this update (null goes back to "no update"). */
    public static void offerUpdate(a_2 info) {
        offered = info;
    }
}
