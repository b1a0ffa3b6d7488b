/*
 * Holds one OkHttpClient and sends asynchronous requests through it, tagging each request with a
 * string so that earlier calls with the same tag can be cancelled. Requests can carry URL query
 * parameters, a form body with optional upload progress, and a cache policy. They can also take
 * per-request timeouts and retries, which are applied through a client derived from the shared
 * one. Each request made by the parameter-based method is also logged to EBLook. Construction must
 * finish before any other method is called, since all of them use mHttpClient.
 */
package com.valravel.ebai.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.look.util.EBLookUtil;
import com.valravel.ebai.net.callback.ProgressHelper;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.ProgressRequestListener;
import com.valravel.ebai.net.dns.EBOkHttpDNS;
import com.valravel.ebai.net.interceptor.RetryInterceptor;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BaseOkHttpClient {
  private OkHttpClient mHttpClient;

  public BaseOkHttpClient(Context context) {
    this(context, null);
  }

  public BaseOkHttpClient(Context context, OkHttpClient.Builder builder) {
    this(context, builder, true);
  }

  public BaseOkHttpClient(Context context, OkHttpClient.Builder builder, boolean addhttpDns) {
    this(context, builder, addhttpDns, 600L);
  }

  public BaseOkHttpClient(Context context, OkHttpClient.Builder builder, boolean addhttpDns,
      long aliveTime) {
    if (builder == null) {
      builder = new OkHttpClient.Builder();
    }
    // The custom DNS resolver is installed only when no http or https proxy host is set as a
    // system property. Without a proxy, lookups go through EBOkHttpDNS.
    if (addhttpDns && !hasProxy()) {
      builder.dns(EBOkHttpDNS.getInstance(context));
    }
    if (mHttpClient != null) {
      cancelAll();
    }
    mHttpClient = builder.build();
  }

  /***********
   * 是否设置了系统代理（http.proxyHost / https.proxyHost）
   *******/
  private boolean hasProxy() {
    boolean hasDefaultProxy = false;
    // The http property wins. The https property is read only when the http one is empty.
    String userProxy = System.getProperty("http.proxyHost");
    if (TextUtils.isEmpty(userProxy)) {
      userProxy = System.getProperty("https.proxyHost");
    }
    if (!TextUtils.isEmpty(userProxy)) {
      hasDefaultProxy = true;
    }
    return hasDefaultProxy;
  }

  /*****************
   * Cancels all queued and running requests.
   ***************/
  public void cancelAll() {
    mHttpClient.dispatcher().cancelAll();
  }

  /************
   * 发送请求（request）-- RequestBody 已定义好
   ***************/
  public Call sendRequestBody(Request.Builder reqBuilder, Callback callback, String tag,
      boolean stopPreviousReq) {
    // The caller's builder is modified by tag() before build, so its tag stays set if the builder
    // is reused.
    Request request = reqBuilder.tag(tag).build();
    Call call = mHttpClient.newCall(request);
    // Cancelling happens before enqueue, so the new call is not yet in the dispatcher and is not
    // cancelled along with the old ones.
    if (stopPreviousReq) {//取消之前同 tag 的请求
      cancelCall(tag);
      Log.e("BaseOkHttpClient", "取消请求：" + tag + "---" + call);
    }
    call.enqueue(callback);
    return call;
  }


  /*******发送请求（request）并异步回调**/
  public Call sendRequestBody(String url, RequestParams params, RequestParams bodyParams,
      Callback callback, String tag, boolean stopPreviousReq,
      ProgressRequestListener progressRequestListener, CacheControl cacheControl, int readTimeouts,
      int writeTimeouts, int retryCount, Integer retryInterval) {
    String queryUrl = getQueryUrl(url, params);
    Request.Builder reqBuilder = new Request.Builder();
    reqBuilder.url(queryUrl);
    // This typed String tag lives apart from the Object tag set below. request.tag() and
    // cancelCall match on the caller's tag, not on this URL.
    reqBuilder.tag(String.class, queryUrl);
    Call call;
    if (bodyParams != null) {
      RequestBody requestBody = bodyParams.buildRequestBody();
      //带进度的 RequestBody
      if (progressRequestListener != null) {
        requestBody = ProgressHelper.addProgressRequestListener(requestBody,
            progressRequestListener);
      }
      reqBuilder.post(requestBody);
    }
    // An empty tag is replaced by a random id, so each such request gets its own tag, and
    // stopPreviousReq then cancels nothing.
    if (TextUtils.isEmpty(tag)) {
      tag = EBLookUtil.getUuid();
    }
    Request request;//设置缓存策略（仅针对get方法有效）
    if (cacheControl == null) {
      request = reqBuilder.tag(tag).build();
    } else {
      request = reqBuilder.tag(tag).cacheControl(cacheControl).build();
    }
    // Clients made with newBuilder share the dispatcher with mHttpClient, so cancelCall and
    // cancelAll still reach calls sent through a derived client.
    OkHttpClient okHttpClient = mHttpClient;
    try {
      // Both timeouts are set as soon as their sum is positive. For example, read 10 and write 0
      // gives a write timeout of 0, which OkHttp treats as no timeout.
      if (readTimeouts + writeTimeouts > 0) {//读、写  超时时间
        okHttpClient = okHttpClient.newBuilder()
            .readTimeout(readTimeouts, TimeUnit.SECONDS)
            .writeTimeout(writeTimeouts, TimeUnit.SECONDS)
            .build();
      }
      //添加重试拦截器
      if (retryCount > 0) {
        // This is built on top of the timeout client when both apply, so one call can carry the
        // new timeouts and the retry interceptor.
        okHttpClient = okHttpClient.newBuilder()
            .addInterceptor(
                new RetryInterceptor.Builder().retryCount(retryCount).retryInterval(retryInterval)
                    .build())
            .build();
      }
      call = okHttpClient.newCall(request);

      if (stopPreviousReq) {//取消之前同 tag 的请求
        cancelCall(tag);
        Log.e("BaseOkHttpClient", "取消请求：" + tag + "---" + call);
      }
      call.enqueue(callback);
    } catch (Exception e) {
      // When building or enqueuing fails, the request is sent through whichever client was
      // assigned last, and the cancel step is skipped.
      call = okHttpClient.newCall(request);
      call.enqueue(callback);
      e.printStackTrace();
    }
    // The logged url is the one passed in, without the query string. The resolved tag is logged,
    // so a generated id shows up here.
    logNet(tag, url, params, bodyParams);
    return call;
  }

  /************
   * 根据get 参数params 获取最终的 get Url（包含参数的）
   ****************/
  private String getQueryUrl(String url, RequestParams params) {
    // A null or empty parameter map returns the url untouched, with no "?" added.
    if (params == null || params.getUrlParams() == null || params.getUrlParams().size() <= 0) {
      return url;
    }
    StringBuilder sb = new StringBuilder();
    // A url that already holds "?" ends where the query begins (as "/arena/api/getcaptcha?" does).
    sb.append(url).append(url.contains("?") ? "" : "?");
    // "&" is written before every pair but the first. For example, {a=1, b=x y} on "/p" gives
    // "/p?a=1&b=x+y", because URLEncoder encodes a space as "+".
    boolean isFirst = true;
    for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      try {
        if (isFirst) {
          isFirst = false;
        } else {
          sb.append("&");
        }
        sb.append(URLEncoder.encode(key, "UTF-8"))
            .append("=")
            .append(URLEncoder.encode(value, "UTF-8"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return sb.toString();
  }

  /******************
   * 取消tag 对应的请求
   *********************/
  public void cancelCall(String tag) {
    // A null tag cancels nothing, and so does a tag no call carries.
    if (tag == null) return;
    // Both queued and running calls are checked, because a matching call may still be waiting for
    // a dispatcher slot or already be in flight.
    for (Call call : mHttpClient.dispatcher().queuedCalls()) {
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

  /**
   * EBLook 网络请求监控--- 网络请求
   */
  public void logNet(String netId, String url, RequestParams getParams,
      RequestParams postParams) {
    Map<String, Object> netParams = new HashMap<>();
    netParams.put("tag", netId);
    netParams.put("url", url);
    if (getParams != null && getParams.getUrlParams() != null
        && getParams.getUrlParams().size() > 0) {
      netParams.put("getParams", getParams.getUrlParams());
    }
    if (postParams != null) {
      Map<String, String> postValueMap = postParams.getUrlParams();
      if (postValueMap != null && postValueMap.size() > 0) {
        netParams.put("postParams", postValueMap);
      }
      Map<String, File> postFileMap = postParams.getFileParams();
      if (postFileMap != null && postFileMap.size() > 0) {
        // Of all file parameters, only the one keyed "file" is logged, as its canonical path. A
        // failure to resolve that path just leaves the entry out.
        File file = postFileMap.get("file");
        if (file != null) {
          try {
            netParams.put("fileParams", file.getCanonicalPath());
          } catch (IOException e) {
            e.printStackTrace();
          } catch (SecurityException e) {
            e.printStackTrace();
          }
        }
      }
    }
    // The map is logged at Verbose level under the "server_json" category, with the event name
    // "request".
    EBLookSt.logNet("request", netParams, LogLevel.Verbose, "server_json", null);
  }

}
