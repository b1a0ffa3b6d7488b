/*
 * Moves push payloads within the app as broadcasts. Static senders pack protobuf bytes, or a
 * token-error op, into an intent. onReceive parses each payload and hands it to the dispatcher
 * singleton. For the message op, the compat and notification flags choose one of three protobuf
 * shapes. Notifications may also be posted to the system tray, depending on config and on whether
 * the app is in the foreground. Tapping a posted notification broadcasts NOTIFICATION_CLICK_ACTION
 * with the same extra keys NotificationClickReceiver reads.
 */
package me.ele.sdk.taco.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;

import com.google.protobuf.InvalidProtocolBufferException;

import me.ele.foundation.Application;
import me.ele.mt.taco.util.AppStatus;
import me.ele.mt.taco.util.ConfigStore;
import me.ele.mt.taco.util.Logger;
import me.ele.sdk.taco.TacoDispatcher;
import me.ele.sdk.taco.TacoSettings;

import payload.Payload;

public class TacoMessageReceiver extends BroadcastReceiver {

    public static final String NOTIFICATION_CLICK_ACTION = "me.ele.mt.taco.notification.click";
    public static final String EXTRA_URI = "extra_uri";
    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";
    public static final String EXTRA_CHANNEL = "extra_channel";
    public static final String EXTRA_OP = "extra_op";
    public static final String EXTRA_OP_MESSAGE = "extra_op_message";
    public static final String EXTRA_OP_TOKEN_ERROR = "extra_op_token_error";
    public static final String EXTRA_IS_NOTIFICATION = "extra_is_notification";
    public static final String EXTRA_COMPAT = "extra_compat";
    public static final String MESSAGE_ACTION = "me.ele.mt.taco.message";
    public static final String ERROR_TOKEN_ERROR = "error_token_error";

    private static final String LOG_TAG = "TacoMessageReceiver ";
    private static int MAGIC_NUMBER = 662442;

    /**
     * Same as sendMessageWithCompat with compat false.
     */
    public static void sendMessage(boolean notification, byte[] data) {
        sendMessageWithCompat(notification, data, false);
    }

    public static void sendMessageWithCompat(boolean notification, byte[] data, boolean compat) {
        // The intent names this class, so it is delivered to this receiver.
        Intent is = new Intent(Application.getApplicationContext(), TacoMessageReceiver.class);
        is.setAction(MESSAGE_ACTION);
        is.putExtra(EXTRA_OP, EXTRA_OP_MESSAGE);
        is.putExtra(EXTRA_DATA, data);
        is.putExtra(EXTRA_IS_NOTIFICATION, notification);
        is.putExtra(EXTRA_COMPAT, compat);
        Application.getApplicationContext().sendBroadcast(is);
    }

    public static void sendTokenError() {
        // This one carries only the action and the op, with no data or component.
        Intent is = new Intent(MESSAGE_ACTION);
        is.putExtra(EXTRA_OP, EXTRA_OP_TOKEN_ERROR);
        Application.getApplicationContext().sendBroadcast(is);
    }

