/*
 * WMOkHttpClient that passes the request URL through a list of UrlRedirector objects before
 * delegating to the parent's sendRequest. Redirectors are added with addRedirector and run in
 * insertion order on one shared StringBuilder, so each sees the edits of those before it. Each
 * overridden sendRequest overload rewrites only the URL and forwards its other arguments
 * unchanged.
 */
package com.baidu.lbs.net.redirectwmclient;

import com.baidu.lbs.xinlingshou.net.redirect.UrlRedirector;
import android.content.Context;

import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.WMOkHttpClient;
import com.baidu.lbs.comwmlib.net.callback.UIProgressRequestListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public class RedirectWMHttpClient extends WMOkHttpClient {

    /**
     * Starts empty; with no redirectors added, URLs pass through unchanged.
     */
    private List<UrlRedirector> redirectors = new ArrayList<>();

    public RedirectWMHttpClient(Context context) {
        // Constructors chain down to the four-argument one, defaulting to no builder, retry
        // enabled and an extra-long timeout of 600 seconds.
        this(context, null);
    }

    public RedirectWMHttpClient(Context context, OkHttpClient.Builder builder) {
        this(context, builder, true);
    }

    public RedirectWMHttpClient(Context context, OkHttpClient.Builder builder, boolean enableRetry) {
        this(context, builder, enableRetry, 600);
    }

    public RedirectWMHttpClient(Context context, OkHttpClient.Builder builder, boolean enableRetry,
                                long extraLongTimeoutSecond) {
        super(context, builder, enableRetry, extraLongTimeoutSecond);
    }

    /**
     * 添加URL重定向器。
     *
     * @param redirector 添加的重定向实现类
     */
    public void addRedirector(UrlRedirector redirector) {
        // Duplicates are allowed, so adding the same redirector twice makes it run twice on each
        // URL.
        redirectors.add(redirector);
    }

    private String redirectUrl(String url) {
        StringBuilder stringBuilder = new StringBuilder(url);
        for (UrlRedirector redirector : redirectors) {
            // The value redirect returns is not used; only changes made in place to stringBuilder
            // reach the final URL.
            redirector.redirect(stringBuilder);
        }
        return stringBuilder.toString();
    }

    @Override
    public Call sendRequest(String requestUrl, RequestParams headers, RequestParams params, Callback callback) {
        // With no redirectors, redirectUrl just copies the URL and the call behaves like the
        // parent's.
        return super.sendRequest(redirectUrl(requestUrl), headers, params, callback);
    }

    @Override
    public Call sendRequest(String requestUrl, RequestParams headers, RequestParams params, Callback callback,
                            String TAG, boolean needHttpCache) {
        return super.sendRequest(redirectUrl(requestUrl), headers, params, callback, TAG, needHttpCache);
    }

    @Override
    public Call sendRequest(String requestUrl, RequestParams headers, RequestParams params, Callback callback,
                            String TAG, boolean needHttpCache, CacheControl cacheControl) {
        return super.sendRequest(redirectUrl(requestUrl), headers, params, callback, TAG, needHttpCache, cacheControl);
    }

    @Override
    public Call sendRequest(String requestUrl, RequestParams headers, RequestParams params, Callback callback,
                            int type, String TAG, boolean needHttpCache, CacheControl cacheControl, int readTimeout,
                            int writeTimeout) {
        // The type, cache control and read and write timeouts go to the parent untouched; only
        // requestUrl is rewritten.
        return super.sendRequest(redirectUrl(requestUrl), headers, params, callback, type, TAG, needHttpCache,
                cacheControl,
                readTimeout, writeTimeout);
    }

    @Override
    public Call sendRequest(String requestUrl, RequestParams headers, RequestParams params, Callback callback, String
            TAG, boolean needHttpCache, UIProgressRequestListener listener) {
        // The progress listener is forwarded as is, so upload progress reporting is left to the
        // parent.
        return super.sendRequest(redirectUrl(requestUrl), headers, params, callback, TAG, needHttpCache, listener);
    }
}
