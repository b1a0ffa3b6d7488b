/*
 * Routes framework log messages by level to Android logcat, to a remote log adapter backed by
 * TLog, to an optional error callback and, for errors that carry a throwable, to an on-screen
 * toast. Debug, info and warn calls go only to logcat and are dropped while the open flag is off.
 * Each public overload funnels into one internal method per level, which adds the common Weex tag
 * in front of the caller's tag. Errors take a separate path: a registered callback takes them
 * alone; otherwise they go to the remote adapter, then to logcat and a toast when the open flag is
 * on.
 */
package com.taobao.android.weex_framework.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.taobao.android.weex_framework.MUSEnvironment;
import com.taobao.android.weex_framework.MUSInstance;
import com.taobao.tao.log.TLog;

import java.io.PrintWriter;
import java.io.StringWriter;

public class MUSLog {
  public static final String TAG = "[Weex]";
  public static final int LEVEL_DEBUG = 0;
  public static final int LEVEL_LOG = 1;
  public static final int LEVEL_WARN = 2;
  public static final int LEVEL_ERROR = 3;

  /**
   * Defaults to the debuggable flag. It gates logcat output and error toasts.
   * Errors still reach the callback or the remote adapter while it is off.
   */
  private static boolean sOpen = MUSEnvironment.isDebuggable();
  private static boolean sPerfOpen = MUSEnvironment.isDebuggable();

  public static boolean sPerfLog = false;

  /**
   * Volatile so a callback set on one thread is seen by loggers on other threads. eInternal copies
   * it into a local once, so a concurrent change cannot clear it between the null check and the
   * call.
   */
  private static volatile ErrorCallback sErrorCallback;

  public static void setErrorCallback(ErrorCallback cb) {
    sErrorCallback = cb;
  }

  public interface RemoteLogAdapter {
    void log(String level, String msg);

    void log(String level, String msg, Throwable e);
  }

  public interface ErrorCallback {
    void onError(String tag, String msg, Throwable e);
  }

  private static volatile RemoteLogAdapter sRemoteAdapter;

  static {
    try {
      // Installs a remote adapter that forwards to TLog, and each of its calls catches and prints
      // any throwable so remote logging cannot break the caller. If building the adapter throws,
      // the adapter stays null and errors reach only logcat and toasts.
      sRemoteAdapter = new RemoteLogAdapter() {
        @Override
        public void log(String level, String msg) {
          try {
            TLog.loge(TAG, level, msg);
          } catch (Throwable t) {
            t.printStackTrace();
          }
        }

        @Override
        public void log(String level, String msg, Throwable e) {
          try {
            if (e != null) {
              TLog.loge(TAG, level, msg, e);
            } else {
              TLog.loge(TAG, level, msg);
            }
          } catch (Throwable t) {
            t.printStackTrace();
          }
        }
      };
      Log.i(TAG, "has tlog");
    } catch (Throwable t) {
      Log.e(TAG, "no tlog");
    }
  }

  public static void d(String msg) {
    d("", msg);
  }

  /**
   * getInstTag reads the instance before the open check, so the instance must be non-null even
   * when logging is off.
   */
  public static void d(MUSInstance instance, String msg) {
    d(getInstTag(instance), msg);
  }

  public static void d(String tag, String msg) {
    if (!sOpen) {
      return;
    }
    Log.d(TAG + tag, msg);
  }

  public static void i(String msg) {
    i("", msg);
  }

  public static void i(MUSInstance instance, String msg) {
    if (!sOpen) {
      return;
    }
    iInternal(getInstTag(instance), msg);
  }

  public static void i(String tag, String msg) {
    if (!sOpen) {
      return;
    }
    iInternal(tag, msg);
  }

  public static void iInternal(String tag, String msg) {
    if (!sOpen) {
      return;
    }
    Log.i(TAG + tag, msg);
  }

  public static void w(String msg) {
    w("", msg);
  }

