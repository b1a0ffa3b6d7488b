/*
 * Starts a service through the application context. If startService throws, the same intent is
 * handed to AlarmManager to fire at the current time, and each failure uses a new request code.
 */
package me.ele.napos.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

import me.ele.napos.utils.app.TrojanApplication;

public class ServiceCompat {

    /**
     * Each failure takes the current value and then increments it, so successive retries get
     * distinct PendingIntents instead of sharing one.
     */
    private static int requestCode = 33;

    public static void startService(Intent intent) {
        try {
            TrojanApplication.getApplication().startService(intent);
        } catch (Exception e) {
            scheduleRestart(TrojanApplication.getApplication(), intent, requestCode++);
        }
    }

    private static void scheduleRestart(Context context, Intent wakeIntent, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT refreshes the extras of any existing PendingIntent that has the same
        // request code.
        PendingIntent servicePendingIntent = PendingIntent.getService(context, requestCode, wakeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Type 0 is RTC_WAKEUP with a trigger time of now. The branches choose the most exact
            // setter each API level offers, and on API 23+ the alarm may also fire in idle mode.
            alarmManager.setExactAndAllowWhileIdle(0, Calendar.getInstance().getTimeInMillis(), servicePendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(0, Calendar.getInstance().getTimeInMillis(), servicePendingIntent);
        } else {
            alarmManager.set(0, Calendar.getInstance().getTimeInMillis(), servicePendingIntent);
        }
    }
}
