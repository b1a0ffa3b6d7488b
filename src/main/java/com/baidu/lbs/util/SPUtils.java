/*
 * Wraps one named SharedPreferences file, opened in private mode, and exposes typed getters and
 * setters over it. The constructor opens the file and one Editor, which every write method then
 * reuses. Each put, remove or clear stages a single change and applies it at once, so the
 * in-memory values update immediately and reach disk asynchronously. Reads go straight to the
 * SharedPreferences object and so see earlier applied writes. Each method first offers its call to
 * PatchProxy and returns the patched result when one is supported.
 */
package com.baidu.lbs.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class SPUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once per instance and shared by all write methods; each write applies right after
     * staging its one change.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    public SPUtils(Context context, String spName) {
        // Two instances built with the same spName read and write the same stored data.
        this.sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        this.editor = this.sp.edit();
        this.editor.apply();
    }

    public void putString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 6410, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 6410, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            // Staging and applying happen in one step, so a following getString on this or another
            // instance with the same name sees the value at once.
            this.editor.putString(key, value).apply();
        }
    }

    public String getString(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 6411, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 6411, new Class[]{String.class}, String.class);
        }
        // A missing key returns null, so callers of the one-argument form must check for null.
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 6412, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 6412, new Class[]{String.class, String.class}, String.class);
        }
        // Reading a key stored under another type makes SharedPreferences throw
        // ClassCastException; after putInt("k", 1), getString("k") fails.
        return this.sp.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 6413, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 6413, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.editor.putInt(key, value).apply();
        }
    }

    public int getInt(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 6414, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 6414, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        // The fallback is -1, so a stored -1 and a missing key look the same; contains tells them
        // apart.
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(defaultValue)}, this, changeQuickRedirect, false, 6415, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key, new Integer(defaultValue)}, this, changeQuickRedirect, false, 6415, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        return this.sp.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 6416, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 6416, new Class[]{String.class, Long.TYPE}, Void.TYPE);
        } else {
            this.editor.putLong(key, value).apply();
        }
    }

    public long getLong(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 6417, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 6417, new Class[]{String.class}, Long.TYPE)).longValue();
        }
        // The int literal -1 is widened to -1L. As with getInt, a stored -1 can't be told from an
        // absent key without contains.
        return getLong(key, -1);
    }

    public long getLong(String key, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(defaultValue)}, this, changeQuickRedirect, false, 6418, new Class[]{String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key, new Long(defaultValue)}, this, changeQuickRedirect, false, 6418, new Class[]{String.class, Long.TYPE}, Long.TYPE)).longValue();
        }
        return this.sp.getLong(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        if (PatchProxy.isSupport(new Object[]{key, new Float(value)}, this, changeQuickRedirect, false, 6419, new Class[]{String.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Float(value)}, this, changeQuickRedirect, false, 6419, new Class[]{String.class, Float.TYPE}, Void.TYPE);
        } else {
            this.editor.putFloat(key, value).apply();
        }
    }

    public float getFloat(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 6420, new Class[]{String.class}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 6420, new Class[]{String.class}, Float.TYPE)).floatValue();
        }
        // Missing keys read as -1.0f, the same as a stored -1.0f.
        return getFloat(key, -1.0f);
    }

    public float getFloat(String key, float defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Float(defaultValue)}, this, changeQuickRedirect, false, 6421, new Class[]{String.class, Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{key, new Float(defaultValue)}, this, changeQuickRedirect, false, 6421, new Class[]{String.class, Float.TYPE}, Float.TYPE)).floatValue();
        }
        return this.sp.getFloat(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // The boolean reaches PatchProxy boxed as a Byte 1 or 0, while the declared parameter type
        // stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6422, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6422, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            this.editor.putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 6423, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 6423, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // Missing keys read as false, the same as a stored false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6424, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6424, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return this.sp.getBoolean(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6425, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6425, new Class[0], Map.class);
        }
        // Each key maps to a value of whatever type it was stored with, so callers must check or
        // cast each value.
        return this.sp.getAll();
    }

    public void remove(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 6426, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 6426, new Class[]{String.class}, Void.TYPE);
        } else {
            // Removing an absent key changes nothing. Afterwards contains returns false and the
            // typed getters return their defaults.
            this.editor.remove(key).apply();
        }
    }

    public boolean contains(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 6427, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 6427, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        return this.sp.contains(key);
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6428, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6428, new Class[0], Void.TYPE);
        } else {
            // Removes every key in this file, including keys written by other instances opened
            // with the same name, not only those written through this object.
            this.editor.clear().apply();
        }
    }
}
