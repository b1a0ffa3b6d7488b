/*
 * Posts and removes one status-bar notification about new orders under the fixed id 1, so each
 * post replaces the previous one instead of stacking. The static counter notificationNum rises on
 * every post, and cancelOrderStatusNotification only reaches the system NotificationManager while
 * that counter is positive.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.AppUtils;

import java.util.Locale;

public class SysNoticeManager {
    private static final int NOTIFICATION_ID_ORDER_STATUS = 1;
    /**
     * Counts posts since the last cancel; it is never shown and only decides whether cancel has
     * anything to remove.
     */
    private static int notificationNum = 0;

    public static void showOrderStatusNotification(int notificationStatus) {
        // 当前聚合数累加
        notificationNum++;

        Context context = AppUtils.getApplicationContext();

        String title = context.getResources().getString(R.string.app_full_name);
        // The argument is the order count placed in the text; for example, 5 gives 您有5个新订单.
        String content = String.format(Locale.CHINA, "您有%d个新订单", notificationStatus);

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(context, "com.baidu.lbs.xinlingshou.business.home.main.HomeActivity");
        intent.setData(Uri.parse(""));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every post and
        // updates it in place.
        PendingIntent intentPlay = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.logo_ebai)
                .setContentIntent(intentPlay)
                .setWhen(System.currentTimeMillis());
        Notification notification = builder.build();

        notificationManager.notify(NOTIFICATION_ID_ORDER_STATUS, notification);
    }

    public static void cancelOrderStatusNotification() {
        // Skips the system call when nothing was posted since the last reset, so two cancels in a
        // row reach the system only once.
        if (notificationNum > 0) {
            notificationNum = 0;
            NotificationManager notificationManager = (NotificationManager) AppUtils.getApplicationContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(NOTIFICATION_ID_ORDER_STATUS);
        }
    }
}
