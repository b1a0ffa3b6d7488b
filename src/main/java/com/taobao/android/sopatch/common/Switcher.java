/*
 * Keeps a process-wide string key/value table of switch settings, filled by update and read
 * through typed getters that fall back to a caller's default. Each value overload looks the key up
 * and parses the stored string with the boxed type's valueOf. A missing key returns the default,
 * and a parse failure is logged through Logger and also returns the default. The switcherEquals
 * overloads parse the same way but compare against a given value, giving false for a missing or
 * unparsable entry. Each method first hands off to $ipChange.ipc$dispatch when
 * AndroidInstantRuntime.support accepts its id.
 */
package com.taobao.android.sopatch.common;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.sopatch.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class Switcher {
    private static transient IpChange $ipChange;
    /**
     * Entries are only added or overwritten; nothing in this class removes them.
     */
    private static final Map<String,String> values = new HashMap<>();

    public static void update(Map<String, String> extras) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "888899994")) {
            ipChange.ipc$dispatch("888899994", new Object[]{extras});
        } else if (extras == null) {
        } else {
            // putAll overwrites keys that are already present and keeps the rest. For example,
            // update({"a":"2"}) over {"a":"1","b":"x"} leaves a=2 and b=x. A null map changes
            // nothing.
            values.putAll(extras);
        }
    }

    /**
     * 开关，值为int
     */
    public static int value(String key, int def) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1325810105")) {
            return ((Integer) ipChange.ipc$dispatch("-1325810105", new Object[]{key, Integer.valueOf(def)})).intValue();
        }
        // Example: a stored "30" makes value(k, 5) return 30. A stored "3x", or a number outside
        // the int range, makes Integer.valueOf throw NumberFormatException, so 5 is returned after
        // logging.
        String value = values.get(key);
        if (value != null) {
            try {
                return Integer.valueOf(value);
            } catch (Exception e) {
                Logger.printThrowable(e);
                return def;
            }
        }
        return def;
    }

    public static long value(String key, long def) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1325809143")) {
            return ((Long) ipChange.ipc$dispatch("-1325809143", new Object[]{key, Long.valueOf(def)})).longValue();
        }
        String value = values.get(key);
        if (value != null) {
            try {
                return Long.valueOf(value);
            } catch (Exception e) {
                Logger.printThrowable(e);
                return def;
            }
        }
        return def;
    }

    public static double value(String key, double def) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1325814915")) {
            return ((Double) ipChange.ipc$dispatch("-1325814915", new Object[]{key, Double.valueOf(def)})).doubleValue();
        }
        String value = values.get(key);
        if (value != null) {
            try {
                // Unlike the integer parsers, Double.valueOf trims surrounding whitespace and
                // accepts forms such as "1e3" and "NaN".
                return Double.valueOf(value);
            } catch (Exception e) {
                Logger.printThrowable(e);
                return def;
            }
        }
        return def;
    }

    public static float value(String key, float def) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1325812991")) {
            return ((Float) ipChange.ipc$dispatch("-1325812991", new Object[]{key, Float.valueOf(def)})).floatValue();
        }
        String value = values.get(key);
        if (value != null) {
            try {
                return Float.valueOf(value);
            } catch (Exception e) {
                Logger.printThrowable(e);
                return def;
            }
        }
        return def;
    }

    public static String value(String key, String def) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1092382937")) {
            return (String) ipChange.ipc$dispatch("-1092382937", new Object[]{key, def});
        }
        // The stored string is returned without parsing, so this overload never logs.
        String value = values.get(key);
        if (value != null) {
            return value;
        }
        return def;
    }

    public static boolean value(String key, boolean def) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1325793751")) {
            return ((Boolean) ipChange.ipc$dispatch("-1325793751", new Object[]{key, Boolean.valueOf(def)})).booleanValue();
        }
        String value = values.get(key);
        if (value != null) {
            try {
                // Boolean.valueOf never throws. It gives true only for "true" in any letter case
                // and false for anything else, so a stored "1" or "yes" reads as false rather than
                // as def.
                return Boolean.valueOf(value);
            } catch (Exception e) {
                Logger.printThrowable(e);
                return def;
            }
        }
        return def;
    }

    public static boolean switcherEquals(String key, int val) {
        IpChange ipChange = $ipChange;
        boolean matches = false;
        if (AndroidInstantRuntime.support(ipChange, "217196297")) {
            return ((Boolean) ipChange.ipc$dispatch("217196297", new Object[]{key, Integer.valueOf(val)})).booleanValue();
        }
        String value = values.get(key);
        if (value != null) {
            try {
                // Example: a stored "7" with val 7 gives true. A stored "7.0" fails int parsing
                // and gives false, the same result as a missing key.
                if (Integer.valueOf(value).intValue() == val) {
                    matches = true;
                }
                return matches;
            } catch (Exception e) {
                Logger.printThrowable(e);
                return false;
            }
        }
        return false;
    }

    public static boolean switcherEquals(String key, double val) {
        IpChange ipChange = $ipChange;
        boolean matches = false;
        if (AndroidInstantRuntime.support(ipChange, "217191492")) {
            return ((Boolean) ipChange.ipc$dispatch("217191492", new Object[]{key, Double.valueOf(val)})).booleanValue();
        }
        String value = values.get(key);
        if (value != null) {
            try {
                // The comparison uses exact ==. A stored "0.3" matches val 0.3, but not a val
                // computed as 0.1 + 0.2.
                if (Double.valueOf(value).doubleValue() == val) {
                    matches = true;
                }
                return matches;
            } catch (Exception e) {
                Logger.printThrowable(e);
                return false;
            }
        }
        return false;
    }

    public static boolean switcherEquals(String key, boolean val) {
        IpChange ipChange = $ipChange;
        boolean matches = false;
        if (AndroidInstantRuntime.support(ipChange, "217212634")) {
            return ((Boolean) ipChange.ipc$dispatch("217212634", new Object[]{key, Boolean.valueOf(val)})).booleanValue();
        }
        String value = values.get(key);
        if (value != null) {
            try {
                // Any stored string other than "true" (ignoring case) counts as false. So
                // switcherEquals(k, false) is true for a stored "no", but false when the key is
                // absent.
                if (Boolean.valueOf(value).booleanValue() == val) {
                    matches = true;
                }
                return matches;
            } catch (Exception e) {
                Logger.printThrowable(e);
                return false;
            }
        }
        return false;
    }

    public static boolean switcherEquals(String key, long val) {
        IpChange ipChange = $ipChange;
        boolean matches = false;
        if (AndroidInstantRuntime.support(ipChange, "217197258")) {
            return ((Boolean) ipChange.ipc$dispatch("217197258", new Object[]{key, Long.valueOf(val)})).booleanValue();
        }
        String value = values.get(key);
        if (value != null) {
            try {
                if (Long.valueOf(value).longValue() == val) {
                    matches = true;
                }
                return matches;
            } catch (Exception e) {
                Logger.printThrowable(e);
                return false;
            }
        }
        return false;
    }

    public static boolean switcherEquals(String key, String val) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-233457140")) {
            return ((Boolean) ipChange.ipc$dispatch("-233457140", new Object[]{key, val})).booleanValue();
        }
        String value = values.get(key);
        // Unlike the other overloads, a null val matches an absent key. The match is
        // case-sensitive and does no parsing, so a stored "On" does not equal "on".
        if (val == null) {
            return value == null;
        } else {
            return val.equals(value);
        }
    }
}
