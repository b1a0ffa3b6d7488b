/*
 * Runs a service that no client can bind to. Each start command asks BugUpgradeManager to check
 * for a new version and then returns the base Service restart mode. Static helpers start and stop
 * it through the DuApp application context, so callers need no Context of their own. Every method
 * except onBind first asks PatchProxy whether a patch is registered in changeQuickRedirect, and if
 * so runs the patch instead of its own body.
 */
package com.baidu.lbs.keepalive_service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.lbs.services.robust.BugUpgradeManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IndependentService extends Service {
    /**
     * This is the shared hook that each PatchProxy check in this class looks up; without a
     * matching entry, the guarded bodies run as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // If a patch claims onCreate, super.onCreate() is skipped as well, so the patch has to do
        // that work itself.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1091, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1091, new Class[0], Void.TYPE);
        } else {
            super.onCreate();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PatchProxy.isSupport(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 1092, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 1092, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // This runs on every start command, including repeated startService calls while the
        // service is already running, so each call triggers another version check.
        BugUpgradeManager.getInstance().checkNewVersionRequest();

        // The base class's return value decides how the system treats the service if it is killed
        // after this start.
        return super.onStartCommand(intent, flags, startId);
    }

    public static void startIndependentService() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1093, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1093, new Class[0], Void.TYPE);
            return;
        }
        // A SecurityException from startService is printed and swallowed, so the caller is not
        // told when the start is refused.
        try {
            DuApp.getAppContext().startService(new Intent(DuApp.getAppContext(), IndependentService.class));
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static void stopIndependentService() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1094, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1094, new Class[0], Void.TYPE);
        } else {
            DuApp.getAppContext().stopService(new Intent(DuApp.getAppContext(), IndependentService.class));
        }
    }
}
