// Stand-in for the Baidu statistics page tracking: a (resume) and b (pause) record nothing.
package com.baidu.a;

import android.content.Context;

public class e {

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
