// Working replacement for the utility library's logger: static calls to android.util.Log while the
// com.a.a.b_2 log switch is on; never throws.
package com.common.base.log;

import android.util.Log;

import com.a.a.b_2;

public class ErrorLogger {

    public static void log(String tag, String msg, Throwable e) {
        write(Log.ERROR, tag, msg, e);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable e) {
        write(Log.ERROR, tag, msg, e);
    }

    public static void logInfo(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void logDebug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    private static void write(int priority, String tag, String msg, Throwable e) {
        if (!b_2.isLogEnabled()) {
            return;
        }
        try {
            String text = msg == null ? "" : msg;
            if (e != null) {
                text = text + '\n' + Log.getStackTraceString(e);
            }
            Log.println(priority, tag == null || tag.isEmpty() ? "App" : tag, text);
        } catch (Throwable ignored) {
            // logging must never disturb the caller
        }
    }
}
