// Stand-in for the Ping++ log switch: a plain flag, not read by anything here.
package com.pingplusplus.android;

public class PingppLog {

    public static boolean DEBUG;
}
