/*
 * Rewrites each outgoing request to target an IP address resolved through HttpDNSUtil with a cache
 * time of mCacheTime, and keeps the original host name in the host header. A request whose host
 * resolves to nothing passes on unchanged.
 */
package com.valravel.ebai.net.dns;

import android.content.Context;

import com.baidu.lbs.comwmlib.net.dns.HttpDNSUtil;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDNSInterceptor implements Interceptor {

  private transient static IpChange $ipChange;

  private Context context;
  private long mCacheTime = 60;

  public HttpDNSInterceptor(Context context, long mCacheTime) {
    this.context = context;
    this.mCacheTime = mCacheTime;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    if (AndroidInstantRuntime.support($ipChange, "-452461969")) {
      return (Response) $ipChange.ipc$dispatch("-452461969", new Object[]{this, chain});
    }
    Request request = chain.request();
    HttpUrl httpUrl = request.url();
    String url = httpUrl.toString();
    String host = httpUrl.host();
    List<String> list = HttpDNSUtil.getIPByHost(context, host, mCacheTime);
    String ip = null;
    // Only the first resolved address is used; a null or empty list leaves ip null and skips the
    // rewrite.
    if (list != null && list.size() > 0)
      ip = list.get(0);
    Request.Builder requestBuilder = request.newBuilder();
    if (ip != null) {
      requestBuilder.url(HttpDNSUtil.getIpUrl(url, host, ip));
      // The URL now names an IP, so this header carries the original host name to the server.
      requestBuilder.header("host", host);
    }
    return chain.proceed(requestBuilder.build());
  }
}
