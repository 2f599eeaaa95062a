// Stand-in for the Xiaomi app-store update agent's listener: a(status, info); status 0 = update available.
package com.xiaomi.market.sdk;

public interface c {
    void a(int status, a_2 info);
}
