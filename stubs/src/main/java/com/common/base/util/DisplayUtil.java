// Working replacement for the utility library's display helper: sp and dip to pixels.
package com.common.base.util;

import android.content.Context;

public class DisplayUtil {

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
