package me.ele.naivetoast;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the user lets this app post notifications, which the platform toast needs. */
public class NotificationUtils {
    private NotificationUtils() {
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
