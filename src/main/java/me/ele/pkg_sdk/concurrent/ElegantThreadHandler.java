/*
 * Runs package-SDK work on a lazily created singleton thread pool that keeps no task queue, so
 * each submission goes to an idle worker or a new thread up to the configured maximum. Pool sizes
 * and keep-alive come from the SDK config provider at construction and can be reloaded later
 * through updateThreadPoolConfig. When the pool is saturated, a custom rejection handler first
 * waits a bounded time for a worker to take the task, then runs it on a dedicated thread, and only
 * then falls back to discarding. Each fallback step can be reported to the adapter's monitor
 * handler.
 */
package me.ele.pkg_sdk.concurrent;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.config.TempSwitches;
import me.ele.pkg_sdk.utils.LogUtils;

/**
 * 优雅的thread handler
 */
public class ElegantThreadHandler implements IThreadHandler {
  /**
   * With a core size of zero and core timeout enabled, an idle pool shrinks to no threads after
   * the keep-alive.
   */
  private static final int DEFAULT_CORE_POOL_SIZE = 0;
  private static final int DEFAULT_MAX_POOL_SIZE = 5;
  private static final int DEFAULT_KEEP_ALIVE_SECONDS = 3;
  private static final int DEFAULT_ENQUEUE_TIMEOUT_SECONDS = 5;
  private static final String THREAD_NAME_PREFIX = "pkg-thread-";
  private static final String TAG = ElegantThreadHandler.class.getSimpleName();

  /**
   * Only ever incremented, so it numbers every thread made, including those started outside the
   * pool by the rejection handler, rather than counting live threads.
   */
  private final AtomicInteger threadCount = new AtomicInteger(0);
  private final ThreadPoolExecutor executor;

  /**
   * Starts at the default; only updateThreadPoolConfig reloads it from config.
   */
  private int enqueueTimeoutSeconds = DEFAULT_ENQUEUE_TIMEOUT_SECONDS;

  /**
   * The holder class is initialised on the first call, so the pool is built once and only when
   * first used.
   */
  public static ElegantThreadHandler getInstance() {
    return ElegantThreadHandlerHolder.INSTANCE;
  }

