/*
 * Keeps one shared instance that reports whether the screen is on, holds or releases one wake lock
 * on request, and can register a receiver for screen on and off broadcasts. The wake lock is
 * created on the first setScreenOn call and reused after that, so setScreenOff only has something
 * to release once setScreenOn has run. Every method first asks PatchProxy whether
 * changeQuickRedirect supplies a replacement; if it does, the replacement runs and the local body
 * is skipped. System services come from the application context returned by DuApp, so callers
 * never pass a Context.
 */
package com.baidu.lbs.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.baidu.lbs.util.SoundPlayUtils;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScreenManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled on the first getInstance call. The private constructor means getInstance is the only
     * way to get an instance.
     */
    private static ScreenManager mInstance;
    /**
     * Null until setScreenOn first runs. From then on the same lock object is reused, so acquire
     * and release always act on one lock.
     */
    private PowerManager.WakeLock mWakeLock;

    private ScreenManager() {
    }

    public static ScreenManager getInstance() {
        // This guard is repeated in every method. When a patch supplies this method, its result is
        // returned instead of running the code below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1275, new Class[0], ScreenManager.class)) {
            return (ScreenManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1275, new Class[0], ScreenManager.class);
        }
        if (mInstance == null) {
            mInstance = new ScreenManager();
        }
        return mInstance;
    }

    public boolean isScreenOn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1276, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1276, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Reads the live state from PowerManager on each call and caches nothing, so two calls can
        // differ if the screen changes between them.
        return ((PowerManager) DuApp.getAppContext().getSystemService("power")).isScreenOn();
    }

    public void setScreenOn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1277, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1277, new Class[0], Void.TYPE);
            return;
        }
        if (this.mWakeLock == null) {
            // The tag string only labels the lock. The flag passed as the first argument decides
            // what kind of lock PowerManager creates.
            this.mWakeLock = ((PowerManager) DuApp.getAppContext().getSystemService("power")).newWakeLock(10, "commercialism");
        }
        // Wake locks count references by default, so two acquires would need two releases. The
        // isHeld check keeps a second setScreenOn from acquiring again, so one setScreenOff is
        // enough.
        if (!this.mWakeLock.isHeld()) {
            this.mWakeLock.acquire();
        }
    }

    public void setScreenOff() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1278, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1278, new Class[0], Void.TYPE);
        } else {
            // Returns with no effect if setScreenOn never ran or the lock is already released, so
            // calling this first or repeatedly changes nothing.
            if (this.mWakeLock == null || !this.mWakeLock.isHeld()) {
                return;
            }
            this.mWakeLock.release();
        }
    }

    /**
     * One receiver object per instance. listenScreenAction passes this same object to
     * registerReceiver.
     */
    private BroadcastReceiver mScreenActionReceiver = new ScreenActionReceiver();

    // On OPPO R-series devices, sound playback is toggled with the screen state.
    private static class ScreenActionReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 1274, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 1274, new Class[]{Context.class, Intent.class}, Void.TYPE);
                return;
            }
            // Broadcasts to a receiver registered through registerReceiver arrive on the main
            // thread, so the sound calls below run there.
            String action = intent.getAction();
            // Only the two screen actions are handled. Any other action matches neither branch and
            // does nothing.
            if ("android.intent.action.SCREEN_ON".equals(action)) {
                if (Utils.isOppoRSeries()) {
                    SoundPlayUtils.getInstance().stop();
                }
            } else if ("android.intent.action.SCREEN_OFF".equals(action) && Utils.isOppoRSeries()) {
                SoundPlayUtils.getInstance().play();
            }
        }
    }

    public void listenScreenAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1279, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1279, new Class[0], Void.TYPE);
            return;
        }
        Context appContext = DuApp.getAppContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        // Registered on the application context. Since the field is private and nothing in this
        // class unregisters it, the receiver stays registered for the life of the process.
        appContext.registerReceiver(this.mScreenActionReceiver, intentFilter);
    }
}
