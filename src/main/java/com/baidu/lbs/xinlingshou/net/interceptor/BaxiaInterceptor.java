/*
 * Stamps each outgoing OkHttp request with security and device headers, refuses requests whose
 * host-and-path key is still inside a server-imposed wait period, and passes responses the
 * security component flags to its processing step. A shared map from URL key to block end time
 * links the two halves: the request path reads it under a read lock, and the callback writes it
 * under the write lock. When the callback asks for a retry, the same request is sent once more
 * through the chain, and that second response is returned without further processing.
 */
package com.baidu.lbs.xinlingshou.net.interceptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.middletier.IMiddleTierGenericComponent;
import com.alibaba.wireless.security.open.middletier.fc.FCAction;
import com.alibaba.wireless.security.open.middletier.fc.IFCActionCallback;
import com.alibaba.wireless.security.open.middletier.fc.IFCComponent;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.NumberUtil;
import com.baidu.lbs.xinlingshou.manager.PaganiniManager;
import com.baidu.lbs.xinlingshou.utils.TtidUtil;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.TimeUtils;
import com.ut.device.UTDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import me.ele.paganini.Paganini;

import mtopsdk.mtop.global.SDKUtils;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaxiaInterceptor implements Interceptor {

  private Context context = AppUtils.getApplicationContext();

  /**
   * Null when setup threw SecException; baxiaProcess then skips processing, and getFCPluginVersion
   * falls back to an empty string through its catch.
   */
  private IFCComponent component;
  private IMiddleTierGenericComponent middleTierComponent;
  private Handler handler;
  /**
   * Maps a host/path key to the time in TimeUtils.getCurTimeMills units until which requests to it
   * are refused.
   */
  private HashMap<String, Long> sleepMap;
  private ReentrantReadWriteLock lock;

  public BaxiaInterceptor() {
    // Each component is set up in its own try, so a failure of one leaves the other usable.
    try {
      component = SecurityGuardManager.getInstance(context).getInterface(IFCComponent.class);
      HashMap<String, Object> params = new HashMap<>();
      params.put("key_login_module", true);
      component.setUp(context, params);
    } catch (SecException e) {
      component = null;
    }
    try {
      middleTierComponent = SecurityGuardManager.getInstance(context).getInterface(
                IMiddleTierGenericComponent.class);
      HashMap<String, Object> params = new HashMap<>();
      params.put("auth_code", "");
      middleTierComponent.init(params);
    } catch (SecException e) {
      middleTierComponent = null;
    }
    // Main-looper handler, so alerts posted from network threads are shown on the UI thread.
    handler = new Handler(Looper.getMainLooper());
    sleepMap = new HashMap<>();
    lock = new ReentrantReadWriteLock();
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // 添加paganini的requestId
    String requestId = PaganiniManager.getInstance().snifferNetworkRequest(
            chain.request().url().toString(), chain.request().body());

    // Most headers are removed before being added so a value set earlier is replaced, not
    // duplicated, since addHeader appends; x-utdid and x-app-ver are only added.
    Request request = chain.request().newBuilder()
            .removeHeader("x-bx-version")
            .removeHeader("x-devid")
            .removeHeader("pgiRequestId")
            .removeHeader("x-mini-wua")
            .removeHeader("x-umt")
            .removeHeader("x-pv")
            .removeHeader("x-appkey")
            .removeHeader("x-t")
            .removeHeader("x-ttid")
            .addHeader("x-bx-version", getFCPluginVersion())
            .addHeader("x-utdid", UTDevice.getUtdid(context))
            .addHeader("x-app-ver", "6.34.2")
            .addHeader("pgiRequestId", requestId)
            .addHeader("x-mini-wua", getMiniWua())
            .addHeader("x-umt", Paganini.getInstance(AppUtils.getApplicationContext()).getUmidToken())
            .addHeader("x-pv", "6.3")
            .addHeader("x-appkey", PushManager.APP_KEY)
            .addHeader("x-t", String.valueOf(SDKUtils.getCorrectionTime()))
            .addHeader("x-ttid", TtidUtil.getTtid4Security())
            .build();

    // The wait check runs before proceed, so a blocked key throws IOException without a network
    // call; the response then goes through processing, which may replace it.
    return baxiaProcess(chain, request, chain.proceed(baxiaWaitJudge(request)), requestId);
  }

  /**
   * Each header name maps to a one-element list; when a name repeats, the later value overwrites
   * the earlier one. Returns null when there are no headers.
   */
  private HashMap<String, List<String>> convertHeaders(Headers headers) {
    if (headers == null || headers.size() < 1) {
      return null;
    }

    HashMap<String, List<String>> m = new HashMap<>();
    for (int i = 0, size = headers.size(); i < size; i++) {
      List<String> list = new ArrayList<>();
      list.add(headers.value(i));
      m.put(headers.name(i), list);
    }
    return m;
  }

  private String getFCPluginVersion() {
    try {
      return component.getFCPluginVersion();
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Returns an empty string when the component is missing, the call throws or the result map is
   * null or empty.
   */
  private String getMiniWua() {
    try {
      if (middleTierComponent == null) {
        return "";
      }

      HashMap<String, Object> params = new HashMap<>();
      params.put("env", 0);
      HashMap<String, String> miniWua = middleTierComponent.getMiniWua(params);
      if (miniWua != null && !miniWua.isEmpty()) {
        return miniWua.get("x-miniwua");
      }
    } catch (Exception e) {

    }
    return "";
  }

  @SuppressWarnings("unused")
  private String getWua() {
    try {
      if (middleTierComponent == null) {
        return "";
      }

      HashMap<String, Object> params = new HashMap<>();
      params.put("env", 0);
      HashMap<String, String> wua = middleTierComponent.getWua(params);
      if (wua != null && !wua.isEmpty()) {
        return wua.get("wua");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "";
  }

  private String getUrl(HttpUrl httpUrl) {
    if (httpUrl == null || TextUtils.isEmpty(httpUrl.host()) || CollectionUtil.isEmpty(httpUrl.encodedPathSegments())) {
      return null;
    }

    StringBuilder builder = new StringBuilder();
    builder.append(httpUrl.host());
    for (String p : httpUrl.encodedPathSegments()) {
      builder.append('/');
      builder.append(p);
    }
    return builder.toString();
  }

  private Request baxiaWaitJudge(Request request) throws IOException {
    try {
      lock.readLock().lock();
      String key = getUrl(request.url());
      // A URL with no entry gets 0, which becomes negative after subtracting the current time, so
      // it passes.
      long sleep = sleepMap.containsKey(key) ? sleepMap.get(key) : 0;
      // Now the milliseconds left in the block; for example a stored end of 10,000 at time 9,400
      // leaves 600, so the request is refused, as it also is at exactly 0.
      sleep -= TimeUtils.getCurTimeMills();
      if (sleep >= 0) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            AlertMessage.show("网络数据被拦截，请稍后重试");
          }
        });
        throw new IOException(key + "处于霸下时间限制阶段, 拦截时间为" + sleep);
      }
    } finally {
      lock.readLock().unlock();
    }

    return request;
  }

  /**
   * Any exception inside is swallowed and the original response is returned.
   */
  private Response baxiaProcess(Chain chain, Request request, Response response, String requestId) {
    try {
      int httpStatusCode = response.code();
      String xConfigInfo = null;
      HashMap<String, List<String>> headerFields = convertHeaders(response.headers());
      xConfigInfo = response.headers().get("x-echo-requestid");
      PaganiniManager.getInstance().snifferNetworkResponse(response.request().url().toString(), requestId, httpStatusCode,
              xConfigInfo, response);
      if (component != null && component.needFCProcessOrNot(httpStatusCode, headerFields, IFCComponent.ResponseHeaderType.KVL)) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);

        BaxiaCallback callback = new BaxiaCallback(request, countDownLatch, atomicBoolean);
        component.processFCContent(httpStatusCode, headerFields, callback, IFCComponent.ResponseHeaderType.KVL);

        try {
          // Blocks the network thread until the callback counts down or 60 seconds pass; on
          // timeout or interrupt the flag is still false and the original response is kept.
          countDownLatch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {

        }

        if (atomicBoolean.get()) {
          // The first response is closed before the retry so its resources are released.
          response.close();
          return chain.proceed(request);
        }
      }
    } catch (Exception e) {

    }

    return response;
  }

  /**
   * Bridges the asynchronous processing result back to the thread waiting in baxiaProcess through
   * the shared latch and flag.
   */
  public class BaxiaCallback implements IFCActionCallback {

    private final Request request;
    private final CountDownLatch latch;
    private final AtomicBoolean needRetry;

    private BaxiaCallback(Request request, CountDownLatch latch, AtomicBoolean needRetry) {
      this.request = request;
      this.latch = latch;
      this.needRetry = needRetry;
    }

    /**
     * The flag is set before the countdown, so the waiting thread sees the final value once await
     * returns.
     */
    private void notifyComplete(boolean retry) {
      needRetry.set(retry);
      latch.countDown();
    }

    @Override
    public void onAction(long taskId, FCAction.FCMainAction mainAction, long subAction, HashMap resultData) {
      if (mainAction == FCAction.FCMainAction.FAIL) {
        // A flow-limit sub-action shows an alert and records a block ending at now plus bx-sleep;
        // for example bx-sleep 5000 at time T blocks the key until T+5000. bx-sleep may arrive as
        // a Long or a String.
        if ((FCAction.FCSubAction.FL.getValue() & subAction) != 0) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              AlertMessage.show("网络数据被拦截，请稍后重试");
            }
          });

          Object vSleep = resultData == null ? null : resultData.get("bx-sleep");
          long sleep = 0;
          if (vSleep instanceof Long) {
            sleep = (long) vSleep;
          } else if (vSleep instanceof String) {
            sleep = NumberUtil.String2Long((String) vSleep);
          }

          String key = getUrl(request.url());
          if (sleep != 0 && !TextUtils.isEmpty(key)) {
            try {
              lock.writeLock().lock();
              sleepMap.put(key, TimeUtils.getCurTimeMills() + sleep);
            } finally {
              lock.writeLock().unlock();
            }
          } else {
            // With no sleep value or no key, nothing is recorded and no retry is requested.
            notifyComplete(false);
            return;
          }
        } else if ((FCAction.FCSubAction.LOGIN.getValue() & subAction) != 0) {
          // A login sub-action triggers a re-login tagged with "Baxia".
          LoginManager.getInstance().reLogin("Baxia");
        }
      }

      // Only a RETRY main action requests a resend; the FAIL paths finish with the flag false.
      notifyComplete(mainAction == FCAction.FCMainAction.RETRY);
    }

    @Override
    public void onPreAction(long taskId, boolean isRetry) {

    }
  }
}