  public static void w(MUSInstance instance, String msg) {
    if (!sOpen) {
      return;
    }
    wInternal(getInstTag(instance), msg);
  }

  public static void w(String tag, String msg) {
    if (!sOpen) {
      return;
    }
    wInternal(tag, msg);
  }

  public static void w(String tag, Throwable e) {
    if (!sOpen) {
      return;
    }
    wInternal(tag, e);
  }

  public static void w(String tag, String msg, Throwable e) {
    if (!sOpen) {
      return;
    }
    wInternal(tag, msg, e);
  }

  public static void wInternal(String tag, String msg) {
    wInternal(tag, msg, null);
  }

  public static void wInternal(String tag, String msg, Throwable e) {
    if (!sOpen) {
      return;
    }
    Log.w(TAG + tag, msg, e);
  }

  public static void wInternal(String tag, Throwable e) {
    wInternal(tag, "", e);
  }

  public static void e(String msg) {
    e("", msg);
  }

  public static void e(MUSInstance instance, String msg) {
    e(instance, msg, null);
  }

  public static void e(MUSInstance instance, String msg, Throwable e) {
    eInternal(getInstTag(instance), msg, e);
  }

  public static void e(Throwable e) {
    e("", e);
  }

  public static void e(String tag, String msg) {
    e(tag, msg, null);
  }

  public static void e(String tag, Throwable e) {
    e(tag, "", e);
  }

  public static void e(String tag, String msg, Throwable e) {
    eInternal(tag, msg, e);
  }

  public static void eInternal(String tag, String msg, Throwable e) {
    eInternal(tag, msg, e,
            "Weex2 Java报错, 请查看adb logcat, 过滤'weex': \n");
  }

  /**
   * A non-null callback replaces every other output, logcat included. Without one, the remote
   * adapter is called first whatever the open flag says, with the tag passed as its level
   * argument. Logcat output and the toast are added only while the flag is on, and the toast,
   * showing prefix plus message, appears only when a throwable was given.
   */
  public static void eInternal(String tag, String msg, Throwable e, String prefix) {
    ErrorCallback errorCallback = sErrorCallback;
    if (errorCallback != null) {
      errorCallback.onError(tag, msg, e);
    } else {
      RemoteLogAdapter remoteAdapter = sRemoteAdapter;
      if (remoteAdapter != null) {
        remoteAdapter.log(tag, msg, e);
      }
      if (isOpen()) {
        errorLogcatOnly(tag, msg, e);
      }
      if (e != null) {
        if (sOpen) {
          final String toastMsg = prefix + msg;
          makeToast(toastMsg);
        }
      }
    }
  }

  public static void errorLogcatOnly(String tag, String msg, Throwable e) {
    Log.e(TAG + tag, msg, e);
  }

  public static void makeToast(final String toastMsg) {
    // Toasts are shown from the main looper's thread, so calls from any other thread post the
    // toast there instead of showing it directly.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      Toast.makeText(MUSEnvironment.getApplication(), toastMsg, Toast.LENGTH_SHORT).show();
    } else {
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(MUSEnvironment.getApplication(), toastMsg, Toast.LENGTH_SHORT).show();
        }
      });
    }
  }


  /**
   * Renders the throwable's full printed stack trace, causes included, into a string; null yields
   * an empty string so callers can concatenate without a check.
   */
  public static String exceptionToMsg(Throwable t) {
    if (t == null) {
      return "";
    }
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    return sw.toString();
  }

  /**
   * Builds a tag such as [InstId 7] for the instance, which logcat output appends after the common
   * Weex tag.
   */
  public static String getInstTag(MUSInstance instance) {
    return "[InstId " + instance.getInstanceId() + "]";
  }

  /**
   * Set open status.
   */
  public static void setOpen(boolean open) {
    sOpen = open;
  }

  /**
   * @return log open status.
   */
  public static boolean isOpen() {
    return sOpen;
  }

}
