/*
 * Turns the raw HTTP callback into onSuccess and onFailure hooks that subclasses override.
 * onResponse reads the stream into a string through CouponHelper. Status 200 with a non-empty body
 * counts as success, and anything else goes through onFail. Both outcomes are posted to a shared
 * main-looper Handler, so the hooks can touch views. Failures are also reported to EIMApfUtils
 * with the options from setOptions and the last response headers.
 */
package me.ele.im.uikit.negativerating;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.CallSuper;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import me.ele.im.base.log.LogMsg;
import me.ele.im.uikit.EIMApfUtils;
import me.ele.im.uikit.coupon.CouponHelper;
import me.ele.im.uikit.network.EIMHttpService;
import me.ele.im.uikit.network.EIMNetworkOptions;

public class NaviResponseCallback implements EIMHttpService.ResponseCallback<Object> {
  String TAG = "NaviResponseCallback¬";
  public static Handler UI = new Handler(Looper.getMainLooper());
  private EIMNetworkOptions mOptions;
  /**
   * Kept from the latest onResponse so onFailure can report them. It stays null when the failure
   * comes before any response.
   */
  private Map<String, List<String>> responseHeader;

  public void setOptions(EIMNetworkOptions opt) {
    mOptions = opt;
  }

  public NaviResponseCallback() {
  }

  @Override
  public void onResponse(final int statusCode, InputStream inputStream,
      final Map<String, List<String>> headers) {
    responseHeader = headers;
    final String finalBean = CouponHelper.getJsonResp(statusCode,
        inputStream, headers);

    // Logged at info level before branching, whatever the outcome.
    LogMsg.buildMsg("onResponse statusCode: " + statusCode, finalBean, headers)
        .i().tag(TAG).submit();
    // 成功
    if (statusCode == 200 && !TextUtils.isEmpty(finalBean)) {
      //  结果返回
      UI.post(new Runnable() {
        @Override
        public void run() {
          onSuccess(statusCode, finalBean, headers);
        }
      });
    } else {
      // A 200 with an empty body also ends up here. It then reports code "200" with the message
      // prefix followed by the empty body.
      onFail("" + statusCode, "服务器好像出错了..." + finalBean);
    }
  }

  @Override
  public void onFail(final String asyncCallbackCode, final String asyncCallbackMsg) {
    // 网络访问失败
    UI.post(new Runnable() {
      @Override
      public void run() {
        onFailure(asyncCallbackCode, asyncCallbackMsg);
      }
    });
  }

  /**
   * Subclasses must call super so that every success is logged.
   */
  @CallSuper
  public void onSuccess(int statusCode, String finalBean,
      Map<String, List<String>> headers) {
    LogMsg.buildMsg("onResponse statusCode: " + statusCode, finalBean, headers)
        .d().tag(TAG).submit();
  }

  @CallSuper
  public void onFailure(final String asyncCallbackCode,
      final String asyncCallbackMsg) {
    LogMsg.buildMsg("onFail code: " + asyncCallbackCode + ", msg: " + asyncCallbackMsg).i().tag(TAG)
        .submit();
    // mOptions stays null unless setOptions was called on this instance.
    EIMApfUtils.logNetworkError(mOptions, asyncCallbackCode, asyncCallbackMsg, responseHeader);
  }
}