    /**
     * Last icon resource found through the package manager; 0 means none found yet.
     */
    private int cachedIcon = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String op = intent.getStringExtra(EXTRA_OP);
        Logger.log("TacoMessageReceiver onReceive, op: " + op);
        // A broadcast without an op is ignored.
        if (op == null) {
            return;
        }
        switch (op) {
            case EXTRA_OP_MESSAGE:
                try {
                    boolean isNotification = intent.getBooleanExtra(EXTRA_IS_NOTIFICATION, false);

                    boolean compat = intent.getBooleanExtra(EXTRA_COMPAT, false);

                    Logger.log("TacoMessageReceiver onReceiveMessage, notification: " + isNotification + ", compat: " + compat);
                    // compat is checked first. With compat and notification both true, the bytes
                    // are parsed as a RawMessage and dispatched as a plain message with a null
                    // topic and command.
                    if (compat) {
                        Payload.RawMessage wrapMessage = Payload.RawMessage.parseFrom(intent.getByteArrayExtra(EXTRA_DATA));
                        dispatchMessage(false, wrapMessage.getMsgId(), null,
                                wrapMessage.getData().toByteArray(), null);
                        Logger.log("TacoMessageReceiver onReceiveMessage, raw msg id: " + wrapMessage.getMsgId());
                    } else if (!isNotification) {
                        Payload.Message message = Payload.Message.parseFrom(intent.getByteArrayExtra(EXTRA_DATA));
                        dispatchMessage(false, message.getMsgId(), message.getTopic(),
                                message.getData().toByteArray(), message.getCommand());
                        Logger.log("TacoMessageReceiver onReceiveMessage, msg id: " + message.getMsgId());
                    } else {
                        Payload.Notification message = Payload.Notification.parseFrom(intent.getByteArrayExtra(EXTRA_DATA));

                        // Rule for showing a notification: it is always shown in the background,
                        // and in the foreground only when foregroundShow is 1. Example: foreground
                        // with foregroundShow 0 posts nothing.
                        if (ConfigStore.isNotificationEnabled()) {
                            if (message.getOption().getForegroundShow() == 1 && !AppStatus.getInstance().isBackground()) {
                                showNotification(context, message);
                            } else if (AppStatus.getInstance().isBackground()) {
                                showNotification(context, message);
                            }
                        }

                        Logger.log("TacoMessageReceiver onReceiveMessage, notification id: " + message.getId() + ", topic: " + message.getTopic());
                        // The dispatcher receives the notification whether or not it was posted,
                        // including when notifications are disabled in config.
                        dispatchMessage(true, message.getId(), message.getTopic(),
                                message.getData().toByteArray(), message.getCommand());
                    }
                } catch (InvalidProtocolBufferException e) {
                    // A payload that fails to parse is logged and dropped.
                    Logger.log(LOG_TAG + e.getMessage());
                }

                break;

            case EXTRA_OP_TOKEN_ERROR:
                Logger.log("TacoMessageReceiver receive token error");
                TacoDispatcher.getInstance().onError(TacoMessageReceiver.ERROR_TOKEN_ERROR);
                break;
        }
    }

    private void showNotification(Context context, Payload.Notification message) {
        try {
            // Icon lookup order: the icon from TacoSettings, then the cached icon, then the app
            // icon from PackageInfo, which is then cached. If all three are 0, nothing is posted.
            int iconRes = TacoSettings.getNotificationIcon();
            if (iconRes == 0) {
                iconRes = cachedIcon;
            }

            if (iconRes == 0) {
                iconRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                cachedIcon = iconRes;
            }

            NotificationManager m;
            NotificationCompat.Builder builder;
            if (iconRes != 0) {
                // only redirect type 2 carries a target uri
                String uri = message.hasOption() && 2 == message.getOption().getRedirectType()
                        ? message.getOption().getRedirectUri() : null;
                // Built only when an icon was found, since setSmallIcon needs a resource.
                m = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent intent = new Intent();
                intent.setAction(NOTIFICATION_CLICK_ACTION);
                // Setting the package limits the click broadcast to this app.
                intent.setPackage(context.getApplicationContext().getPackageName());
                intent.putExtra(EXTRA_NOTIFICATION_ID, message.getId());
                intent.putExtra(EXTRA_URI, uri);
                intent.putExtra(EXTRA_DATA, message.getData().toByteArray());
                // "taco" is used both as the click channel extra and as the notification channel
                // id.
                intent.putExtra(EXTRA_CHANNEL, "taco");
                // The int cast keeps the low 32 bits of the time, which may be negative. The same
                // value serves as the notify id and the PendingIntent request code, and
                // FLAG_UPDATE_CURRENT puts the latest extras into that intent.
                int notificationId = (int) System.currentTimeMillis();
                // a distinct request code keeps each notification's extras apart
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder = new NotificationCompat.Builder(context, "taco")
                        .setSmallIcon(iconRes)
                        .setTicker(message.getContent())
                        .setContentTitle(message.getTitle())
                        .setContentText(message.getContent())
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);
                m.notify(notificationId, builder.build());
                Logger.log("TacoMessageReceiver send notify ");
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // A missing package or a runtime failure only skips posting; the caller still
            // dispatches the message.
            Logger.log(LOG_TAG + "show notification failed: " + e);
        }
    }

    /**
     * Every parsed payload reaches the dispatcher through this method.
     */
    private void dispatchMessage(boolean isNotification, String messageId, String topic, byte[] data, Payload.Command cmd) {
        TacoDispatcher.getInstance().onMessage(isNotification, messageId, topic, data, cmd);
    }
}
