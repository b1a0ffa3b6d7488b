/*
 * Service that is started, not bound: on each start command it logs a debug line and asks the
 * UpdateApkManager singleton to check for a newer app version, then returns Service's default
 * start mode.
 */
package com.baidu.lbs.services.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.lbs.comwmlib.SdLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 检查版本更新服务
 */
public class UpdateApkService extends Service {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = UpdateApkService.class.getName();

    /**
     * Returns null, so binding yields no interface and the service is only usable through
     * startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When PatchProxy takes over, its boxed Integer result is unboxed and returned, and the
        // version check does not run.
        if (PatchProxy.isSupport(
                new Object[]{intent, flags, startId}, this, changeQuickRedirect, false, 5792,
                new Class[]{Intent.class, int.class, int.class}, int.class)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, flags, startId}, this, changeQuickRedirect,
                    false, 5792, new Class[]{Intent.class, int.class, int.class}, int.class)).intValue();
        } else {
            SdLog.d(TAG, "update apk service run");
            UpdateApkManager.getInstance().checkNewVersion();
            return super.onStartCommand(intent, flags, startId);
        }
    }

}
