/*
 * Binds a given Service to this service. Once connected, it uses the LocalBinder to reach this
 * instance, starts it as a started service from the target, and briefly enters and then leaves the
 * foreground. On API 26 and above, the start goes through startForegroundService, and the
 * foreground call posts an ongoing notification on a taco channel created on first use. Older
 * versions use a bare Notification. stopForeground(true), called right after, removes that
 * notification.
 */
package me.ele.sdk.taco.keepalive.multiprocess;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;

import me.ele.mt.taco.util.ErrorTracker;
import me.ele.mt.taco.util.Logger;

public class CancelNotificationService extends Service {

    /**
     * One LocalBinder per instance, returned to every client that binds.
     */
    private LocalBinder binder = new LocalBinder();

    public static void bindAndStart(final Service target) {
        if (target == null) {
            return;
        }

        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // The cast succeeds only when this service runs in the target's process. A
                    // binder from another process is a proxy, so the cast throws and the catch
                    // below logs and reports it.
                    LocalBinder localBinder = (LocalBinder) service;

                    if (localBinder != null) {
                        CancelNotificationService service1 = localBinder.getService();
                        // The start comes first. A service launched through startForegroundService
                        // on API 26 and above must then call startForeground soon after, and
                        // flashForeground does that straight away.
                        service1.startServiceCompat(target);
                        service1.flashForeground();
                    }
                } catch (Throwable t) {
                    Logger.error("connect error:" + t.getClass().getSimpleName());
                    ErrorTracker.report("bindServiceError");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        try {
            // Any bind failure is printed and swallowed, so the caller gets no signal that nothing
            // happened.
            target.bindService(new Intent(target, CancelNotificationService.class), connection, Context.BIND_AUTO_CREATE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动自身的前台service
     */
    private void startServiceCompat(Service target) {
        try {
            Intent intent = new Intent(target, CancelNotificationService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                target.startForegroundService(intent);
            } else {
                target.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Used by both startForeground calls; startForeground rejects an id of zero.
     */
    public static final int NOTIFICATION_ID = 1;

    private void flashForeground() {
        // This means API 18 and above; on API 17 and below the service is only started and never
        // enters the foreground.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundWithChannel();
            } else {
                startForeground(NOTIFICATION_ID, new Notification());
            }
            // true removes the notification posted a moment earlier, so it stays visible only
            // briefly.
            stopForeground(true);
        }
    }

    @RequiresApi(26)
    private void startForegroundWithChannel() {
        String NOTIFICATION_CHANNEL_ID = "taco";
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }

        // The channel is created only when none with id taco exists. That id also serves as its
        // name and description.
        NotificationChannel mChannel = mNotificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
        if (mChannel == null) {
            mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        Notification.Builder builder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_SERVICE);

        startForeground(NOTIFICATION_ID, builder.build());
    }

    private class LocalBinder extends Binder {
        public CancelNotificationService getService() {
            return CancelNotificationService.this;
        }
    }
}
