/*
 * Entry object for the native core. It is a singleton with a private constructor, and its accessor
 * and public operations are all native. One Java method, setupInner, creates the shared
 * SparrowCore while holding a lock. The static block loads the native libraries and only logs an
 * UnsatisfiedLinkError, so class initialization still finishes when they are missing. setupInner
 * records failures in the static err field rather than throwing. The nested PTimerTask carries a
 * user id and a key into a native run method, for scheduling on a Timer.
 */
package me.ele.quicksparrow;

import android.app.Activity;
import android.content.Context;

import com.ali.security.MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;
import java.util.TimerTask;

import me.ele.quicksparrow.utils.SoLoad;

public class SPWorker {
  /**
   * Patch hook. When the runtime supports a given method id, the call goes to the patch and the
   * Java body after it is skipped.
   */
  private static transient IpChange $ipChange;

  static {
    MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7.SLoad("quicksparrow-release_alijtca_plus");
    // The two loads run in order. If the first throws, the second is never attempted, and the
    // error is only logged.
    try {
      SoLoad.loadJ2CSo("quicksparrow", SPWorker.class);
      SoLoad.loadJ2CSo("quicksparrow-release_alijtca_plus", SPWorker.class);
    } catch (UnsatisfiedLinkError e) {
      Logger.error("quicksparrow load error:"+e.getMessage());
    }
  }

  private static boolean flagRet = false;
  private static boolean flagSoSparrow = false;
  private static boolean flagSoJ2C = false;

  private static SPWorker instance;
  private SPInterface spInterface;
  private static Context mContext;
  private static Exception err;
  private static SparrowCore innerInstance;

  /**
   * The constructor only sets the static field. The context from the most recently built instance
   * is therefore what every static reader sees.
   */
  private SPWorker(Context context) {
    mContext = context;
  }

  public static native SPWorker getInstance(Context ctx);

  public native int initialize(String appKey, String channel);

  private static native Boolean checkSoLoad();

  private void setupInner() {
    // hot-patch dispatch
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "427491975")) {
      change.ipc$dispatch("427491975", new Object[]{this});
      return;
    }
    synchronized (SPWorker.this) {
      // Returns early when the core already exists, so repeated calls never replace it.
      if (null != innerInstance) {
        Logger.info("setupInner , innerInstance == null");
        return;
      }
      try {
        // The core is created only when the native check reports the libraries as loaded.
        // Otherwise err holds the reason and innerInstance stays null. A null Boolean would throw
        // while unboxing, and the catch below turns that into err too.
        if (checkSoLoad()) {
          innerInstance = SparrowCore.create(mContext);
        } else {
          err = new Exception("init failed with so lib");
          Logger.error("init failed with so lib");
        }
      } catch (Exception e) {
        err = e;
        Logger.error("setupInner error:"+e.getMessage());
      }
    }
  }

  public native void registerRcTokenCallback(SPInterface spInterface);

  public native void receiveRouteAction(Activity activity, String eventId, String action, Map<String, Object> mainParams);

  public native void updateUserId(String uid);

  public native void receiveTrackAction(String eventId, String action, Map<String, String> params);

  public native void updateManualGps(Map<String, Object> params);

  public native void updateSpmId(String spmId);

  public native Map<String, String> H5SecParam(String wgSign);

  public native String constructRcToken();

  public native String getUmidToken();

  public native String getMiniWua();

  public static native Context getContext();

  /**
   * Timer task that keeps the user id and key passed to its constructor for its native run method.
   */
  public static class PTimerTask extends TimerTask {
    private String wsgAppkey;
    private String uid;

    static {
      MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7.SLoad("quicksparrow-release_alijtca_plus");
    }

    public PTimerTask(String userId, String wsgAppkey) {
      uid = userId;
      this.wsgAppkey = wsgAppkey;
    }

    @Override
    public native void run();

  }
}
