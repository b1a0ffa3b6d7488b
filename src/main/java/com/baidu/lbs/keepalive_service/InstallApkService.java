/*
 * Runs a deprecated service that no client can bind to. On every start command it logs a debug
 * line, has InstallApkManager check the pending install and start the APK, and then returns the
 * base Service restart mode. A patch registered with PatchProxy can replace onStartCommand
 * entirely.
 */
package com.baidu.lbs.keepalive_service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.lbs.comwmlib.SdLog;
import com.baidu.lbs.services.update.InstallApkManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class InstallApkService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The log tag is the fully qualified class name, not the simple name.
     */
    private static final String TAG = InstallApkService.class.getName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PatchProxy.isSupport(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 1095, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 1095, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        SdLog.d(TAG, "install apk service run");

        // This runs on every delivered start command, not only the first, so repeated starts
        // repeat the install check.
        InstallApkManager.getInstance().checkInstallAndStartApk();

        return super.onStartCommand(intent, flags, startId);
    }
}
