// Stand-in for the risk-control SDK (device fingerprint and traffic sniffing against a server that
// can't be had): it keeps what the app hands it, has no device token, and reports nothing.
package me.ele.paganini;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

import okhttp3.RequestBody;

public class Paganini {
    private static volatile Paganini instance;
    private static Context context;

    private String appKey;
    private Map<String, Object> params;
    private String userId;

    private Paganini() {
    }

    public static Paganini getInstance(Context ctx) {
        if (instance == null) {
            synchronized (Paganini.class) {
                if (instance == null) {
                    context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
                    instance = new Paganini();
                }
            }
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public void initialize(String appKey, Map<String, Object> params) {
        this.appKey = appKey;
        this.params = params;
    }

    public void startLite(Map<String, Object> params) {
    }

    public void setUserID(String userId) {
        this.userId = userId;
    }

    /** No token: the server that issues it is not reachable. */
    public String getUmidToken() {
        return "";
    }

    /** A trace id that ties the response to this request. */
    public String snifferNetworkRequest(String phase, String userId, String userAgent, RequestBody body) {
        return UUID.randomUUID().toString();
    }

    public void snifferNetworkResponse(String phase, String traceId, String userId, String userAgent,
                                       int status, String requestId, Object response) {
    }
}
