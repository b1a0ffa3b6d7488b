/*
 * Runs a keep-alive service that puts itself in the foreground as soon as it is created and asks
 * to be recreated after the system kills it. Creation builds a notification whose tap opens
 * HomeActivity and posts it through startForeground under a fixed id. onDestroy removes that
 * notification again. Static helpers start and stop the service through the DuApp application
 * context, and most methods first let PatchProxy run a registered patch in place of their body.
 */
package com.baidu.lbs.keepalive_service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StrongService1 extends Service {
    private static final String TAG = "StrongService1";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1096, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1096, new Class[0], Void.TYPE);
        } else {
            // This calls the private no-argument overload below, which builds the notification,
            // and not Service.startForeground(int, Notification) directly.
            startForeground();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1097, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1097, new Class[0], Void.TYPE);
            return;
        }
        // super.onDestroy() runs first, then stopForeground(true) leaves the foreground state and
        // also removes the notification.
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it; on such a restart
        // the intent may be null, and this method never reads it.
        return START_STICKY;
    }

    public static void startStrongService() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1098, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1098, new Class[0], Void.TYPE);
        } else {
            // Calling startService on an instance that is already running only delivers another
            // start command, so onCreate and the notification are not repeated.
            DuApp.getAppContext().startService(new Intent(DuApp.getAppContext(), StrongService1.class));
        }
    }

    public static void stopStrongService() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1099, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1099, new Class[0], Void.TYPE);
        } else {
            DuApp.getAppContext().stopService(new Intent(DuApp.getAppContext(), StrongService1.class));
        }
    }

    // Runs the service in the foreground with a notification that opens the home screen
    private void startForeground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1100, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1100, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK, because
        // there is no existing task to launch into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity is named by a string, so renaming or moving HomeActivity breaks the tap
        // target without any compile error.
        intent.setClassName(this, "com.baidu.lbs.xinlingshou.HomeActivity");
        intent.setData(Uri.parse(""));
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        android.support.v4.app.NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.drawable.app_icon);
        builder.setTicker(getResources().getString(R.string.keep_alive_ticker));
        builder.setContentTitle(getResources().getString(R.string.keep_alive_title));
        builder.setContentText(getResources().getString(R.string.autoreceive_tips_content));
        // The id 100 identifies the posted notification; stopForeground(true) in onDestroy removes
        // whatever is shown under it.
        startForeground(100, builder.build());
    }

}
