// Working replacement for the utility library's preference helper: booleans in the app's default
// SharedPreferences (one store for every caller).
package com.common.library.storage;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtil {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }
}
