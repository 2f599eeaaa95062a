// Stand-in for a Baidu location result: always a result with no fix (no coordinates, no city,
// type code 62 "no valid location basis").
package com.baidu.location;

public class BDLocation {

    public static final int TYPE_NO_BASIS = 62;

    /** Latitude: none. */
    public double b() {
        return 0.0;
    }

    /** Longitude: none. */
    public double c() {
        return 0.0;
    }

    /** Location type code. */
    public int f() {
        return TYPE_NO_BASIS;
    }

    /** City: none. */
    public String j() {
        return null;
    }
}
