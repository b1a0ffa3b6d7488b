/*
 * Gives the SDK static entry points for running work in the background, choosing on each call
 * among an adapter-supplied handler, the elegant pool or a lazily built default handler. postOrRun
 * moves work off the main thread but runs it inline elsewhere, unless a config switch forces
 * posting.
 */
package me.ele.pkg_sdk.concurrent;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.config.TempSwitches;
import me.ele.pkg_sdk.utils.LogUtils;

/**
 * 线程管理池
 */
public class ThreadManager {
  private static final String TAG = ThreadManager.class.getName();

  public static Future<?> post(Runnable runnable) {
    return resolveThreadHandler().post(runnable);
  }

  public static <T> Future<T> post(Callable<T> callable) {
    return resolveThreadHandler().post(callable);
  }

  public static Future<?> postOrRun(Runnable runnable) {

    if (TempSwitches.disableThreadManagerPostOrRun()) {
      return post(runnable);
    }

    Future<?> future = null;
    // On a thread without a Looper, myLooper returns null, so the task runs inline.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      future = post(runnable);
    } else {
      runnable.run();
    }
    // Null whenever the task ran inline, so callers must check before using it.
    return future;
  }


  private static IThreadHandler resolveThreadHandler() {
    // Resolved on every call, so a handler set later on the adapter or a switch change takes
    // effect on the next post.
    if (PkgSDK.adapter() != null && PkgSDK.adapter().getThreadHandler() != null) {
      return PkgSDK.adapter().getThreadHandler();
    }

    if (TempSwitches.enableMoreElegantThreadPolicy()) {
      return ElegantThreadHandler.getInstance();
    } else {
      return DefaultThreadHandlerHolder.INSTANCE;
    }
  }

  private static class DefaultThreadHandlerHolder {
    private static final DefaultThreadHandler INSTANCE;

    static {
      LogUtils.loge(TAG, "init DefaultThreadHandlerHolder");
      INSTANCE = new DefaultThreadHandler();
    }
  }
}
