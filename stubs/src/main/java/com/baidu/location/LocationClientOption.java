// Stand-in for the Baidu location client options: the one flag set is only recorded.
package com.baidu.location;

public class LocationClientOption {

    boolean flag;

    public void a(boolean value) {
        flag = value;
    }
}
