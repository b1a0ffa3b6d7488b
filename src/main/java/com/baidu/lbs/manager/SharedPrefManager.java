/*
 * Static helpers that read and write typed values in SharedPreferences. Each works either on a
 * file the caller passes or on the file named by SHAREDPREF_SETTING, opened through the
 * application context. Each short form, taking only a key plus a value or default, finds that file
 * through getSystemSharedPref and hands off to the matching form that takes a SharedPreferences
 * argument. That form checks for a null object and, in every writer except saveLong, an empty key.
 * When the check fails, writers skip silently and readers return the default, except the string
 * reader, which returns null. Strings are written with apply and every other type with commit.
 */
package com.baidu.lbs.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SharedPrefManager {
    /**
     * Every short-form method uses this file name. Changing it moves all of their reads and writes
     * to a new, empty file.
     */
    private static final String SHAREDPREF_SETTING = "SHAREDPREF_SETTING";
    private static final String TAG = "SharedPrefManager";
    public static ChangeQuickRedirect changeQuickRedirect;

    private static SharedPreferences getSharedPreferences(Context context, String name) {
        // Returns null instead of throwing when context is null or name is empty. The save and get
        // helpers in this class test for that null before using the result.
        return PatchProxy.isSupport(new Object[]{context, name}, null, changeQuickRedirect, true, 1290, new Class[]{Context.class, String.class}, SharedPreferences.class) ? (SharedPreferences) PatchProxy.accessDispatch(new Object[]{context, name}, null, changeQuickRedirect, true, 1290, new Class[]{Context.class, String.class}, SharedPreferences.class) : (context == null || TextUtils.isEmpty(name)) ? null : context.getSharedPreferences(name, 0);
    }

    public static SharedPreferences getSystemSharedPref(Context context) {
        // Lets a caller that holds its own Context reach the same file as the no-argument form.
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 1291, new Class[]{Context.class}, SharedPreferences.class) ? (SharedPreferences) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 1291, new Class[]{Context.class}, SharedPreferences.class) : getSharedPreferences(context, SHAREDPREF_SETTING);
    }

    public static SharedPreferences getSystemSharedPref() {
        // Uses the application context from DuApp, so every component that calls this resolves the
        // same file.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1292, new Class[0], SharedPreferences.class) ? (SharedPreferences) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1292, new Class[0], SharedPreferences.class) : getSharedPreferences(DuApp.getAppContext(), SHAREDPREF_SETTING);
    }

    public static void saveStringInSharePref(SharedPreferences sharedPreferences, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences, key, value}, null, changeQuickRedirect, true, 1293, new Class[]{SharedPreferences.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sharedPreferences, key, value}, null, changeQuickRedirect, true, 1293, new Class[]{SharedPreferences.class, String.class, String.class}, Void.TYPE);
        } else {
            // A null or empty key is dropped without writing, so saveString("", "v") changes
            // nothing.
            if (sharedPreferences == null || TextUtils.isEmpty(key)) {
                return;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Passing a null value to putString removes the key. A later getString then returns
            // the caller's defaultValue.
            edit.putString(key, value);
            // apply updates the in-memory map at once, so readers see the value immediately, and
            // writes to disk later without blocking the caller.
            edit.apply();
        }
    }

    public static void saveString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, null, changeQuickRedirect, true, 1294, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, null, changeQuickRedirect, true, 1294, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            // Goes through the same null and empty-key checks as a direct call with the settings
            // file.
            saveStringInSharePref(getSystemSharedPref(), key, value);
        }
    }

    /**
     * Returns null, not defaultValue, when the preferences object is null or the key is empty.
     * Only a missing key yields defaultValue. For example, getString("", "x") returns null.
     */
    private static String getStringInSharePref(SharedPreferences sharedPreferences, String key, String defaultValue) {
        return PatchProxy.isSupport(new Object[]{sharedPreferences, key, defaultValue}, null, changeQuickRedirect, true, 1295, new Class[]{SharedPreferences.class, String.class, String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{sharedPreferences, key, defaultValue}, null, changeQuickRedirect, true, 1295, new Class[]{SharedPreferences.class, String.class, String.class}, String.class) : (sharedPreferences == null || TextUtils.isEmpty(key)) ? null : sharedPreferences.getString(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        // Reads from the file named by SHAREDPREF_SETTING, so values written by saveString are
        // visible here.
        return PatchProxy.isSupport(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 1296, new Class[]{String.class, String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 1296, new Class[]{String.class, String.class}, String.class) : getStringInSharePref(getSystemSharedPref(), key, defaultValue);
    }

    public static void saveIntInSharePref(SharedPreferences sharedPreferences, String key, int value) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences, key, new Integer(value)}, null, changeQuickRedirect, true, 1297, new Class[]{SharedPreferences.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sharedPreferences, key, new Integer(value)}, null, changeQuickRedirect, true, 1297, new Class[]{SharedPreferences.class, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            // An empty key leaves the file unchanged, and saveInt("", 3) gives no sign that it
            // wrote nothing.
            if (sharedPreferences == null || TextUtils.isEmpty(key)) {
                return;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt(key, value);
            // Unlike the string writer, commit writes synchronously before returning. Its success
            // flag is dropped.
            edit.commit();
        }
    }

    public static void saveInt(String key, int value) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(value)}, null, changeQuickRedirect, true, 1298, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Integer(value)}, null, changeQuickRedirect, true, 1298, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Resolves the settings file on every call. If the application context is null, the
            // helper receives null and returns without writing.
            saveIntInSharePref(getSystemSharedPref(), key, value);
        }
    }

    public static void saveFloatInSharePref(SharedPreferences sharedPreferences, String key, float value) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences, key, new Float(value)}, null, changeQuickRedirect, true, 1299, new Class[]{SharedPreferences.class, String.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sharedPreferences, key, new Float(value)}, null, changeQuickRedirect, true, 1299, new Class[]{SharedPreferences.class, String.class, Float.TYPE}, Void.TYPE);
        } else {
            if (sharedPreferences == null || TextUtils.isEmpty(key)) {
                return;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putFloat(key, value);
            // A synchronous commit, like the int writer. Any earlier value of another type under
            // this key is replaced.
            edit.commit();
        }
    }

    public static void saveFloat(String key, float value) {
        if (PatchProxy.isSupport(new Object[]{key, new Float(value)}, null, changeQuickRedirect, true, 1300, new Class[]{String.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Float(value)}, null, changeQuickRedirect, true, 1300, new Class[]{String.class, Float.TYPE}, Void.TYPE);
        } else {
            // Takes the same path as saveInt. The float is stored as a float and can only be read
            // back with getFloat.
            saveFloatInSharePref(getSystemSharedPref(), key, value);
        }
    }

    public static float getFloat(String key, float defaultValue) {
        // Resolves the settings file and defers to the three-argument getFloat, so the same null
        // and empty-key rules apply.
        return PatchProxy.isSupport(new Object[]{key, new Float(defaultValue)}, null, changeQuickRedirect, true, 1301, new Class[]{String.class, Float.TYPE}, Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[]{key, new Float(defaultValue)}, null, changeQuickRedirect, true, 1301, new Class[]{String.class, Float.TYPE}, Float.TYPE)).floatValue() : getFloat(getSystemSharedPref(), key, defaultValue);
    }

    /**
     * Unlike the string getter, an unusable preferences object or an empty key returns the
     * caller's defaultValue.
     */
    public static float getFloat(SharedPreferences sharedPreferences, String key, float defaultValue) {
        // Reading a key that was stored as another type throws ClassCastException from
        // SharedPreferences. An int is not widened to a float.
        return PatchProxy.isSupport(new Object[]{sharedPreferences, key, new Float(defaultValue)}, null, changeQuickRedirect, true, 1302, new Class[]{SharedPreferences.class, String.class, Float.TYPE}, Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[]{sharedPreferences, key, new Float(defaultValue)}, null, changeQuickRedirect, true, 1302, new Class[]{SharedPreferences.class, String.class, Float.TYPE}, Float.TYPE)).floatValue() : (sharedPreferences == null || TextUtils.isEmpty(key)) ? defaultValue : sharedPreferences.getFloat(key, defaultValue);
    }

    public static void saveBooleanInSharePref(SharedPreferences sharedPreferences, String key, boolean value) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1303, new Class[]{SharedPreferences.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sharedPreferences, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1303, new Class[]{SharedPreferences.class, String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            if (sharedPreferences == null || TextUtils.isEmpty(key)) {
                return;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(key, value);
            // A synchronous commit. Its result is not returned, so callers cannot detect a failed
            // write.
            edit.commit();
        }
    }

    public static void saveBoolean(String key, boolean value) {
        if (PatchProxy.isSupport(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1304, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1304, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // Writes to the file named by SHAREDPREF_SETTING through the checked helper above.
            saveBooleanInSharePref(getSystemSharedPref(), key, value);
        }
    }

    /**
     * A null preferences object or an empty key returns defaultValue.
     */
    public static boolean getBoolean(SharedPreferences sharedPreferences, String key, boolean defaultValue) {
        // For example, getBoolean(prefs, "", true) returns true without reading prefs, and
        // getBoolean(null, "k", false) returns false.
        return PatchProxy.isSupport(new Object[]{sharedPreferences, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1305, new Class[]{SharedPreferences.class, String.class, Boolean.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{sharedPreferences, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1305, new Class[]{SharedPreferences.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue() : (sharedPreferences == null || TextUtils.isEmpty(key)) ? defaultValue : sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // If the application context is null, getSystemSharedPref returns null and this yields
        // defaultValue.
        return PatchProxy.isSupport(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1306, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1306, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue() : getBoolean(getSystemSharedPref(), key, defaultValue);
    }

    /**
     * A null preferences object or an empty key returns defaultValue. Reading a key that was
     * saved as another type throws ClassCastException from SharedPreferences.
     */
    public static int getInt(SharedPreferences sharedPreferences, String key, int defaultValue) {
        return PatchProxy.isSupport(new Object[]{sharedPreferences, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 1307, new Class[]{SharedPreferences.class, String.class, Integer.TYPE}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{sharedPreferences, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 1307, new Class[]{SharedPreferences.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue() : (sharedPreferences == null || TextUtils.isEmpty(key)) ? defaultValue : sharedPreferences.getInt(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        // Delegates to the three-argument form, which returns defaultValue for a null file or an
        // empty key.
        return PatchProxy.isSupport(new Object[]{key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 1308, new Class[]{String.class, Integer.TYPE}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 1308, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)).intValue() : getInt(getSystemSharedPref(), key, defaultValue);
    }

    /**
     * A null preferences object or an empty key returns defaultValue.
     */
    public static long getLong(SharedPreferences sharedPreferences, String key, long defaultValue) {
        // A key saved through saveInt throws ClassCastException here, because SharedPreferences
        // does not widen a stored int to a long.
        return PatchProxy.isSupport(new Object[]{sharedPreferences, key, new Long(defaultValue)}, null, changeQuickRedirect, true, 1309, new Class[]{SharedPreferences.class, String.class, Long.TYPE}, Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[]{sharedPreferences, key, new Long(defaultValue)}, null, changeQuickRedirect, true, 1309, new Class[]{SharedPreferences.class, String.class, Long.TYPE}, Long.TYPE)).longValue() : (sharedPreferences == null || TextUtils.isEmpty(key)) ? defaultValue : sharedPreferences.getLong(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        // Reads the settings file that saveLong(key, value) writes, with the same key checks as
        // the three-argument form.
        return PatchProxy.isSupport(new Object[]{key, new Long(defaultValue)}, null, changeQuickRedirect, true, 1310, new Class[]{String.class, Long.TYPE}, Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[]{key, new Long(defaultValue)}, null, changeQuickRedirect, true, 1310, new Class[]{String.class, Long.TYPE}, Long.TYPE)).longValue() : getLong(getSystemSharedPref(), key, defaultValue);
    }

    public static void saveLong(SharedPreferences sharedPreferences, String key, long value) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences, key, new Long(value)}, null, changeQuickRedirect, true, 1311, new Class[]{SharedPreferences.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sharedPreferences, key, new Long(value)}, null, changeQuickRedirect, true, 1311, new Class[]{SharedPreferences.class, String.class, Long.TYPE}, Void.TYPE);
        } else {
            // Only a null object is checked here; the other writers also check for an empty key.
            // For example, saveLong("", 5L) stores 5 under the empty key, while getLong("", 0L)
            // returns 0 without reading it.
            if (sharedPreferences == null) {
                return;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong(key, value);
            // A synchronous commit, like the other non-string writers.
            edit.commit();
        }
    }

    public static void saveLong(String key, long value) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(value)}, null, changeQuickRedirect, true, 1312, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, null, changeQuickRedirect, true, 1312, new Class[]{String.class, Long.TYPE}, Void.TYPE);
        } else {
            // Resolves the settings file and defers to the three-argument saveLong, so an empty
            // key is still written here.
            saveLong(getSystemSharedPref(), key, value);
        }
    }
}
