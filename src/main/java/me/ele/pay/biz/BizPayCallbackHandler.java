/*
 * Static helpers that pass a payment outcome to a BizPayCallback: failure goes to onPayFailure,
 * abort to onPayAbort and success to onPaySuccess, each with the three strings unchanged. Every
 * method first asks AndroidInstantRuntime whether $ipChange handles its key; if it does, the
 * arguments go to ipc$dispatch and the method's own body is skipped.
 */
package me.ele.pay.biz;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

@SuppressWarnings("all")
public class BizPayCallbackHandler {
  /**
   * Copied into a local at the start of each method, so the support check and the dispatch use the
   * same reference.
   */
  private static transient IpChange $ipChange;
  public static final String PAY_FAILED = "0";
  public static final String PAY_SUCCEED = "1";
  public static final String PAY_CANCEL = "2";

  public static void handleFailureMsg(BizPayCallback bizPayCallback, String errorId, String displayMessage, String debugMessage){
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "2141412158")) {
      change.ipc$dispatch("2141412158", new Object[]{bizPayCallback, errorId, displayMessage, debugMessage});
      return;
    }
    // A null callback turns the call into a no-op, so callers can report an outcome without
    // checking for a callback first.
    if (bizPayCallback != null) {
      bizPayCallback.onPayFailure(errorId, displayMessage, debugMessage);
    }
  }

  public static void handleAbortMsg(BizPayCallback bizPayCallback, String errorId, String displayMessage, String debugMessage){
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1932204632")) {
      change.ipc$dispatch("1932204632", new Object[]{bizPayCallback, errorId, displayMessage, debugMessage});
      return;
    }
    if (bizPayCallback != null) {
      bizPayCallback.onPayAbort(errorId, displayMessage, debugMessage);
    }
  }

  public static void handleSuccessMsg(BizPayCallback bizPayCallback, String errorId, String displayMessage, String debugMessage){
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-2019864283")) {
      change.ipc$dispatch("-2019864283", new Object[]{bizPayCallback, errorId, displayMessage, debugMessage});
      return;
    }
    if (bizPayCallback != null) {
      bizPayCallback.onPaySuccess(errorId, displayMessage, debugMessage);
    }
  }
}
