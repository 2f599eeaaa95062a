// Working replacement for the utility library's settings: the app folder name (under external storage)
// that StorageUtil uses, and the log switch ErrorLogger follows.
package com.a.a;

public class b_2 {

    private static volatile String appFolder = ".app";
    private static volatile boolean logEnabled;

    /** Sets the app folder name kept under external storage. */
    public static void a(String folder) {
        appFolder = folder;
    }

    /** Turns logging on or off. */
    public static void a(boolean enabled) {
        logEnabled = enabled;
    }

    public static String getAppFolder() {
        return appFolder;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
