// Stand-in for the Baidu location client: not rebuilt here (no device location is read). Starting
// (c()) or requesting (b()) posts to the main Looper a no-fix BDLocation to the registered listeners.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    /** Sets the options. */
    public void a(LocationClientOption option) {
        this.option = option;
    }

    /** Registers a listener. */
    public void b(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Starts the client: delivers a no-fix result. */
    public void c() {
        deliver();
    }

    /** Requests a location: delivers a no-fix result. */
    public void b() {
        deliver();
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BDLocation result = new BDLocation();
                for (BDLocationListener listener : listeners) {
                    listener.a(result);
                }
            }
        });
    }
}
