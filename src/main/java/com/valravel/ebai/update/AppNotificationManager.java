/*
 * Posts the update download's stages as one system notification on a low-importance channel, which
 * is created once when the lazily built singleton is constructed. sendDownloadNotification builds
 * a different notification for each stage (ready, progress, completed, error) and posts every one
 * under DownLoad.NOTIFY_ID, so each stage replaces the previous one in place. The completed stage
 * attaches a view intent for the downloaded APK, so tapping it hands the file to the package
 * installer. clear and clearAll remove posted notifications.
 */
package com.valravel.ebai.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.valravel.ebai.util.AppUtils;

import java.io.File;

public class AppNotificationManager {

    private Context context;
    private NotificationManager manager;

    /**
     * Runs once, through Inner. From Android O on, a notification posted to a channel that does
     * not exist is not shown, so the channel has to exist before the first notify; re-creating an
     * existing channel does nothing. IMPORTANCE_LOW keeps the updates silent.
     */
    private AppNotificationManager() {
        context = AppUtils.getApplicationContext();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(DownLoad.CHANNEL_ID, DownLoad.CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Inner is loaded only on the first call here, and JVM class initialisation builds the
     * instance exactly once, even when the first calls come from several threads.
     */
    public static AppNotificationManager getInstance() {
        return Inner.instance;
    }

    /**
     * The ACTION_ values select the branch in sendDownloadNotification. NOTIFY_ID is the single id
     * that every download notification shares.
     */
    public interface DownLoad {
        int ACTION_READY = 1;
        int ACTION_PROCESS = 2;
        int ACTION_COMPLETED = 3;
        int ACTION_ERROR = 4;

        String CHANNEL_ID = "Download";
        String CHANNEL_NAME = "下载通知提醒";
        int NOTIFY_ID = 1;
    }

    private static class Inner {
        private static final AppNotificationManager instance = new AppNotificationManager();
    }

    /**
     * args depends on type: ACTION_PROCESS needs an Integer percent in args[0], and empty args
     * throws here; ACTION_COMPLETED takes the APK path as a String. Any other type leaves
     * notification null, so nothing is posted.
     */
    public void sendDownloadNotification(int type, String title, String content, Object... args) {
        Notification notification = null;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DownLoad.CHANNEL_ID);
        switch (type) {
            case DownLoad.ACTION_READY:
                // Ongoing keeps the user from swiping the notice away while the download runs.
                notification = builder.setSmallIcon(R.drawable.logo_ebai)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setOngoing(true)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .build();
                break;
            case DownLoad.ACTION_PROCESS:
                // The value is a percent against the max of 100 set below, so 42 draws the bar at
                // 42 of 100.
                int process = (Integer) args[0];
                notification = builder.setSmallIcon(R.drawable.logo_ebai)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setProgress(100, process, false)
                        .setWhen(System.currentTimeMillis())
                        .build();
                break;
            case DownLoad.ACTION_COMPLETED:
                String filePath = (args != null && args.length >= 1) ? (String) args[0] : "";
                File file = new File(filePath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // file:// URIs are not allowed from N on, so the APK is shared through the FileProvider
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority must match a FileProvider declared by the app whose paths
                    // cover this file, or getUriForFile throws.
                    intent.setDataAndType(FileProvider.getUriForFile(context,
                            "com.baidu.lbs.xinlingshou.fileProvider", file),
                            "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                // FLAG_UPDATE_CURRENT puts the new data on an existing pending intent with request
                // code 0, so an earlier completed download's file is not reopened.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = builder.setSmallIcon(R.drawable.logo_ebai)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .build();
                // Assigning the field replaces every flag the builder set, ongoing included, and
                // leaves only auto-cancel, so a tap dismisses the notification.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                break;
            case DownLoad.ACTION_ERROR:
                // The empty intent gives the notification a tap target that opens nothing;
                // together with auto-cancel, the tap just clears the error.
                notification = builder.setSmallIcon(R.drawable.logo_ebai)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), 0))
                        .setAutoCancel(true)
                        .build();
                break;
        }

        // A null notification means an unknown type was passed.
        if (manager != null && notification != null) {
            manager.notify(DownLoad.NOTIFY_ID, notification);
        }
    }

    /**
     * Pass DownLoad.NOTIFY_ID to remove the download notification.
     */
    public void clear(int id) {
        if (manager != null) {
            manager.cancel(id);
        }
    }

    /**
     * Removes every notification this app has posted, not only the download one.
     */
    public void clearAll() {
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
