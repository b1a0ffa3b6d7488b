/*
 * Rewrites request URLs before sending by passing each URL through a list of registered
 * UrlRedirector objects, then hands the result to the CommonOkHttpClient overload of the same
 * shape. Only the five overloads overridden here apply the rewrite; every other overload sends the
 * URL as given. Redirectors must be added with addRedirector before the calls they should affect.
 */
package com.valravel.ebai.net;

import android.content.Context;

import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.UIProgressRequestListener;
import com.baidu.lbs.xinlingshou.net.redirect.UrlRedirector;

import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public class RedirectHttpClient extends CommonOkHttpClient {

    /**
     * Applied in the order they were added; an empty list leaves URLs unchanged.
     */
    private List<UrlRedirector> redirectors = new ArrayList<>();

    public RedirectHttpClient(Context context) {
        this(context, null);
    }

    public RedirectHttpClient(Context context, OkHttpClient.Builder builder) {
        this(context, builder, true);
    }

    public RedirectHttpClient(Context context, OkHttpClient.Builder builder, boolean signIsEnable) {
        // Defaults without a builder are signing enabled and a tokenSignUpdateTimeout of 600L,
        // passed on unchanged to the base constructor.
        this(context, builder, signIsEnable, 600L);
    }

    public RedirectHttpClient(Context context, OkHttpClient.Builder builder, boolean signIsEnable, long tokenSignUpdateTimeout) {
        super(context, builder, signIsEnable, tokenSignUpdateTimeout);
    }

    public void addRedirector(UrlRedirector redirector) {
        redirectors.add(redirector);
    }

    private String redirectUrl(String url) {
        // One shared StringBuilder lets each redirector edit the URL in place and see the edits of
        // earlier ones; a null url throws NullPointerException here.
        final StringBuilder builder = new StringBuilder(url);
        for (UrlRedirector redirector : redirectors) {
            redirector.redirect(builder);
        }
        return builder.toString();
    }

    /**
     * The super call ends in the twelve-argument sendRequest, which is not overridden here, so the
     * URL is rewritten exactly once per request.
     */
    @Override
    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback) {
        return super.sendRequest(redirectUrl(url), headers, params, responseCallback);
    }

    @Override
    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, String restrictMode, boolean isPost) {
        return super.sendRequest(redirectUrl(url), headers, params, responseCallback, restrictMode, isPost);
    }

    @Override
    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, String restrictMode, boolean isPost, CacheControl cacheControl) {
        return super.sendRequest(redirectUrl(url), headers, params, responseCallback, restrictMode, isPost, cacheControl);
    }

    /**
     * Overrides the ten-argument paramsPosition form, which sets a cache control and both
     * timeouts, so requests using it are redirected as well.
     */
    @Override
    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, int paramsPosition, String restrictMode, boolean isPost, CacheControl cacheControl, int connTimeout, int writeTimeout) {
        return super.sendRequest(redirectUrl(url), headers, params, responseCallback, paramsPosition, restrictMode, isPost, cacheControl, connTimeout, writeTimeout);
    }

    @Override
    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, String restrictMode, boolean isPost, UIProgressRequestListener progressRequestListener) {
        return super.sendRequest(redirectUrl(url), headers, params, responseCallback, restrictMode, isPost, progressRequestListener);
    }

}
