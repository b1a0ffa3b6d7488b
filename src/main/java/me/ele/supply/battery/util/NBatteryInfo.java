/*
 * Converts raw battery readings (status, health and plug codes, tenths of a degree, millivolts, a
 * low flag) into display strings. Each method is a stateless static mapping, and unrecognized
 * codes fall back to "default".
 */
package me.ele.supply.battery.util;

import android.os.BatteryManager;

import java.util.Locale;

public class NBatteryInfo {
    public static final int DEFAULT_INT_EXTRA = 0;
    public static final String DEFAULT = "default";

    public static String getBatteryTemperature(int temperature) {
        // Treats the input as tenths of a degree and adds the sign by hand, because integer
        // division drops it for -9 to -1: -5 gives 0 and 5, printed as "-0.5℃", while 253 gives
        // "25.3℃".
        return String.format("%s%s.%s\u2103", temperature < 0 ? "-" : "", Math.abs(temperature / 10), Math.abs(temperature % 10));
    }

    public static String getBatteryVoltage(int voltage) {
        // millivolts are zero-padded to three digits after the point
        return String.format(Locale.US, "%s.%03dV", voltage / 1000, voltage % 1000);
    }

    public static String getBatteryHealth(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "cold";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "dead";
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "overheat";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "overVoltage";
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                return "unknown";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "unspecified";
        }
        // Reached for any health code not matched above.
        return DEFAULT;
    }

    public static String getBatteryLow(boolean low) {
        if (low) {
            // Returns Chinese labels for low battery and normal, unlike the English codes the
            // other methods return.
            return "低电";
        }
        return "正常";
    }

    public static String getBatteryPlugged(int pluggedType) {
        String type;
        switch (pluggedType) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                type = "ac";
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                type = "usb";
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                type = "wireless";
                break;
            default:
                // Any other plug value, including 0 when no charger is attached, maps to
                // "default".
                type = DEFAULT;
        }
        return type;
    }

    public static String getBatteryStatus(int status) {
        String statusText;
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusText = "charging";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusText = "discharging";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusText = "full";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusText = "not_charging";
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                statusText = "unknown";
                break;
            default:
                // Status codes outside the five listed above map to "default".
                statusText = DEFAULT;
        }
        return statusText;
    }

}
