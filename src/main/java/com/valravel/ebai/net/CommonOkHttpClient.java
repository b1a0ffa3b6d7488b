/*
 * Sends HTTP requests through many sendRequest overloads that fill the arguments a caller leaves
 * out and funnel into the twelve-argument sendRequest, which passes everything on to the inherited
 * sendRequestBody. Missing int arguments become 0, objects null and isPost false, so each shorter
 * form equals the full form with those defaults. The full method only reorders its arguments, and
 * the base class decides how the request is built and sent. Subclasses can override single
 * overloads, because every overload reaches the full form through a virtual call.
 */
package com.valravel.ebai.net;

import android.content.Context;

import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.UIProgressRequestListener;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public class CommonOkHttpClient extends BaseOkHttpClient {

    /**
     * Each constructor hands its arguments unchanged to the matching BaseOkHttpClient constructor,
     * so any defaults for builder, signing or timeout come from the base class or from subclasses
     * such as RedirectHttpClient.
     */
    public CommonOkHttpClient(Context context) {
        super(context);
    }

    public CommonOkHttpClient(Context context, OkHttpClient.Builder builder) {
        super(context, builder);
    }

    public CommonOkHttpClient(Context context, OkHttpClient.Builder builder, boolean signIsEnable) {
        super(context, builder, signIsEnable);
    }

    public CommonOkHttpClient(Context context, OkHttpClient.Builder builder, boolean signIsEnable, long tokenSignUpdateTimeout) {
        super(context, builder, signIsEnable, tokenSignUpdateTimeout);
    }

    /**
     * Simplest form: the request uses 0 for both media types and both timeouts, null for the tag,
     * listener and cache control, and false for isPost.
     */
    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback) {
        return sendRequest(url, headers, params, responseCallback, 0, 0, null, false, null, null, 0, 0);
    }

    /**
     * The restrictMode string is passed into the actionTag slot of the full method, so it reaches
     * sendRequestBody as the request tag.
     */
    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, String restrictMode, boolean isPost) {
        return sendRequest(url, headers, params, responseCallback, 0, 0, restrictMode, isPost, null, null, 0, 0);
    }

    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, CacheControl cacheControl) {
        return sendRequest(url, headers, params, responseCallback, 0, 0, null, false, null, cacheControl, 0, 0);
    }

    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, UIProgressRequestListener progressRequestListener) {
        return sendRequest(url, headers, params, responseCallback, 0, 0, null, false, progressRequestListener, null, 0, 0);
    }

    /**
     * The two ints are connTimeout and writeTimeout, and they fill the last two slots;
     * paramsPosition stays 0, so this form cannot be mixed up with the single-int paramsPosition
     * form below.
     */
    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, int connTimeout, int writeTimeout) {
        return sendRequest(url, headers, params, responseCallback, 0, 0, null, false, null, null, connTimeout, writeTimeout);
    }

    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, String restrictMode, boolean isPost, CacheControl cacheControl) {
        return sendRequest(url, headers, params, responseCallback, 0, 0, restrictMode, isPost, null, cacheControl, 0, 0);
    }

    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, String restrictMode, boolean isPost, UIProgressRequestListener progressRequestListener) {
        return sendRequest(url, headers, params, responseCallback, 0, 0, restrictMode, isPost, progressRequestListener, null, 0, 0);
    }

    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, String restrictMode, boolean isPost, int connTimeout, int writeTimeout) {
        return sendRequest(url, headers, params, responseCallback, 0, 0, restrictMode, isPost, null, null, connTimeout, writeTimeout);
    }

    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, String restrictMode, boolean isPost, CacheControl cacheControl, int connTimeout, int writeTimeout) {
        return sendRequest(url, headers, params, responseCallback, 0, 0, restrictMode, isPost, null, cacheControl, connTimeout, writeTimeout);
    }

    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, String restrictMode, boolean isPost, UIProgressRequestListener progressRequestListener, int connTimeout, int writeTimeout) {
        return sendRequest(url, headers, params, responseCallback, 0, 0, restrictMode, isPost, progressRequestListener, null, connTimeout, writeTimeout);
    }

    /**
     * The widest form without paramsPosition: a listener and a cache control can be given
     * together, while both media types stay 0.
     */
    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, String restrictMode, boolean isPost, UIProgressRequestListener progressRequestListener, CacheControl cacheControl, int connTimeout, int writeTimeout) {
        return sendRequest(url, headers, params, responseCallback, 0, 0, restrictMode, isPost, progressRequestListener, cacheControl, connTimeout, writeTimeout);
    }

    /**
     * A single int is taken as paramsPosition and lands in the paramsMediaType slot of the full
     * method, while requestMediaType stays 0.
     */
    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, int paramsPosition) {
        return sendRequest(url, headers, params, responseCallback, paramsPosition, 0, null, false, null, null, 0, 0);
    }

    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, int paramsPosition, String restrictMode, boolean isPost) {
        return sendRequest(url, headers, params, responseCallback, paramsPosition, 0, restrictMode, isPost, null, null, 0, 0);
    }

    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, int paramsPosition, CacheControl cacheControl) {
        return sendRequest(url, headers, params, responseCallback, paramsPosition, 0, null, false, null, cacheControl, 0, 0);
    }

    /**
     * Three ints after the callback mean paramsPosition, connTimeout and writeTimeout, in that
     * order; Java tells this apart from the two-int timeout form by the argument count.
     */
    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, int paramsPosition, int connTimeout, int writeTimeout) {
        return sendRequest(url, headers, params, responseCallback, paramsPosition, 0, null, false, null, null, connTimeout, writeTimeout);
    }

    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, int paramsPosition, CacheControl cacheControl, int connTimeout, int writeTimeout) {
        return sendRequest(url, headers, params, responseCallback, paramsPosition, 0, null, false, null, cacheControl, connTimeout, writeTimeout);
    }

    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, int paramsPosition, String restrictMode, boolean isPost, CacheControl cacheControl) {
        return sendRequest(url, headers, params, responseCallback, paramsPosition, 0, restrictMode, isPost, null, cacheControl, 0, 0);
    }

    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, int paramsPosition, String restrictMode, boolean isPost, int connTimeout, int writeTimeout) {
        return sendRequest(url, headers, params, responseCallback, paramsPosition, 0, restrictMode, isPost, null, null, connTimeout, writeTimeout);
    }

    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, int paramsPosition, String restrictMode, boolean isPost, CacheControl cacheControl, int connTimeout, int writeTimeout) {
        return sendRequest(url, headers, params, responseCallback, paramsPosition, 0, restrictMode, isPost, null, cacheControl, connTimeout, writeTimeout);
    }

    /**
     * The only short form that sets requestMediaType; it always sends a null progress listener, so
     * callers needing both must use the full method.
     */
    public Call sendRequest(String url, RequestParams headers, RequestParams params, Callback responseCallback, int paramsPosition, int requestMediaType, String restrictMode, boolean isPost, CacheControl cacheControl, int connTimeout, int writeTimeout) {
        return sendRequest(url, headers, params, responseCallback, paramsPosition, requestMediaType, restrictMode, isPost, null, cacheControl, connTimeout, writeTimeout);
    }

    /**
     * @param actionTag         表示请求的tag，用来区分请求的
     * @param responseCallback  返回体
     * @param requestMediaType  媒体类型
     * @param cacheControl      缓存控制
     * @param paramsMediaType   提交的paramType
     * @param readTimeout       读超时时间
     * @param writeTimeout      写超时时间
     */
    public Call sendRequest(final String url, final RequestParams headers, final RequestParams params,
                            final Callback responseCallback, int paramsMediaType, int requestMediaType,
                            final String actionTag, final boolean isPost, final UIProgressRequestListener progressRequestListener,
                            CacheControl cacheControl, int readTimeout, int writeTimeout) {
        // Arguments are reordered so the two media types go last, and the value that callers of
        // the shorter forms name connTimeout arrives in the readTimeout slot. Example:
        // sendRequest(url, h, p, cb, "tag", true) reaches here as paramsMediaType 0,
        // requestMediaType 0, actionTag "tag", isPost true, and is sent on as sendRequestBody(url,
        // h, p, cb, "tag", true, null, null, 0, 0, 0, 0).
        return sendRequestBody(url, headers, params, responseCallback, actionTag, isPost, progressRequestListener, cacheControl, readTimeout, writeTimeout, paramsMediaType, requestMediaType);
    }

}
