// Working replacement for the utility library's string helper: null-or-empty tests.
package com.appkit.util.text;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
