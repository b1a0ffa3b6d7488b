/*
 * Keeps one lazily created manager that registers a TimeTickReceiver on the application context
 * for the system's once-a-minute ACTION_TIME_TICK broadcast, and unregisters it on stop. The
 * receiver object is built together with the manager and reused across start/stop cycles. The
 * mIsReceiverRegisted flag lets stop act only after a start has run.
 */
package com.baidu.lbs.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActionTimeTickManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static ActionTimeTickManager mInstance;

    /**
     * Only one receiver object ever exists, so stop unregisters exactly the object that start
     * registered.
     */
    private BroadcastReceiver mTimeTickReceiver = new TimeTickReceiver(this);

    private boolean mIsReceiverRegisted = false;

    private ActionTimeTickManager() {
    }

    public static ActionTimeTickManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1102, new Class[0], ActionTimeTickManager.class)) {
            return (ActionTimeTickManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1102, new Class[0], ActionTimeTickManager.class);
        }
        if (mInstance == null) {
            mInstance = new ActionTimeTickManager();
        }
        return mInstance;
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1103, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1103, new Class[0], Void.TYPE);
            return;
        }
        IntentFilter filter = new IntentFilter();
        // Only time-tick broadcasts pass this filter, although the receiver still checks the
        // action itself.
        filter.addAction(Intent.ACTION_TIME_TICK);

        // Registration errors are printed and swallowed, not passed on to the caller.
        try {
            DuApp.getAppContext().registerReceiver(mTimeTickReceiver, filter); // 动态注册System FrameWork提供的Time Tick ACTION
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIsReceiverRegisted = true;
    }

    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1104, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1104, new Class[0], Void.TYPE);
        } else if (mIsReceiverRegisted) {
            try {
                DuApp.getAppContext().unregisterReceiver(mTimeTickReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flag is cleared after the attempt, so a second stop in a row does nothing.
            mIsReceiverRegisted = false;
        }
    }
}
