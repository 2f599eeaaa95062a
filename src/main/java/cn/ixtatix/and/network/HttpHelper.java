/*
 * Turns a URL and a parameter map into a POST and runs it on the shared client. postRequest first
 * merges device, app, timestamp, signature and token fields into the map. It then builds a
 * multipart body when files are given, or a URL-encoded form otherwise. Custom headers and a fixed
 * User-Agent are applied, and the call either runs on the caller's thread or is queued with a
 * callback.
 */
package cn.ixtatix.and.network;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import cn.ixtatix.and.MyApplication;
import cn.ixtatix.and.cache.AppCache;

import com.app.common.util.DigestUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.IdentityHashMap;
import java.util.Map;

public class HttpHelper {

    static final String TAG = HttpHelper.class.getName();

    /**
     * The content type is looked up from the file name through the JDK file name map, so a .jpg
     * name usually gives image/jpeg. Names it does not know are sent as application/octet-stream.
     */
    public static MediaType getMediaType(File file) {
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(file.getAbsolutePath());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return MediaType.parse(contentType);
    }

    protected static Response postRequest(String url, Object tag, Map headers, Map params, Callback callback,
                                       Pair... files) throws IOException {
        // An empty URL is rejected before anything is built or logged.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty!");
        }

        Log.d(TAG,url);

        // The caller's own map is modified, not a copy, and a null map is replaced by a new one.
        // The returned map must be used from here on.
        params = addCommonParams(params);

        RequestBody body;
        if (files != null && files.length != 0) {
            MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
            if (params != null) {
                for (Object obj : params.keySet()) {
                    String key = (String) obj;
                    String value = (String) params.get(key);
                    // Null or empty values are left out of the body, so an unset optional field is
                    // simply not sent.
                    if (!TextUtils.isEmpty(value)) {
                        builder.addFormDataPart(key, value);
                    }
                }
            }
            for (Pair<String, File> pair : files) {
                String key = pair.first;
                File file = pair.second;
                // A pair with a null file is skipped. If every file is null, the body is still
                // multipart and holds only the form fields.
                if (file == null) {
                    continue;
                }
                builder.addFormDataPart(key,file.getName(),
                        RequestBody.create(getMediaType(file), file));
            }
            body = builder.build();
        } else {
            FormEncodingBuilder builder = new FormEncodingBuilder();
            if (params != null) {
                for (Object obj : params.keySet()) {
                    String key = (String) obj;
                    String value = (String) params.get(key);
                    if (!TextUtils.isEmpty(value)) {
                        builder.add(key, value);
                    }
                }
            }
            body = builder.build();
        }

        Request.Builder builder = new Request.Builder();

        if (headers != null) {
            Headers.Builder headersBuilder = new Headers.Builder();
            for (Object key : headers.keySet()) {
                headersBuilder.add((String) key, (String) headers.get(key));
            }
            // headers() replaces everything on the builder with this set, and it must come before
            // the User-Agent line.
            builder.headers(headersBuilder.build());
        }

        // header() runs after the custom headers, so it replaces any User-Agent given in them.
        Request request = builder.header("User-Agent", "Sample Android Client")
                .url(url)
                .tag(tag)
                .post(body)
                .build();

        // With no callback the call blocks, and the caller owns the Response and must consume or
        // close its body. With a callback the call is queued and null is returned.
        if (callback == null) {
            Call call = HttpClientHolder.getInstance().getClient().newCall(request);
            Response response = call.execute();
            return response;
        } else {
            Call call = HttpClientHolder.getInstance().getClient().newCall(request);
            call.enqueue(callback);
            return null;
        }
    }

    private static Map addCommonParams(Map params) {
        if (params == null) {
            params = new IdentityHashMap();
        }

        // These fields go on every request, and they overwrite any caller value stored under the
        // same literal key.
        params.put("sys", "Android");
        params.put("sys_version", Build.VERSION.RELEASE);
        params.put("sys_model", Build.MODEL);
        params.put("app_version", MyApplication.getInstance().getAppVersion());
        params.put("udid", MyApplication.getInstance().getUdid());

        // The timestamp is in whole seconds, for example 12,345 ms gives "12". The signature
        // digests the salt text plus this same ts, so both fields come from one clock reading.
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("timestamp", ts);
        String signature = DigestUtil.digest("YOUR_SIGNATURE_SALT" + ts);
        params.put("signature", signature);

        // The cache is read twice here. A cached token replaces any token the caller put, because
        // the key is the same literal string.
        if (AppCache.getCachedUser() != null) {
            //token作为公共参数由此添加
            params.put("token", AppCache.getCachedUser().getToken());
        }
        return params;
    }


}
