// Working replacement for the utility library's storage helper: the image folder under the app
// folder (set through com.a.a.b_2.a(String)) on external storage.
package com.common.util;

import android.os.Environment;

import com.a.a.b_2;

import java.io.File;

public class StorageUtil {

    public static String getImageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + b_2.getAppFolder() + File.separator + "images";
    }
}
