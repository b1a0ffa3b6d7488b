/*
 * Static wrappers over android.util.Log that prefix every tag with "SpmLogCator." followed by the
 * caller's debug string. handleThrowable logs the throwable at error level. When
 * AnalyticsMgr.isDebug is true, it also posts a task to the main looper that throws an
 * IllegalArgumentException wrapping the throwable, so the error shows up on the main thread. Each
 * method first checks $ipChange and hands the call to it when support is reported for its key.
 */
package com.ralrolia.android.ltracker;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.analytics.AnalyticsMgr;
import com.alibaba.analytics.utils.StringUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SpmLogCator {
  private static transient /* synthetic */ IpChange $ipChange;

  public static void verbose(String debug,String message) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-2052225056")) {
      ipChange.ipc$dispatch("-2052225056", new Object[]{debug, message});
      return;
    }

    Log.v(buildTag(debug),message);
  }

  public static void debug(String debug,String message) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1609620433")) {
      ipChange.ipc$dispatch("-1609620433", new Object[]{debug, message});
      return;
    }

    Log.d(buildTag(debug),message);
  }

  public static void info(String debug,String message) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1304721758")) {
      ipChange.ipc$dispatch("-1304721758", new Object[]{debug, message});
      return;
    }

    Log.i(buildTag(debug),message);
  }

  public static void warn(String debug,String message) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "470808010")) {
      ipChange.ipc$dispatch("470808010", new Object[]{debug, message});
      return;
    }

    Log.w(buildTag(debug),message);
  }

  /**
   * Uses the Log.w overload that takes only a throwable, with no message text.
   */
  public static void warn(String debug,Throwable t) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-609638411")) {
      ipChange.ipc$dispatch("-609638411", new Object[]{debug, t});
      return;
    }

    Log.w(buildTag(debug),t);
  }

  public static void warn(String debug,String message,Throwable t) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1998036885")) {
      ipChange.ipc$dispatch("-1998036885", new Object[]{debug, message, t});
      return;
    }

    Log.w(buildTag(debug),message,t);
  }

  public static void error(String debug,String message) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-265693478")) {
      ipChange.ipc$dispatch("-265693478", new Object[]{debug, message});
      return;
    }

    Log.e(buildTag(debug),message);
  }

  public static void error(String debug,Throwable t) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1262447845")) {
      ipChange.ipc$dispatch("1262447845", new Object[]{debug, t});
      return;
    }

    // Passes an empty message, so only the tag and the stack trace are logged.
    Log.e(buildTag(debug),"",t);
  }

  public static void error(String debug,String message,Throwable t) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1607518555")) {
      ipChange.ipc$dispatch("1607518555", new Object[]{debug, message, t});
      return;
    }

    Log.e(buildTag(debug),message,t);
  }

  /**
   * "Page" gives "SpmLogCator.Page"; a null or blank debug gives just "SpmLogCator.".
   */
  private static String buildTag(String debug) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2103693352")) {
      return (String) ipChange.ipc$dispatch("2103693352", new Object[]{debug});
    }

    return "SpmLogCator." + (StringUtils.isNotBlank(debug) ? debug : "");
  }

  public static void handleThrowable(final String debug,final Throwable t) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-141907435")) {
      ipChange.ipc$dispatch("-141907435", new Object[]{debug, t});
      return;
    }

    // The error is always logged first, whether or not the debug branch below runs.
    error(debug,t);
    // The rethrow happens only when AnalyticsMgr.isDebug is true; otherwise the throwable is only
    // logged.
    if(AnalyticsMgr.isDebug){
      // Posting delays the throw until the main looper runs the task, after handleThrowable has
      // returned, so the caller's own thread is not interrupted.
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        private transient /* synthetic */ IpChange $ipChange;

        @Override
        public void run(){
          IpChange ipChange = $ipChange;
          // Checks the runnable's own $ipChange field: when no support is reported it throws, and
          // otherwise the dispatched call runs instead of the throw.
          if (!AndroidInstantRuntime.support(ipChange, "1405964592")) {
            throw new IllegalArgumentException(t);
          }

          ipChange.ipc$dispatch("1405964592", new Object[]{this});
        }
      });
    }
  }
}
