/*
 * Holds two on/off switches, static IP and crash caught, read from the Orange config group. They
 * are mirrored into private SharedPreferences so the last known values remain available when
 * Orange returns nothing. init opens the preferences and registers the singleton as a listener,
 * and each update for the group copies both current Orange values into the preferences. A read
 * asks Orange first, then falls back to the stored value, then to "1"; only the string "1" counts
 * as enabled. prefs is also opened lazily from the application context, so reads work even if init
 * never received a context.
 */
package me.ele.wp.apfanswers.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.util.Map;

import me.ele.foundation.Application;

public class Switcher implements OConfigListener {
    private static transient IpChange $ipChange;
    private static final String ORANGE_GROUP = "android_apfanswer_guide";
    private static final String SP_NAME = "android_sp_apfanswer_guide";
    /**
     * Null until init or a lazy open succeeds; every use checks it and opens it from
     * Application.getApplicationContext() when possible.
     */
    private SharedPreferences prefs;
    private static final String KEY_STATIC_IP = "isStaticIp";
    private static final String KEY_CRASH_CAUGHT = "isCrashCaught";

    private static final class Holder {
        /**
         * Holder delays creating the instance until get() first touches it, and class
         * initialisation makes that creation happen once.
         */
        private static final Switcher INSTANCE = new Switcher();
    }

    public static Switcher get() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1872421534") ? (Switcher) ipChange.ipc$dispatch("1872421534", new Object[0]) : Holder.INSTANCE;
    }

    private Switcher() {
    }

    public void init(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1069526400")) {
            ipChange.ipc$dispatch("1069526400", new Object[]{this, context});
        } else if (context != null) {
            this.prefs = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            OrangeConfig.getInstance().registerListener(new String[]{ORANGE_GROUP}, this, true);
        }
    }

    @Override
    public void onConfigUpdate(String group, Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1871223283")) {
            ipChange.ipc$dispatch("-1871223283", new Object[]{this, group, map});
        } else if (ORANGE_GROUP.equals(group)) {
            if (this.prefs == null && Application.getApplicationContext() != null) {
                this.prefs = Application.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            }
            if (this.prefs != null) {
                // Each key gets its own edit and apply, so the two writes are committed separately
                // and asynchronously. A key that Orange lacks is stored as "1".
                this.prefs.edit().putString(KEY_STATIC_IP, getOrangeConfig(KEY_STATIC_IP, "1")).apply();
                this.prefs.edit().putString(KEY_CRASH_CAUGHT, getOrangeConfig(KEY_CRASH_CAUGHT, "1")).apply();
            }
        }
    }

    public boolean isStaticIp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-202332099")) {
            return ((Boolean) ipChange.ipc$dispatch("-202332099", new Object[]{this})).booleanValue();
        }
        // For example, Orange "0" gives false, and an empty Orange value with nothing stored gives
        // "1" and so true.
        return TextUtils.equals("1", getValueOrFallback(KEY_STATIC_IP, "1"));
    }

    public boolean isCrashCaught() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1165211171") ? ((Boolean) ipChange.ipc$dispatch("-1165211171", new Object[]{this})).booleanValue() : TextUtils.equals("1", getValueOrFallback(KEY_CRASH_CAUGHT, "1"));
    }

    // Orange config value first, the cached preference value when it is empty
    private String getValueOrFallback(String key, String defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "483977840")) {
            return (String) ipChange.ipc$dispatch("483977840", new Object[]{this, key, defaultValue});
        }
        // Asking Orange with "" as the default is what lets an empty result signal that the stored
        // value should be used instead.
        String value = getOrangeConfig(key, "");
        return TextUtils.isEmpty(value) ? getPrefsValue(key, defaultValue) : value;
    }

    private String getOrangeConfig(String key, String defaultValue) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-893613058") ? (String) ipChange.ipc$dispatch("-893613058", new Object[]{this, key, defaultValue}) : OrangeConfig.getInstance().getConfig(ORANGE_GROUP, key, defaultValue);
    }

    private String getPrefsValue(String key, String defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1995215414")) {
            return (String) ipChange.ipc$dispatch("1995215414", new Object[]{this, key, defaultValue});
        }
        if (this.prefs == null && Application.getApplicationContext() != null) {
            this.prefs = Application.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        // defaultValue is returned both when the key is not stored and when no context is
        // available to open the preferences.
        if (this.prefs != null) {
            return this.prefs.getString(key, defaultValue);
        }
        return defaultValue;
    }
}
