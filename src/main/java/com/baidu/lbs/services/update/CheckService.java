/*
 * A short-lived Android service that runs one update check each time it is started and then stops.
 * UpdateApkManager.startCheckNewVersion sets an hourly alarm that starts it. Each start reads the
 * check type from the intent, passes it to AppCheckManager's check, and calls stopSelf. Binding is
 * not supported.
 */
package com.baidu.lbs.services.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p/>
 * apk检测通知事件
 */

public class CheckService extends Service {

    /**
     * Intent extra key for the check type; when the extra is absent, the type defaults to 0.
     */
    public static final String CHECK_TYPE = "CheckType";

    private static final String TAG = "CheckService//////";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6184, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6184, new Class[0], Void.TYPE);
            return;
        }
        super.onCreate();
        Log.i(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PatchProxy.isSupport(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 6185, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 6185, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        Log.i(TAG, "onStartCommand");
        int type = intent.getIntExtra(CHECK_TYPE, 0);
        AppCheckManager.getInstance().check(type);
        // check returns before this line runs, so the service stops as soon as it has handed off
        // the work.
        stopSelf();
        // Not sticky: if the process is killed, the system does not restart the service by itself,
        // and the next alarm starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6186, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6186, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
