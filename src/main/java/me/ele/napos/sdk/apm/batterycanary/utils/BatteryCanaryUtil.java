package me.ele.napos.sdk.apm.batterycanary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import me.ele.napos.sdk.apm.util.MatrixLog;

/**
 * Battery readings from the sticky ACTION_BATTERY_CHANGED broadcast and BatteryManager. Each gives
 * its "unknown" value when the platform has no reading or refuses the call.
 */
public final class BatteryCanaryUtil {
    private static final String TAG = "BatteryCanaryUtil";

    private BatteryCanaryUtil() {
    }

    private static Intent batteryIntent(Context context) {
        try {
            return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Throwable e) {
            MatrixLog.w(TAG, "battery status unavailable: " + e);
            return null;
        }
    }

    public static boolean isDeviceCharging(Context context) {
        Intent intent = batteryIntent(context);
        if (intent == null) {
            return false;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL
                || intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    /**
     * Battery level in percent (0-100), or -1 when unknown.
     */
    public static int getBatteryPercentage(Context context) {
        Intent intent = batteryIntent(context);
        if (intent != null) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                return level * 100 / scale;
            }
        }
        int capacity = getBatteryProperty(context, BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return capacity > 0 ? capacity : -1;
    }

    /**
     * Battery temperature in tenths of a degree Celsius (352 = 35.2°C), or 0 when unknown.
     */
    public static int getBatteryTemperature(Context context) {
        Intent intent = batteryIntent(context);
        return intent == null ? 0 : intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
    }

    /**
     * Full capacity in mAh, estimated from the charge counter (µAh) and the current level; 0 when
     * the device reports neither.
     */
    public static double getBatteryCapacity(Context context) {
        int chargeCounter = getBatteryProperty(context, BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        int percentage = getBatteryPercentage(context);
        if (chargeCounter <= 0 || percentage <= 0) {
            return 0;
        }
        return chargeCounter / 1000.0 * 100 / percentage;
    }

    private static int getBatteryProperty(Context context, int id) {
        try {
            BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (manager != null) {
                int value = manager.getIntProperty(id);
                return value == Integer.MIN_VALUE ? 0 : value;
            }
        } catch (Throwable e) {
            MatrixLog.w(TAG, "battery property " + id + " unavailable: " + e);
        }
        return 0;
    }
}
