/*
 * Reads remote configuration from OrangeConfig by group and key and turns the stored string into
 * an int, long, String, boolean or double, falling back to a default the caller supplies. Each
 * typed get overload calls getConfig with a null default, so null means the key is absent. It then
 * parses the string and returns the default when the key is absent or when anything throws. Before
 * its body runs, every public method hands its arguments to the replacement in $ipChange if
 * AndroidInstantRuntime.support accepts it for that method's key.
 */
package me.ele.supply.battery.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.orange.OrangeConfig;

import java.util.Map;

public class NConfigUtil {
    private static transient IpChange $ipChange;

    public static String getConfig(String group, String key, String defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-923872332")) {
            return (String) ipChange.ipc$dispatch("-923872332", new Object[]{group, key, defaultValue});
        }
        // A group with no map and a map that lacks the key both give defaultValue; failures thrown
        // by OrangeConfig are not caught in this method.
        Map<String, String> cfg = OrangeConfig.getInstance().getConfigs(group);
        if (cfg != null) {
            String v = cfg.get(key);
            if (v != null) {
                return v;
            }
            return defaultValue;
        }
        return defaultValue;
    }

    public static int get(String group, String key, int defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1736281998")) {
            return ((Integer) ipChange.ipc$dispatch("-1736281998", new Object[]{group, key, Integer.valueOf(defaultValue)})).intValue();
        }
        try {
            String v = getConfig(group, key, null);
            if (v != null) {
                // Integer.parseInt neither trims nor accepts decimals: "42" gives 42, but " 42" or
                // "4.2" throws and the catch below returns the default.
                return Integer.parseInt(v);
            }
            return defaultValue;
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static long get(String group, String key, long defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1736281036")) {
            return ((Long) ipChange.ipc$dispatch("-1736281036", new Object[]{group, key, Long.valueOf(defaultValue)})).longValue();
        }
        try {
            String v = getConfig(group, key, null);
            if (v != null) {
                // Out-of-range text such as "9223372036854775808" throws NumberFormatException and
                // yields the default.
                return Long.parseLong(v);
            }
            return defaultValue;
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static String get(String group, String key, String defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1071122798")) {
            return (String) ipChange.ipc$dispatch("-1071122798", new Object[]{group, key, defaultValue});
        }
        try {
            String v = getConfig(group, key, null);
            if (v != null) {
                // Stored text, even an empty string, is returned as it is.
                return v;
            }
            return defaultValue;
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static boolean get(String group, String key, boolean defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1736265644")) {
            return ((Boolean) ipChange.ipc$dispatch("-1736265644", new Object[]{group, key, Boolean.valueOf(defaultValue)})).booleanValue();
        }
        try {
            String v = getConfig(group, key, null);
            if (v != null) {
                // Boolean.parseBoolean never throws: "true" in any letter case gives true, and any
                // other present value, such as "1", gives false rather than the default.
                return Boolean.parseBoolean(v);
            }
            return defaultValue;
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static double get(String group, String key, double defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1736286808")) {
            return ((Double) ipChange.ipc$dispatch("-1736286808", new Object[]{group, key, Double.valueOf(defaultValue)})).doubleValue();
        }
        try {
            String v = getConfig(group, key, null);
            if (v != null) {
                // Double.parseDouble trims spaces and accepts "1e3" (1000.0) or "NaN"; other text
                // throws and yields the default.
                return Double.parseDouble(v);
            }
            return defaultValue;
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
