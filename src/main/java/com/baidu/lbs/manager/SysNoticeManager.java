package com.baidu.lbs.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat$Builder;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * Shows and clears the single "new orders" system notification. notificationNum counts shows since
 * the last cancel.
 */
public class SysNoticeManager {

    private static final int NOTIFICATION_ID_ORDER_STATUS = 1;
    private static int notificationNum = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showOrderStatusNotification(int newOrderCount) {
        String title;
        String content;
        // When a patch is registered for this method, PatchProxy runs it instead and the body
        // below is skipped. The same guard opens the other methods here.
        if (PatchProxy.isSupport(new Object[]{new Integer(newOrderCount)}, null, changeQuickRedirect, true, 1383, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(newOrderCount)}, null, changeQuickRedirect, true, 1383, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Lets cancelOrderStatusNotification know a notification may be up. Tapping it
        // (auto-cancel) does not reset this count.
        notificationNum++;
        Context context = DuApp.getAppContext();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        title = context.getResources().getString(2131230831);
        // Shows only the count passed in, not a running total. For example, 3 gives "您有3个新订单".
        content = String.format(Locale.CHINA, "您有" + "%d" + "个新订单", Integer.valueOf(newOrderCount));
        Intent notificationIntent = new Intent();
        // Needed because the activity is started from the application context, not from an
        // activity.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.setClassName(context,
                "com.baidu.lbs.xinlingshou.HomeActivity");
        notificationIntent.setData(Uri.parse(""));

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates it in place
        // on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat$Builder builder = new NotificationCompat$Builder(context);
        Notification phoneNotification = builder.setAutoCancel(true)
                .setContentTitle(title).setContentText(content)
                .setSmallIcon(2130837955)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis()).build();
        // The fixed ID makes each call replace the previous notification instead of adding
        // another.
        mNotificationManager.notify(NOTIFICATION_ID_ORDER_STATUS, phoneNotification);
    }


    public static void cancelOrderStatusNotification() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1384, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1384, new Class[0], Void.TYPE);
            return;
        }
        // Skips the system call when nothing was shown since the last cancel.
        if (notificationNum > 0) {
            notificationNum = 0;
            ((NotificationManager) DuApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID_ORDER_STATUS);
        }
    }

}
