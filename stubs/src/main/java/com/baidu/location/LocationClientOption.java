// Stand-in for the Baidu location client options: its one setting is ignored here.
package com.baidu.location;

public class LocationClientOption {

    public void a(boolean value) {
    }
}
