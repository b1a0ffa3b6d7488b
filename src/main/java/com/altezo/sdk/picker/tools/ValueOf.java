/*
 * Converts loosely typed values into strings, numbers and booleans without throwing, such as
 * values read from parsed data. Each numeric or boolean method returns a caller-supplied default,
 * or 0 or false, when the input is null or cannot be parsed. Every method first checks the
 * IpChange hook. When the hook reports support for that method's id, the method forwards its boxed
 * arguments there and unboxes the result instead of running its own body. The one-argument
 * overloads only delegate to the two-argument versions with a default of 0 or false.
 */
package com.altezo.sdk.picker.tools;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ValueOf {

    /**
     * Each method reads this into a local, so the support check and the dispatch use the same
     * instance.
     */
    private transient static IpChange $ipChange;

    public static String toString(Object rObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1093369118")) {
            return (String) ipChange.ipc$dispatch("1093369118", new Object[]{rObj});
        }
        // Starts as an empty string, so a null rObj (whose toString throws NullPointerException)
        // or any throwing toString falls back to it instead of propagating.
        String fal = "";
        try {
            fal = rObj.toString();
        } catch (Exception e) {
        }
        return fal;
    }

    public static double toDouble(Object rObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1975578608")) {
            return ((Double) ipChange.ipc$dispatch("1975578608", new Object[]{rObj})).doubleValue();
        }
        return toDouble(rObj, 0);
    }

    public static double toDouble(Object rObj, int def) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1113424687")) {
            return ((Double) ipChange.ipc$dispatch("1113424687", new Object[]{rObj, Integer.valueOf(def)})).doubleValue();
        } else if (rObj == null) {
            return (double) def;
        } else {
            try {
                // The input is stringified and trimmed first, so " 7 " parses to 7.0. Anything
                // Double.valueOf rejects, such as "abc", lands in the catch and yields def.
                return Double.valueOf(rObj.toString().trim()).doubleValue();
            } catch (Exception e) {
                return (double) def;
            }
        }
    }

    public static long toLong(Object rObj, long def) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1959485153")) {
            return ((Long) ipChange.ipc$dispatch("1959485153", new Object[]{rObj, Long.valueOf(def)})).longValue();
        } else if (rObj == null) {
            return def;
        } else {
            try {
                String fal = rObj.toString().trim();
                // A decimal is truncated at the last dot, not rounded: "12.9" becomes 12 and
                // "-3.7" becomes -3. "1.2.3" keeps "1.2", which Long.valueOf rejects, so def is
                // returned.
                if (fal.contains(".")) {
                    return Long.valueOf(fal.substring(0, fal.lastIndexOf("."))).longValue();
                }
                // Text outside the long range throws NumberFormatException and also falls back to
                // def.
                return Long.valueOf(fal).longValue();
            } catch (Exception e) {
                return def;
            }
        }
    }

    public static long toLong(Object rObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1033039531")) {
            return ((Long) ipChange.ipc$dispatch("1033039531", new Object[]{rObj})).longValue();
        }
        return toLong(rObj, 0);
    }

    /**
     * The default is a long and is cast to float both for null input and for unparseable text.
     */
    public static float toFloat(Object rObj, long def) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-64459455")) {
            return ((Float) ipChange.ipc$dispatch("-64459455", new Object[]{rObj, Long.valueOf(def)})).floatValue();
        } else if (rObj == null) {
            return (float) def;
        } else {
            try {
                return Float.valueOf(rObj.toString().trim()).floatValue();
            } catch (Exception e) {
                return (float) def;
            }
        }
    }

    public static float toFloat(Object rObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "552108995")) {
            return ((Float) ipChange.ipc$dispatch("552108995", new Object[]{rObj})).floatValue();
        }
        return toFloat(rObj, 0);
    }

    public static int toInt(Object rObj, int def) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1107722070")) {
            return ((Integer) ipChange.ipc$dispatch("1107722070", new Object[]{rObj, Integer.valueOf(def)})).intValue();
        } else if (rObj == null) {
            return def;
        } else {
            try {
                String fal = rObj.toString().trim();
                // Same truncation as toLong: "42.99" gives 42. A value beyond the int range, such
                // as "3000000000", throws and returns def rather than wrapping.
                if (fal.contains(".")) {
                    return Integer.valueOf(fal.substring(0, fal.lastIndexOf("."))).intValue();
                }
                return Integer.valueOf(fal).intValue();
            } catch (Exception e) {
                return def;
            }
        }
    }

    public static int toInt(Object rObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-657004653")) {
            return ((Integer) ipChange.ipc$dispatch("-657004653", new Object[]{rObj})).intValue();
        }
        return toInt(rObj, 0);
    }

    public static boolean toBoolean(Object rObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1350623755")) {
            return ((Boolean) ipChange.ipc$dispatch("1350623755", new Object[]{rObj})).booleanValue();
        }
        return toBoolean(rObj, false);
    }

    public static boolean toBoolean(Object rObj, boolean defaltValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1080290895")) {
            return ((Boolean) ipChange.ipc$dispatch("-1080290895", new Object[]{rObj, Boolean.valueOf(defaltValue)})).booleanValue();
        } else if (rObj == null) {
            return defaltValue;
        } else {
            try {
                // Only the exact lowercase text "false" after trimming yields false; "False", "0"
                // and "no" all return true. defaltValue is used only for null input or a throwing
                // toString.
                return !"false".equals(rObj.toString().trim().trim());
            } catch (Exception e) {
                return defaltValue;
            }
        }
    }

    public static <T> T to(Object rObj, T def) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1299542307")) {
            return (T) ipChange.ipc$dispatch("1299542307", new Object[]{rObj, def});
        } else if (rObj == null) {
            return def;
        } else {
            // The cast is unchecked because of erasure, so a value of the wrong type is returned
            // as is. A ClassCastException surfaces only where the caller uses the result as T.
            return (T) rObj;
        }
    }
}
