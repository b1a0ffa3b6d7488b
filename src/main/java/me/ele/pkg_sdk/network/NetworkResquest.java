/*
 * Immutable description of an outgoing request: URL, method, optional headers and an optional JSON
 * extra payload. The shorter constructors chain to the full one, defaulting to GET with null
 * headers and extra.
 */
package me.ele.pkg_sdk.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class NetworkResquest {
    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final JSONObject extra;

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    public NetworkResquest(String url) {
        this(url, METHOD_GET, null, null);
    }

    public NetworkResquest(String url, String method, Map<String, String> headers) {
        this(url, method, headers, null);
    }

    public NetworkResquest(String url, String method, Map<String, String> headers, JSONObject extra) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.extra = extra;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        // A null or empty method falls back to GET, so new NetworkResquest(url, null, null) still
        // sends a GET.
        if (TextUtils.isEmpty(method)) {
            return METHOD_GET;
        }
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
