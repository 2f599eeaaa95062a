/*
 * Holds one lazily created OkHttpClient that all requests share, so connections and cookies carry
 * across calls. The cookie manager keeps cookies in memory and accepts them only from the server
 * that set them.
 */
package cn.ixtatix.and.network;

import com.squareup.okhttp.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class HttpClientHolder {

    private static volatile HttpClientHolder instance;

    private OkHttpClient client;

    private HttpClientHolder() {
        client = new OkHttpClient();
        client.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads. The second null check stops two threads that both passed the first check from each
     * creating a client.
     */
    public static HttpClientHolder getInstance() {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
