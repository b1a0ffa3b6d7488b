/*
 * Posts the app's download notifications through one Android notification channel and one
 * notification id. getInstance returns the single instance held by AppNotificationManager$Inner.
 * Its constructor caches the application context and the NotificationManager and, on Android O and
 * later, registers the Download channel. Callers pass one of the AppNotificationManager$DownLoad
 * action codes (ready, progress, completed, error) to sendDownloadNotification. Every call posts
 * under the same id, so each one replaces the download notification already showing. clear and
 * clearAll remove notifications by id or all at once.
 */
package com.baidu.lbs.services.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * 处理app内部的通知，目前仅处理更新apk的通知业务
 */

public class AppNotificationManager {

    /**
     * Set by the Robust hot-fix runtime when a patch is loaded; while it is null, the PatchProxy
     * checks below let the original method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private NotificationManager manager;

    /**
     * Runs once, from the holder class's static initializer, so the channel is registered a single
     * time per process.
     */
    AppNotificationManager() {
        context = DuApp.getAppContext();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later do not show notifications built for the Download channel until that
        // channel has been created; earlier versions have no channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(AppNotificationManager$DownLoad.CHANNEL_ID, AppNotificationManager$DownLoad.CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
    }

    public static AppNotificationManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6180, new Class[0], AppNotificationManager.class)) {
            return (AppNotificationManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6180, new Class[0], AppNotificationManager.class);
        }
        return AppNotificationManager$Inner.instance;
    }

    /**
     * Builds a notification for the given stage and posts it under NOTIFY_ID, replacing any
     * download notification on screen. objects carries the stage's extra value: the progress
     * percent for ACTION_PROCESS and the apk path for ACTION_COMPLETED.
     */
    public void sendDownloadNotification(int action, String title, String message, Object... objects) {
        if (PatchProxy.isSupport(new Object[]{new Integer(action), title, message, objects}, this, changeQuickRedirect, false, 6181, new Class[]{Integer.TYPE, String.class, String.class, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(action), title, message, objects}, this, changeQuickRedirect, false, 6181, new Class[]{Integer.TYPE, String.class, String.class, Object[].class}, Void.TYPE);
            return;
        }
        Notification notification = null;
        NotificationCompat.Builder builder2 = new NotificationCompat.Builder(this.context, AppNotificationManager$DownLoad.CHANNEL_ID);
        switch (action) {
            case AppNotificationManager$DownLoad.ACTION_READY:
                // Ongoing stops the user from swiping the ready notification away; a later stage
                // replaces it.
                notification = builder2.setSmallIcon(R.mipmap.magicbox).setContentTitle(title).setContentText(message).setOngoing(true).setAutoCancel(true).setWhen(System.currentTimeMillis()).build();
                break;
            case AppNotificationManager$DownLoad.ACTION_PROCESS:
                // objects[0] must be an Integer from 0 to 100, because the bar's maximum is 100; a
                // missing or non-Integer argument throws here. For example, 45 draws the bar 45%
                // full.
                notification = builder2.setSmallIcon(R.mipmap.magicbox).setContentTitle(title).setContentText(message).setProgress(100, (int) objects[0], false).setWhen(System.currentTimeMillis()).build();
                break;
            case AppNotificationManager$DownLoad.ACTION_COMPLETED:
                // Without an extra argument the path stays empty instead of throwing.
                String filePath = "";
                if (objects != null && objects.length > 0) {
                    filePath = (String) objects[0];
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Tapping opens the downloaded file with the package-archive type, which hands it
                // to the system installer.
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so the newest
                // completed notification's apk path replaces the earlier one.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = builder2.setSmallIcon(R.mipmap.magicbox).setContentTitle(title).setContentText(message).setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_VIBRATE).build();
                // Assigning instead of OR-ing leaves FLAG_AUTO_CANCEL as the only flag, so a tap
                // opens the installer and also dismisses the notification.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                break;
            case AppNotificationManager$DownLoad.ACTION_ERROR:
                // The empty Intent gives the notification a content intent; with auto-cancel set,
                // a tap dismisses the error.
                notification = builder2.setSmallIcon(R.mipmap.magicbox).setContentTitle(title).setContentText(message).setContentIntent(PendingIntent.getActivity(this.context, 0, new Intent(), 0)).setAutoCancel(true).build();
                break;
        }
        // An action code outside 1 to 4 leaves notification null, so nothing is posted.
        if (this.manager != null && notification != null) {
            this.manager.notify(AppNotificationManager$DownLoad.NOTIFY_ID, notification);
        }
    }

    /**
     * Cancels the notification with this id; pass AppNotificationManager$DownLoad.NOTIFY_ID to
     * remove the download notification.
     */
    public void clear(int notifyId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(notifyId)}, this, changeQuickRedirect, false, 6182, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(notifyId)}, this, changeQuickRedirect, false, 6182, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (this.manager != null) {
            this.manager.cancel(notifyId);
        }
    }

    /**
     * Removes every notification this app has posted, not only the download ones.
     */
    public void clearAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6183, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6183, new Class[0], Void.TYPE);
            return;
        }
        if (this.manager != null) {
            this.manager.cancelAll();
        }
    }
}