  /**
   * 初始化并维持当前线程池
   */
  private ElegantThreadHandler() {
    final ThreadFactory threadFactory = new ThreadFactory() {
      @Override
      public Thread newThread(Runnable r) {
        // Name suffixes grow without reuse, e.g. pkg-thread-1, pkg-thread-2 and so on.
        final int threadNum = threadCount.incrementAndGet();
        LogUtils.loge(TAG, "Current thread num:" + threadNum);
        final Thread t = new Thread(r, THREAD_NAME_PREFIX + threadNum);
        // Any throwable that escapes a task on these threads is ignored here.
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

          @Override
          public void uncaughtException(Thread t, Throwable e) {
            //do nothing
          }
        });
        return t;
      }
    };
    RejectedExecutionHandler rejectedHandler = new RejectedExecutionHandler() {
      private final RejectedExecutionHandler discardPolicy = new ThreadPoolExecutor.DiscardOldestPolicy();

      @Override
      public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        //如果禁用了rejectedExecution handler 则什么都不做
        boolean disable = TempSwitches.disableRejectedExecutionHandler();
        LogUtils.logw(TAG, "rejectedExecution disableRejectedExecutionHandler=" + disable);
        // With the switch on, the task is neither run nor queued and its Future never completes.
        if (disable) {
          return;
        }
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("type", "rejected execution");
        extras.put("msg", "rejected policy invoked");

        //1. 尝试使用队列的方式
        boolean enqueueTask = false;
        try {
          // A SynchronousQueue offer succeeds only if a worker polls it within the timeout, e.g.
          // one freeing up within 5 seconds by default.
          enqueueTask = executor.getQueue().offer(r, enqueueTimeoutSeconds, TimeUnit.SECONDS);
        } catch (Exception e) {
          LogUtils.loge(TAG, "getQueue().offer exception, e=" + e.getMessage());
        }
        if (!enqueueTask) {
          extras.put("msg", "enqueue task failed");
          reportRejectedExecution("enqueueTaskFailed", extras);
        } else {
          reportRejectedExecution("rejectedPolicyInvoked", extras);
          return;
        }

        //2. 尝试创建一个线程执行任务
        try {
          // This thread lives outside the pool, so neither the maximum size nor the keep-alive
          // applies to it.
          threadFactory.newThread(r).start();
        } catch (Exception e) {
          LogUtils.loge(TAG, "threadFactory.newThread exception, e=" + e.getMessage());
          extras.put("msg", "failed to create thread to run task");
          // After reporting, the task goes to DiscardOldestPolicy, which, unless the pool is shut
          // down, drops the queue head and resubmits the task.
          reportRejectedExecution("failedToCreateThreadToRunTask", extras);
          //3. 起一个新的线程执行不了，只能丢弃老的任务执行
          discardPolicy.rejectedExecution(r, executor);
        }
      }

      // Skips reporting when the SDK is not initialised, no monitor handler exists, or the report
      // switch is on, which it is by default; the shared extras map carries the latest msg value.
      private void reportRejectedExecution(String type, HashMap<String, Object> extras) {
        boolean disable = TempSwitches.disableRejectedExecutionReport();
        LogUtils.logw(TAG, "reportRejectedExecution type=" + type + " disableRejectedExecutionReport=" + disable);
        //如果禁用了rejectedExecution 上报 则什么都不做
        if (!PkgSDK.isInitialized() || PkgSDK.adapter().getMonitorHandler() == null || disable) {
          return;
        }

        HashMap<String, String> tag = new HashMap<>();
        tag.put("type", type);
        PkgSDK.adapter().getMonitorHandler().logCustom("PKG_SDK", "rejectedExecution",
                tag, new HashMap<>(), extras, 4);
      }
    };

    int maxPoolNumber = getIntConfig("max_pool_size", DEFAULT_MAX_POOL_SIZE);
    int keepAliveSeconds = getIntConfig("keep_alive_time_seconds", DEFAULT_KEEP_ALIVE_SECONDS);
    int corePoolSize = getIntConfig("core_pool_size", DEFAULT_CORE_POOL_SIZE);

    // A SynchronousQueue holds nothing, so with the defaults a sixth concurrent task reaches the
    // rejection handler.
    executor = new ThreadPoolExecutor(
            corePoolSize,
            maxPoolNumber,
            keepAliveSeconds,
            TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),    //当前线程池不维持任务队列
            threadFactory,
            rejectedHandler
    );

    // allowCoreThreadTimeOut throws when the keep-alive is zero or less, so a bad config value is
    // logged here instead of failing construction.
    try {
      executor.allowCoreThreadTimeOut(true);
    } catch (Exception e) {
      LogUtils.loge(TAG, e.getMessage());
    }
    logThreadPoolConfig();
  }

  @Override
  public Future<?> post(Runnable r) {
    // submit wraps the task, so an exception it throws surfaces through Future.get rather than the
    // thread's handler.
    return executor.submit(r);
  }

  @Override
  public <T> Future<T> post(Callable<T> c) {
    return executor.submit(c);
  }

  private static class ElegantThreadHandlerHolder {
    private static final ElegantThreadHandler INSTANCE;

    static {
      LogUtils.loge(TAG, "init ElegantThreadHandlerHolder");
      INSTANCE = new ElegantThreadHandler();
    }
  }

  /**
   * 获取int型的线程池配置
   *
   * @param key
   * @param defaultValue
   * @return
   */
  private static int getIntConfig(String key, int defaultValue) {
    if (key == null) {
      return defaultValue;
    }

    // A null key, empty value or unparsable value all yield the default, e.g. "7" gives 7 and
    // "abc" gives the default.
    String config = PkgSDK.configProvider().getConfig(key);
    if (TextUtils.isEmpty(config)) {
      return defaultValue;
    }

    try {
      return Integer.parseInt(config);
    } catch (Exception e) {
      LogUtils.loge(TAG, e.toString());
    }

    return defaultValue;
  }

  /**
   * 更新线程池相关配置（直接修改原线程池）
   */
  public void updateThreadPoolConfig() {
    LogUtils.loge(TAG, "updateThreadPoolConfig");
    logThreadPoolConfig();
    if (executor != null) {
      int corePoolSize = getIntConfig("core_pool_size", DEFAULT_CORE_POOL_SIZE);
      int maxPoolNumber = getIntConfig("max_pool_size", DEFAULT_MAX_POOL_SIZE);
      // ThreadPoolExecutor rejects a core size above the maximum, so the order matters: raising
      // core 0/max 5 to core 8/max 10 lifts the maximum first, while moving to core 2/max 3 lowers
      // the core first.
      if (corePoolSize > executor.getMaximumPoolSize()) {
        executor.setMaximumPoolSize(maxPoolNumber);
        executor.setCorePoolSize(corePoolSize);
      } else {
        executor.setCorePoolSize(corePoolSize);
        executor.setMaximumPoolSize(maxPoolNumber);
      }
      executor.setKeepAliveTime(getIntConfig("keep_alive_time_seconds", DEFAULT_KEEP_ALIVE_SECONDS), TimeUnit.SECONDS);
      // Only this reload changes the enqueue wait used by the rejection handler.
      enqueueTimeoutSeconds = getIntConfig("enqueue_timeout_second", DEFAULT_ENQUEUE_TIMEOUT_SECONDS);
    }
  }

  private void logThreadPoolConfig() {

    if (executor == null) {
      return;
    }
    LogUtils.loge(TAG, "Thread Pool Config is " + executor.toString());
    LogUtils.loge(TAG, String.format(Locale.getDefault(), "corePoolSize: %d, maxPoolNumber: %d, keepAliveSeconds: %d",
            executor.getCorePoolSize(),
            executor.getMaximumPoolSize(),
            executor.getKeepAliveTime(TimeUnit.SECONDS)));
  }
}
