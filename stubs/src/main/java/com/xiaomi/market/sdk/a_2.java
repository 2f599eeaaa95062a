// Stand-in for the Xiaomi app-store update agent's update info: a = update log, b = version name.
package com.xiaomi.market.sdk;

public class a_2 {
    /** The update log. */
    public String a;
    /** The version name. */
    public String b;
}
