/*
 * Wraps one OkHttpClient, built once at construction, and enqueues asynchronous calls on it; the
 * client gets the WMDNS resolver only when requested and no JVM proxy host is set. Callers tag
 * requests with a string so that cancelCall can cancel the queued and running calls with that tag.
 * The cancel-old option runs after the new call is created but before it is enqueued. The long
 * sendRequestBody appends encoded query parameters, can wrap the body for upload progress, and
 * derives a per-request client for custom timeouts or retries. Each method checks PatchProxy first
 * and returns the dispatched result when a redirect is active.
 */
package com.baidu.lbs.comwmlib.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.comwmlib.net.callback.ProgressHelper;
import com.baidu.lbs.comwmlib.net.callback.ProgressRequestListener;
import com.baidu.lbs.comwmlib.net.dns.WMDNS;
import com.baidu.lbs.comwmlib.net.interceptor.RetryInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 封装的okhttp使用
 */

public class BaseOkHttpClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only client held; cancelAll and cancelCall work through its dispatcher.
     */
    private OkHttpClient mHttpClient;
    public BaseOkHttpClient(Context context) {
        // The shorter constructors all delegate to the four-argument one, filling the missing
        // arguments with true and 600L.
        this(context, null, true, 600L);
    }

    public BaseOkHttpClient(Context context, OkHttpClient.Builder builder) {
        this(context, builder, true, 600L);
    }

    public BaseOkHttpClient(Context context, OkHttpClient.Builder builder, boolean isUseDNS) {
        this(context, builder, isUseDNS, 600L);
    }

    /**
     * @param context 上下文
     * @param builder okHttpClient.Builder
     * @param isUseDNS 是否使用DNS接管，默认true
     * @param expiredTime DNS过期时限，默认600
     */
    public BaseOkHttpClient(Context context, OkHttpClient.Builder builder, boolean isUseDNS, long expiredTime) {
        // Callers can pass null to get a plain builder; a builder they do pass is changed in
        // place, including its dns setting.
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        // 使用Http DNS
        if (isUseDNS && !hasProxy()) {
            // With a proxy configured, this step is skipped and the builder keeps whatever
            // resolver it already had.
            builder.dns(new WMDNS(context, expiredTime));
        }
        if (mHttpClient != null) {
            cancelAll();
        }
        mHttpClient = builder.build();
    }

    /**
     * 是否设置了代理
     */
    private boolean hasProxy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 788, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 788, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // https.proxyHost is read only when http.proxyHost is null or empty; either non-empty
        // value counts as a proxy.
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) {
            host = System.getProperty("https.proxyHost");
        }
        return !TextUtils.isEmpty(host);
    }

    /**
     * 取消网络请求
     */
    public void cancelAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 789, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 789, new Class[0], Void.TYPE);
        } else {
            // Cancels every queued and running call of the dispatcher, whatever its tag.
            mHttpClient.dispatcher().cancelAll();
        }
    }

    /**
     * 发送请求
     *
     * @param builder    request.builder
     * @param callback   okhttp3.callback
     * @param tag        请求tag
     * @param cancelOld  是否取消老包
     * @return Call
     */
    public Call sendRequestBody(Request.Builder builder, Callback callback, String tag, boolean cancelOld) {
        if (PatchProxy.isSupport(new Object[]{builder, callback, tag, new Byte(cancelOld ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 790, new Class[]{Request.Builder.class, Callback.class, String.class, Boolean.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{builder, callback, tag, new Byte(cancelOld ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 790, new Class[]{Request.Builder.class, Callback.class, String.class, Boolean.TYPE}, Call.class);
        }
        Request request = builder.tag(tag).build();
        Call call = mHttpClient.newCall(request);
        // The new call is not enqueued yet, so cancelling by tag here stops only the older calls
        // with the same tag, and the new one survives.
        if (cancelOld) {
            cancelCall(tag);
            Log.e("BaseOkHttpClient", "取消请求：" + tag + "---" + call);
        }
        call.enqueue(callback);
        return call;
    }

    /**
     * post请求
     *
     * @param url           请求url
     * @param params        url参数
     * @param requestBody   请求体
     * @param callback      okhttp3.callback
     * @param tag           请求tag
     * @param cancelOld     是否取消老包
     * @param progressListener 进度回调 空 表示不需要回调
     * @return call
     */
    public Call sendRequestBody(String url, RequestParams params, RequestBody requestBody, Callback callback,
                                String tag, boolean cancelOld, ProgressRequestListener progressListener,
                                CacheControl cacheControl, int connectTimeOut, int writeTimeOut, int retry, Integer retryInterval) {
        if (PatchProxy.isSupport(new Object[]{url, params, requestBody, callback, tag, new Byte(cancelOld ? (byte)1 : (byte)0), progressListener, cacheControl, new Integer(connectTimeOut), new Integer(writeTimeOut), new Integer(retry), retryInterval}, this, changeQuickRedirect, false, 791, new Class[]{String.class, RequestParams.class, RequestBody.class, Callback.class, String.class, Boolean.TYPE, ProgressRequestListener.class, CacheControl.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, params, requestBody, callback, tag, new Byte(cancelOld ? (byte)1 : (byte)0), progressListener, cacheControl, new Integer(connectTimeOut), new Integer(writeTimeOut), new Integer(retry), retryInterval}, this, changeQuickRedirect, false, 791, new Class[]{String.class, RequestParams.class, RequestBody.class, Callback.class, String.class, Boolean.TYPE, ProgressRequestListener.class, CacheControl.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.class}, Call.class);
        }

        url = getQueryUrl(url, params);

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // Stored under the String.class key, separate from the Object tag set below;
        // request().tag() returns the latter, which is what cancelCall compares.
        builder.tag(String.class, url);// 添加tag

        // With a null body the builder keeps its default GET method.
        if (null != requestBody) {
            if (progressListener != null) {
                // Only a posted body is wrapped, so progressListener has no effect when
                // requestBody is null.
                builder.post(ProgressHelper.addProgressRequestListener(requestBody, progressListener));
            } else {
                builder.post(requestBody);
            }
        }
        Request request;
        if (cacheControl == null) {
            request = builder.tag(tag).build();
        } else {
            request = builder.tag(tag).cacheControl(cacheControl).build();
        }

        OkHttpClient localHttpClient = mHttpClient;
        // Both timeouts are applied together once their sum is positive: 15 and 0 sets connect to
        // 15 s and write to 0, which OkHttp treats as no timeout.
        boolean needRebuild = (connectTimeOut + writeTimeOut) > 0;
        try {
            if (needRebuild) {
                // newBuilder shares the dispatcher with mHttpClient, so calls made on a derived
                // client are still reached by cancelAll and cancelCall.
                localHttpClient = localHttpClient.newBuilder()
                        .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                        .writeTimeout(writeTimeOut, TimeUnit.SECONDS)
                        .build();
            }

            // The retry client is built on top of the timeout client when there is one; a retry of
            // 0 or less adds no interceptor.
            if (retry > 0) {
                localHttpClient = localHttpClient.newBuilder()
                                              .addInterceptor(new RetryInterceptor.Builder()
                                              .retryCount(retry)
                                              .retryInterval(retryInterval)
                                              .build())
                                              .build();
            }
            Call call = localHttpClient.newCall(request);
            if (cancelOld) {
                cancelCall(tag);
                Log.e("BaseOkHttpClient", "取消请求：" + tag + "---" + call);
            }
            call.enqueue(callback);
            return call;
        } catch (Exception e) {
            // If building a derived client throws, for example with a negative timeout that OkHttp
            // rejects (15 and -5 sums to 10, so the rebuild is tried), the request is enqueued on
            // the last client built successfully, and cancelOld is not applied.
            Call call = localHttpClient.newCall(request);
            call.enqueue(callback);
            e.printStackTrace();
            return call;
        }
    }

    /**
     * 得到带请求参数的url
     *
     * @param url    web url
     * @param params para
     * @return final url with get method
     */
    private String getQueryUrl(String url, RequestParams params) {
        if (PatchProxy.isSupport(new Object[]{url, params}, this, changeQuickRedirect, false, 792, new Class[]{String.class, RequestParams.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, params}, this, changeQuickRedirect, false, 792, new Class[]{String.class, RequestParams.class}, String.class);
        } else if (params == null || params.getUrlParams() == null || params.getUrlParams().size() <= 0) {
            return url;
        }
        boolean first = true;
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(url);
        // Pairs are joined with "&" in entrySet order, each key and value form-encoded as UTF-8:
        // a=1 2 and b=x append a=1+2&b=x.
        for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // 单个参数编码失败时跳过，继续拼接其余参数
            try {
                if (first) {
                    first = false;
                } else {
                    urlBuilder.append("&");
                }
                urlBuilder.append(URLEncoder.encode(key, "UTF-8"));
                urlBuilder.append("=");
                urlBuilder.append(URLEncoder.encode(value, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urlBuilder.toString();
    }

    /**
     * 取消请求
     * @param tag tag
     */
    public void cancelCall(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 793, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 793, new Class[]{String.class}, Void.TYPE);
        } else if (tag != null) {
            for (Call call : mHttpClient.dispatcher().queuedCalls()) {
                // Queued calls are checked before running ones; matching uses equals on the Object
                // tag set through tag(tag), not the url tag.
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : mHttpClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }
}
