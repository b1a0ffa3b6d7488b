/*
 * Rewrites each request's URL using an address looked up for its host through HttpDNSUtil, then
 * sends it on. The first address returned by getIPByHost is used, the new URL comes from getIpUrl,
 * and the Host header keeps the original host name. With no address the request goes out
 * unchanged.
 */
package com.baidu.lbs.comwmlib.net.dns;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDNSInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long mCacheTime = 60L;
    private Context context;

    public HttpDNSInterceptor(Context context, long cacheTime) {
        this.context = context;
        mCacheTime = cacheTime;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, 859, new Class[]{Interceptor.Chain.class}, Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, 859, new Class[]{Interceptor.Chain.class}, Response.class);
        }
        Request request = chain.request(); // 原生请求
        HttpUrl httpUrl = request.url();
        String originURLString = httpUrl.toString(); //原生URL
        String originHost = httpUrl.host(); //原生host

        String ip = null;

        // 请求HTTPDNS获取IP
        List<String> ips = HttpDNSUtil.getIPByHost(context,originHost, mCacheTime);
        // A null or empty list leaves ip null, so neither the URL nor the headers are touched.
        if (ips != null && ips.size() > 0) {
            ip = ips.get(0); // 默认取第一个
        }

        Request.Builder builder = request.newBuilder();

        if (ip != null) {
            // 替换url
            String realUrl = HttpDNSUtil.getIpUrl(originURLString, originHost, ip);
            builder.url(realUrl);
            // 设置Header Host字段
            builder.header("host", originHost);
        }
        request = builder.build();
        Response response = chain.proceed(request);
        return response;
    }
}
