package me.ele.supply.battery.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;

/**
 * Device state and call-stack helpers for the battery metrics.
 */
public class NBatteryUtil {

    /** Whether the device is plugged in, read from the sticky battery broadcast. */
    public static boolean isDeviceCharging(Context context) {
        if (context == null) {
            return false;
        }
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                || battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    public static boolean isDeviceScreenOn(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /**
     * The caller's stack, one frame a line, without the frames of the battery metrics themselves
     * and of the platform below them.
     */
    public static String getMethodCallStack() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement e : trace) {
            String cls = e.getClassName();
            if (cls.startsWith("me.ele.supply.battery.") || cls.startsWith("java.") || cls.startsWith("dalvik.")) {
                continue;
            }
            sb.append(cls).append('.').append(e.getMethodName()).append(':').append(e.getLineNumber()).append('\n');
        }
        return sb.toString();
    }
}
