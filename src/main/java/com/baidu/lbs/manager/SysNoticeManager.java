/*
 * Posts and clears Android system notifications for order and shop events. Each kind of event has
 * its own fixed id, so a new notification of a kind replaces the one already shown for that kind,
 * and the cancel methods remove it by that id. Order-status notifications are built inline and
 * open the home activity. The other show methods go through notify, with either an explicit
 * home-activity intent or a view intent that viewIntent builds from a URL. The static
 * notificationNum is shared by the order-status show and cancel methods, and it decides whether a
 * cancel does anything.
 */
package com.baidu.lbs.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class SysNoticeManager {

    /**
     * Each id is used as the notification id, and in notify also as the PendingIntent request
     * code, so every kind keeps its own slot and its own pending intent.
     */
    private static final int NOTIFICATION_ID_ORDER_STATUS = 1;
    private static final int NOTIFICATION_ID_ORDER_NOTICE = 2;
    private static final int NOTIFICATION_ID_GUEST_SEEKER = 3;
    private static final int NOTIFICATION_ID_MY_COIN = 4;
    private static final int NOTIFICATION_ID_SINGLE_PAGE = 5;
    private static final int NOTIFICATION_ID_SHOP_MESSAGE = 6;
    /**
     * Counts order-status notifications posted since the last cancel;
     * cancelOrderStatusNotification acts only while this is above zero.
     */
    private static int notificationNum = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showOrderStatusNotification(int newOrderCount) {
        String title;
        String content;
        // When a patch is installed for this method, PatchProxy runs it in place of the body below
        // and the method returns; the same guard opens the other patched methods here.
        if (PatchProxy.isSupport(new Object[]{new Integer(newOrderCount)}, null, changeQuickRedirect, true, 1383, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(newOrderCount)}, null, changeQuickRedirect, true, 1383, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Incremented before posting, so a later cancel sees at least 1 even when newOrderCount is
        // 0.
        notificationNum++;
        Context context = DuApp.getAppContext();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        title = context.getResources().getString(2131230831);
        // Locale.CHINA fixes how the number is formatted; with newOrderCount 3 the text reads
        // "您有3个新订单".
        content = String.format(Locale.CHINA, "您有" + "%d" + "个新订单", Integer.valueOf(newOrderCount));
        Intent notificationIntent = new Intent();
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.setClassName(context,
                "com.baidu.lbs.xinlingshou.HomeActivity");
        notificationIntent.setData(Uri.parse(""));

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and refreshes
        // it with this intent's contents.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Notification phoneNotification = builder.setAutoCancel(true)
                .setContentTitle(title).setContentText(content)
                .setSmallIcon(2130837955)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis()).build();
        // Reusing id 1 replaces the previous order-status notification rather than stacking a new
        // one.
        mNotificationManager.notify(NOTIFICATION_ID_ORDER_STATUS, phoneNotification);
    }


    public static void cancelOrderStatusNotification() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1384, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1384, new Class[0], Void.TYPE);
            return;
        }
        // With the counter at 0 this returns without touching the notification manager; otherwise
        // the counter is reset, then id 1 is cancelled.
        if (notificationNum > 0) {
            notificationNum = 0;
            ((NotificationManager) DuApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID_ORDER_STATUS);
        }
    }

    /**
     * An order notice (cancel, remind, part refund ...) of the given type; tapping it opens the
     * home screen. Each new notice replaces the last one.
     */
    public static void showOrderNoticeNotification(String noticeType, String noticeMsg) {
        Context context = DuApp.getAppContext();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(context, "com.baidu.lbs.xinlingshou.HomeActivity");
        // notify uses id 2 as the request code with FLAG_UPDATE_CURRENT, so a later notice's type
        // replaces the earlier one in the pending intent.
        intent.putExtra("notice_type", noticeType);
        notify(context, NOTIFICATION_ID_ORDER_NOTICE, context.getResources().getString(2131230831), noticeMsg, intent);
    }

    /**
     * A customer's reminder about an order; shown like the other order notices.
     */
    public static void showOrderRemindNotification(String noticeType, String noticeMsg) {
        // Shares id 2 with order notices, so a reminder and an order notice replace each other on
        // screen.
        showOrderNoticeNotification(noticeType, noticeMsg);
    }

    /**
     * Unlike the order-status cancel, this has no counter check and cancels id 2 every time.
     */
    public static void cancelOrderNoticeNotification() {
        ((NotificationManager) DuApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID_ORDER_NOTICE);
    }

    /**
     * A guest-seeker message; tapping it opens its page.
     */
    public static void showGuestSeekerNotification(String content, String url) {
        Context context = DuApp.getAppContext();
        notify(context, NOTIFICATION_ID_GUEST_SEEKER, context.getResources().getString(2131230831), content, viewIntent(url));
    }

    /**
     * A change of the shop's coins; tapping it opens the coin page.
     */
    public static void showMyCoinNotification(String content, String url) {
        Context context = DuApp.getAppContext();
        notify(context, NOTIFICATION_ID_MY_COIN, context.getResources().getString(2131230831), content, viewIntent(url));
    }

    /**
     * A pushed page: opens androidUrl when the push names one, else url. An empty title falls back
     * to the app's name.
     */
    public static void showSinglePageNotification(Context context, String content, String androidUrl, String url, String title) {
        // For example, androidUrl "" and url "a" gives target "a"; a non-empty androidUrl always
        // wins.
        String target = TextUtils.isEmpty(androidUrl) ? url : androidUrl;
        String shownTitle = TextUtils.isEmpty(title) ? context.getResources().getString(2131230831) : title;
        notify(context, NOTIFICATION_ID_SINGLE_PAGE, shownTitle, content, viewIntent(target));
    }

    /**
     * A shop message; tapping it opens the message's page. An empty title falls back to the app's
     * name.
     */
    public static void showShopMessageNotification(String title, String content, String url) {
        Context context = DuApp.getAppContext();
        String shownTitle = TextUtils.isEmpty(title) ? context.getResources().getString(2131230831) : title;
        notify(context, NOTIFICATION_ID_SHOP_MESSAGE, shownTitle, content, viewIntent(url));
    }

    private static Intent viewIntent(String url) {
        // A null url is turned into an empty string first, so Uri.parse is never given null.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url == null ? "" : url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Shared builder for every show method except showOrderStatusNotification; the id is both the
     * notification id and the request code.
     */
    private static void notify(Context context, int id, String title, String content, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // FLAG_UPDATE_CURRENT refreshes an existing pending intent for the same id with the new
        // intent's data and extras; FLAG_IMMUTABLE stops receivers from changing it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the notification when it is tapped, and setWhen stamps it with the
        // posting time.
        Notification notification = new NotificationCompat.Builder(context).setAutoCancel(true)
                .setContentTitle(title).setContentText(content)
                .setSmallIcon(2130837955)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis()).build();
        manager.notify(id, notification);
    }
}
