/*
 * Wraps one SharedPreferences file in typed getters and setters, and commits every write as soon
 * as it is made. Each instance opens its file in the constructor and keeps one Editor for its
 * whole life. Each put call adds one value to that editor and then commits it synchronously, so
 * the value is on disk before the call returns. Getters read straight from the SharedPreferences
 * object. They fall back to fixed defaults ("" for strings, 0 for numbers, false for booleans)
 * unless the overload takes a default. Every method first lets PatchProxy run a registered
 * replacement.
 */
package com.baidu.lbs.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SettingsManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once per instance and shared by every put method. Because each put commits at once,
     * no pending edits are left in it between calls.
     */
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * The lint warning is suppressed because the editor is created here without a commit. The
     * commit happens later, in each put method.
     */
    @SuppressLint({"CommitPrefEdits"})
    public SettingsManager(Context context) {
        this.mContext = context;
        // The default file is named "settings". SharedPrefManager uses a different file name, so
        // values written here cannot be read through it.
        this.mSharedPreferences = this.mContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
        this.mEditor = this.mSharedPreferences.edit();
    }

    /**
     * Opens the preferences file called name. Instances built with the same name read and write
     * the same file.
     */
    @SuppressLint({"CommitPrefEdits"})
    public SettingsManager(Context context, String name) {
        this.mContext = context;
        // Passing "settings" as name opens the same file as the one-argument constructor.
        this.mSharedPreferences = this.mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.mEditor = this.mSharedPreferences.edit();
    }

    public void putString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 1280, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 1280, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        this.mEditor.putString(key, value);
        // commit blocks until the write finishes. Its boolean result is discarded, so the caller
        // is not told when a write fails.
        this.mEditor.commit();
    }

    public String getString(String key) {
        // A missing key returns the empty string, not null. Callers therefore cannot tell an
        // absent key from one saved as "".
        return PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 1281, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 1281, new Class[]{String.class}, String.class) : this.mSharedPreferences.getString(key, "");
    }

    public void putInt(String key, int value) {
        // The int is boxed only to fill PatchProxy's argument array. The unpatched path passes the
        // primitive straight to the editor.
        if (PatchProxy.isSupport(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 1282, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 1282, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.mEditor.putInt(key, value);
        // Same commit-per-call pattern as putString. Writing five keys means five separate
        // synchronous writes.
        this.mEditor.commit();
    }

    /**
     * A missing key reads as 0. Use getInt(key, defaultValue) to choose another fallback. A key
     * stored under a different type throws ClassCastException from SharedPreferences.
     */
    public int getInt(String key) {
        return PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 1283, new Class[]{String.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 1283, new Class[]{String.class}, Integer.TYPE)).intValue() : this.mSharedPreferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return PatchProxy.isSupport(new Object[]{key, new Integer(defaultValue)}, this, changeQuickRedirect, false, 1284, new Class[]{String.class, Integer.TYPE}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{key, new Integer(defaultValue)}, this, changeQuickRedirect, false, 1284, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)).intValue() : this.mSharedPreferences.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 1285, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 1285, new Class[]{String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        this.mEditor.putLong(key, value);
        // Each putLong is written on its own. Nothing batches it with other puts.
        this.mEditor.commit();
    }

    public long getLong(String key) {
        // A missing key reads as 0L. No overload takes another default, so a stored 0 and an
        // absent key look the same.
        return PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 1286, new Class[]{String.class}, Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 1286, new Class[]{String.class}, Long.TYPE)).longValue() : this.mSharedPreferences.getLong(key, 0L);
    }

    public void putBoolean(String key, boolean value) {
        // The boolean travels to PatchProxy as a Byte of 1 or 0, while the declared parameter type
        // stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1287, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1287, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.mEditor.putBoolean(key, value);
        this.mEditor.commit();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false. Use the two-argument form when a missing key must read as
        // true.
        return PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 1288, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 1288, new Class[]{String.class}, Boolean.TYPE)).booleanValue() : this.mSharedPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return PatchProxy.isSupport(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1289, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1289, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue() : this.mSharedPreferences.getBoolean(key, defaultValue);
    }
}
