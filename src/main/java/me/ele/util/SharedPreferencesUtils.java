/*
 * Wraps SharedPreferences access. provideUnified opens a prefixed file for a context the caller
 * supplies. The string and long helpers all go through getSharedPreferences, which opens one
 * private file from the application context. When that context is null the writers do nothing and
 * the readers return the caller's default. Each method first offers the call to $ipChange.
 */
package me.ele.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.foundation.Application;

public class SharedPreferencesUtils {
    private static transient IpChange $ipChange;

    private static final String SP__FILE_NAME = "sp_eleme_foundation";
    private static final String SP_PREFIX = "me_ele_imf_";
    /**
     * Public key constant for callers; nothing in this class reads or writes it.
     */
    public static final String SP_KEY_APPLIST_DATE = "applist_date";

    /**
     * 提供用于读写SharedPreferences的工具sp,Eleme SharedPreferences前缀名:me_ele_imf_xxx
     */
    public static SharedPreferences provideUnified(final Context context
            , final String name, final int mode) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "440148244")) {
            return (SharedPreferences) ipChange.ipc$dispatch("440148244", new Object[]{context, name, mode});
        } else {
            // Only the file name is prefixed: name "cache" opens "me_ele_imf_cache", and mode is
            // passed through unchanged.
            return context.getSharedPreferences(SP_PREFIX + name, mode);
        }
    }

    /**
     * 获取全局sp
     *
     * @return 返回SharedPreferences, 无ApplicationContext时返回null
     */
    public static SharedPreferences getSharedPreferences() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1987866743")) {
            return (SharedPreferences) ipChange.ipc$dispatch("1987866743", new Object[0]);
        } else {
            // A null application context makes this method return null, so each helper below
            // checks sp before using it.
            Context applicationContext = Application.getApplicationContext();
            if (applicationContext != null) {
                return applicationContext.getSharedPreferences(SP__FILE_NAME, Context.MODE_PRIVATE);
            }

            return null;
        }
    }

    public static void putString(String key, String value) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1452951998")) {
            ipChange.ipc$dispatch("1452951998", new Object[]{key, value});
        } else {
            SharedPreferences sp = getSharedPreferences();
            if (sp != null) {
                // apply updates the in-memory values at once and writes to disk in the background,
                // without reporting a failure to the caller.
                sp.edit().putString(key, value).apply();
            }
        }
    }

    public static String getString(String key, String defValue) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1781192535")) {
            return (String) ipChange.ipc$dispatch("-1781192535", new Object[]{key, defValue});
        } else {
            SharedPreferences sp = getSharedPreferences();
            if (sp != null) {
                // getString also returns defValue when the key is absent; a key that holds a
                // non-string value makes SharedPreferences throw ClassCastException.
                return sp.getString(key, defValue);
            }
            return defValue;
        }

    }

    public static void putLong(String key, long value) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "367387387")) {
            ipChange.ipc$dispatch("367387387", new Object[]{key, value});
        } else {
            SharedPreferences sp = getSharedPreferences();
            if (sp != null) {
                // Uses the same asynchronous apply as putString; with no context the value is
                // silently dropped.
                sp.edit().putLong(key, value).apply();
            }
        }
    }

    public static long getLong(String key, long defValue) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1794743178")) {
            return (long) ipChange.ipc$dispatch("-1794743178", new Object[]{key, defValue});
        } else {
            SharedPreferences sp = getSharedPreferences();
            if (sp != null) {
                return sp.getLong(key, defValue);
            }
        }
        // Reached only when sp is null, since the dispatch branch and the sp branch both return
        // earlier.
        return defValue;
    }
}
