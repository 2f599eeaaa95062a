// Stand-in for the Baidu location listener interface: a(result) receives each location result.
package com.baidu.location;

public interface BDLocationListener {
    void a(BDLocation location);
}
