/*
 * Parses a string as a long, keeping the caller's default for null, empty or malformed input and
 * logging a warning through NBatteryLog when decoding fails.
 */
package me.ele.supply.battery.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class NStringUtil {
    private static transient IpChange $ipChange;
    private static final String LOG_TAG = "NStringUtil";

    public static long parseLong(String number, long defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1408544952")) {
            return ((Long) ipChange.ipc$dispatch("-1408544952", new Object[]{number, Long.valueOf(defaultValue)})).longValue();
        }
        try {
            if (number != null && number.length() != 0) {
                // Long.decode takes signs and radix prefixes: "0x1F" gives 31, "#10" gives 16, and
                // "010" is read as octal and gives 8.
                defaultValue = Long.decode(number).longValue();
            }
        } catch (NumberFormatException e) {
            NBatteryLog.w(LOG_TAG, "parseLong error: " + e.getMessage());
        }
        return defaultValue;
    }
}
