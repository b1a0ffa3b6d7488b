/*
 * Static key-value store over one private SharedPreferences file. The file is opened lazily on the
 * first call to getInstance, using the context from Application.getApplicationContext, and kept in
 * a static field; every getter and setter goes through getInstance, so whichever runs first opens
 * it. Writes use a fresh editor and apply each time, so each put, remove or clear is its own
 * change.
 */
package me.ele.hb.superlocation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SharedPreference {

    private transient static IpChange $ipChange;
    /**
     * Name of the backing file; changing it would open a different, empty file and lose access to
     * values saved under this name.
     */
    private static String prefName = "locaiton_config";
    private static SharedPreferences prefs;

    /**
     * synchronized so two threads calling first at the same time open the file only once and get
     * the same instance.
     */
    public static synchronized SharedPreferences getInstance() {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "899318136");
        if (isSupport){
            return (SharedPreferences)ipChange$jscall.ipc$dispatch("899318136", new Object[0]);
        }
        if (prefs == null) {
            // Needs a non-null application context on first use; a null context throws here, and
            // prefs stays null so the next call tries again.
            prefs = Application.getApplicationContext()
                    .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putBoolean(String key, boolean value) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "2058938280");
        if (isSupport){
            ipChange$jscall.ipc$dispatch("2058938280", new Object[]{key, value});
            return;
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getBoolean right after sees the new value.
        getInstance().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "1652171973");
        if (isSupport){
            return (Boolean)ipChange$jscall.ipc$dispatch("1652171973", new Object[]{key, defaultValue});
        }
        // Returns defaultValue when the key is missing; a key stored with another type, e.g.
        // putString then getBoolean on the same key, throws ClassCastException.
        return getInstance().getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "-331879517");
        if (isSupport){
            ipChange$jscall.ipc$dispatch("-331879517", new Object[]{key, value});
            return;
        }
        getInstance().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "-477303452");
        if (isSupport){
            return (String)ipChange$jscall.ipc$dispatch("-477303452", new Object[]{key, defaultValue});
        }
        return getInstance().getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "-1465069090");
        if (isSupport){
            ipChange$jscall.ipc$dispatch("-1465069090", new Object[]{key, value});
            return;
        }
        getInstance().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "-1673362582");
        if (isSupport){
            return (Integer)ipChange$jscall.ipc$dispatch("-1673362582", new Object[]{key, defaultValue});
        }
        return getInstance().getInt(key, defaultValue);
    }

    public static boolean contains(String key) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "-779653654");
        if (isSupport){
            return (Boolean)ipChange$jscall.ipc$dispatch("-779653654", new Object[]{key});
        }
        return getInstance().contains(key);
    }

    public static void remove(String key) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "-1931755999");
        if (isSupport){
            ipChange$jscall.ipc$dispatch("-1931755999", new Object[]{key});
            return;
        }
        // Removing a key that is not present changes nothing.
        getInstance().edit().remove(key).apply();
    }

    public static void clear() {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "869233058");
        if (isSupport){
            ipChange$jscall.ipc$dispatch("869233058", new Object[0]);
            return;
        }
        // Removes every key in this file only; other preference files are untouched.
        getInstance().edit().clear().apply();
    }

}
