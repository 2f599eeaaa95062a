/*
 * Collects a URL, form parameters and optional file parts through chained setters, then posts them
 * synchronously through HttpHelper with no callback and returns the body text. A non-2xx status
 * yields an empty string, and ApiService treats that as no result.
 */
package cn.ixtatix.and.network;

import android.util.Log;
import android.util.Pair;

import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Map;

public class ApiRequest {

    private String url;
    private Map params;
    private Map headers;
    private Pair[] files;
    private Object tag;

    public ApiRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * The IdentityHashMap is created on first use and matches keys by reference. A string literal
     * repeated in code is always one key, but equal strings built at run time would become
     * separate entries.
     */
    public ApiRequest addParam(String name, String value) {
        if (params == null) {
            params = new IdentityHashMap();
        }
        params.put(name, value);
        return this;
    }

    /**
     * The number is sent as its decimal text, for example 3 becomes "3".
     */
    public ApiRequest addParam(String name, int value) {
        return addParam(name, String.valueOf(value));
    }

    public ApiRequest addParam(String name, double value) {
        return addParam(name, String.valueOf(value));
    }

    /**
     * This replaces the whole map, so parameters added earlier are dropped, and later addParam
     * calls write into the caller's map.
     */
    public ApiRequest setParams(Map params) {
        this.params = params;
        return this;
    }

    public ApiRequest setFiles(Pair ... files) {
        this.files = files;
        return this;
    }

    public String execute() throws IOException {
        Response response = HttpHelper.postRequest(url, tag, headers, params, null, files);
        String result = "";
        // When the status is successful, the body is read as text, which also releases it.
        if (response.isSuccessful()) {
            result = response.body().string();
            Log.d(HttpHelper.TAG, result);
        } else {
            // The unread body is closed so that its connection goes back to the pool.
            response.body().close();
        }
        return result;
    }

}
