package com.taobao.monitor.impl.data.block;

import android.os.Looper;
import android.view.Choreographer;

import com.taobao.application.common.ApmManager;
import com.taobao.application.common.IAppPreferences;
import com.taobao.application.common.impl.ApmImpl;
import com.taobao.monitor.impl.common.Global;
import com.taobao.monitor.impl.data.deviceruntimeinfo.DeviceRuntimeInfo;
import com.taobao.monitor.impl.trace.ApplicationGCDispatcher;
import com.taobao.monitor.impl.trace.BlockDispatcher;
import com.taobao.monitor.impl.trace.DispatcherManager;
import com.taobao.monitor.impl.trace.IDispatcher;
import com.taobao.monitor.impl.util.ActivityUtils;
import com.taobao.monitor.impl.util.TimeUtils;
import com.taobao.monitor.logger.DataLoggerUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * it can check some operations in the ui thread that cost too much time
 * and also can dump out the stack where main thread get janked
 */
public class BlockWatcher implements Choreographer.FrameCallback, ApplicationGCDispatcher.ApplicationGCListener {

  /**
   * tag for log
   */
  private static final String TAG = "BlockWatcher";

  /**
   * tag for log
   */
  private static final String LOG_TYPE = "APM";

  /**
   * watcher name for log
   */
  private static final String WATCHER_NAME = "Apm_Block_Watcher";

  /**
   * 300ms in nanoseconds; a frame gap above this threshold dumps the main thread stack
   */
  private static final int BLOCK_THRESHOLD_NANOS = 1000 * 1000 * 300;

  /**
   * Must be true before start(), otherwise the first doFrame calls stop() and watching ends after
   * one frame.
   */
  public static boolean needBlockWatcher = false;

  private int gcCount = 0;

  /**
   * time of the last frame, in nanoseconds
   */
  private long lastFrameTimeNanos;

  private BlockDispatcher blockDispatcher;

  private ApplicationGCDispatcher gcDispatcher;

  /**
   * System.nanoTime shares the time base of Choreographer frame times, so the first gap is
   * measured from when the instance is created.
   */
  private BlockWatcher() {
    // save last evaluation begin time
    lastFrameTimeNanos = System.nanoTime();
  }

  public static void start() {
    Choreographer.getInstance().postFrameCallback(Holder.INSTANCE);

    IDispatcher dispatcher = DispatcherManager.getDispatcher("APPLICATION_GC_DISPATCHER");
    if (dispatcher instanceof ApplicationGCDispatcher) {
      Holder.INSTANCE.gcDispatcher = ((ApplicationGCDispatcher) dispatcher);
      Holder.INSTANCE.gcDispatcher.addListener(Holder.INSTANCE);
    }
  }

  public static void stop() {
    Choreographer.getInstance().removeFrameCallback(Holder.INSTANCE);

    Holder.INSTANCE.needBlockWatcher = false;

    // gcDispatcher stays null when start() did not find an ApplicationGCDispatcher.
    if (!DispatcherManager.isEmpty(Holder.INSTANCE.gcDispatcher)) {
      Holder.INSTANCE.gcDispatcher.removeListener(Holder.INSTANCE);
    }

  }

  @Override
  public void doFrame(long frameTimeNanos) {
    // regist next frame to UI thread
    if (needBlockWatcher) {
      //register it again since the cb can only be used one time
      Choreographer.getInstance().postFrameCallback(this);
    } else {
      // Stopping here still lets this last frame be measured below.
      stop();
    }
    // get difference between last operation and current one
    if (frameTimeNanos - lastFrameTimeNanos > BLOCK_THRESHOLD_NANOS) {
      dumpBlockInfo(frameTimeNanos - lastFrameTimeNanos);
    }
    // begin current evaluation
    lastFrameTimeNanos = frameTimeNanos;
    // gcCount counts GC callbacks between two frames.
    gcCount = 0;
  }

  private void dumpBlockInfo(long blockTime) {
    final long cost = TimeUtils.currentTimeMillis();

    StringBuilder sb = new StringBuilder();
    Thread thread = Looper.getMainLooper().getThread();
    StackTraceElement[] stackTraceElements = thread.getStackTrace();
    for (StackTraceElement s : stackTraceElements) {
      sb.append(s.toString()).append("\n");
    }

    // Snapshot now, because doFrame resets gcCount to 0 right after this returns.
    final int gcSnapshot = gcCount;

    // Only the stack text and the GC snapshot are captured here. Building the map and logging run
    // later on the Global handler.
    Global.instance().handler().post(new Runnable() {
      @Override
      public void run() {

        IAppPreferences appPreferences = ApmManager.getAppPreferences();

        Map<String, Object> map = new HashMap<>();
        // blockTime is in nanoseconds, not milliseconds.
        map.put("blockTime", blockTime);
        map.put("mainThreadStackTrace", sb.toString());
        map.put("topActivity", ActivityUtils.getPageName(ApmImpl.instance().getTopActivity()));
        map.put("deviceLevel", appPreferences.getInt("deviceLevel", -1));
        map.put("gcCount", gcSnapshot);
        map.put("activeThread", Thread.activeCount());
        map.put("runtimeInfo", DeviceRuntimeInfo.getShapshot().setLifeCycle("Block").toString());

        DataLoggerUtils.log(TAG, new JSONObject(map));

      }
    });

    // Covers only capturing the stack and posting the task, not the posted task itself.
    DataLoggerUtils.log(TAG, "dumpCost: " + (TimeUtils.currentTimeMillis() - cost) + "ms");
  }


  @Override
  public void gc() {
    gcCount++;
  }

  /**
   * INSTANCE is created on first access through class initialization, which the JVM runs only
   * once.
   */
  private static class Holder {
    private static final BlockWatcher INSTANCE = new BlockWatcher();
  }
}
