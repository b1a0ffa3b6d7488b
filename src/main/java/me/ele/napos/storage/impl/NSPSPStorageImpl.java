package me.ele.napos.storage.impl;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.reflect.TypeToken;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.foundation.Application;
import me.ele.napos.listener.NPSConfigListener;
import me.ele.napos.log.NPSConfigLog;
import me.ele.napos.storage.NPSStorageFactory;
import me.ele.napos.storage.NPSStorageInterface;
import me.ele.napos.utils.GsonFactory;
import me.ele.napos.utils.SharedPreferencesPlus;
import me.ele.napos.utils.StringUtil;

/**
 * Values are read from OrangeConfig first. The fallback is an in-memory cache per namespace,
 * backed by JSON strings in the "app_sp_config" preferences file.
 */
public class NSPSPStorageImpl implements NPSStorageInterface {
    private static transient IpChange $ipChange;
    /**
     * A ConcurrentHashMap rejects null keys and values, so updateData checks both before putting.
     */
    private final Map<String, Map<String, String>> memoryCache = new ConcurrentHashMap();
    private HashMap<String, String> fetchTimes = new HashMap<>();

    private SharedPreferencesPlus getPreferences() {
        // A new wrapper is built on every call, and all namespaces share the one preferences file.
        return AndroidInstantRuntime.support($ipChange, "1204443725") ? (SharedPreferencesPlus) $ipChange.ipc$dispatch("1204443725", new Object[]{this}) : new SharedPreferencesPlus(Application.getApplicationContext(), "app_sp_config");
    }

    @Override
    public void updateData(String str, Map<String, String> map) {
        if (AndroidInstantRuntime.support($ipChange, "1365450053")) {
            $ipChange.ipc$dispatch("1365450053", new Object[]{this, str, map});
        } else {
            if (!StringUtil.isNotBlank(str) || map == null) {
                return;
            }
            // The caller's map is cached by reference, so later changes the caller makes to it
            // show up in reads.
            this.memoryCache.put(str, map);
            getPreferences().putString(str, GsonFactory.getGson().toJson(map));
        }
    }

    @Override
    public void updateData(String str, String str2, String str3) {
        if (AndroidInstantRuntime.support($ipChange, "346065748")) {
            $ipChange.ipc$dispatch("346065748", new Object[]{this, str, str2, str3});
            return;
        }
        if (StringUtil.isNotBlank(str) && StringUtil.isNotBlank(str2)) {
            Map<String, String> map = this.memoryCache.get(str);
            // An empty cached map counts as missing, so the persisted copy is reloaded.
            if (map == null || map.size() == 0) {
                map = getConfigsFromNativeStorage(str);
            }
            // This is null when nothing is persisted for the namespace, because Gson parses "" to
            // null. In that case a new map is started for the key.
            if (map == null) {
                map = new HashMap<>();
            }
            map.put(str2, str3);
            updateData(str, map);
        }
    }

    /**
     * Writes only to preferences. A non-empty cached map for the namespace still takes priority
     * over this in memory-storage reads.
     */
    @Override
    public void updateConfig(String str, Map<String, String> map) {
        if (AndroidInstantRuntime.support($ipChange, "-1870931043")) {
            $ipChange.ipc$dispatch("-1870931043", new Object[]{this, str, map});
        } else {
            if (!StringUtil.isNotBlank(str) || map == null) {
                return;
            }
            getPreferences().putString(str, GsonFactory.getGson().toJson(map));
        }
    }

    @Override
    public String getString(String str, String str2, String str3) {
        if (AndroidInstantRuntime.support($ipChange, "1887334440")) {
            return (String) $ipChange.ipc$dispatch("1887334440", new Object[]{this, str, str2, str3});
        }
        try {
            return getValue(str, str2, str3);
        } catch (Exception e) {
            e.printStackTrace();
            return str3;
        }
    }

    @Override
    public boolean getBooleanWithNumber(String str, String str2, boolean z) {
        if (AndroidInstantRuntime.support($ipChange, "359921724")) {
            return ((Boolean) $ipChange.ipc$dispatch("359921724", new Object[]{this, str, str2, Boolean.valueOf(z)})).booleanValue();
        }
        try {
            // The default is passed in as "1" or "0" so a missing value maps back to z. Any other
            // non-empty value reads false, e.g. "true".
            String value = getValue(str, str2, z ? "1" : "0");
            return !TextUtils.isEmpty(value) ? "1".equals(value) : z;
        } catch (Exception e) {
            e.printStackTrace();
            return z;
        }
    }

    @Override
    public boolean getBooleanWithString(String str, String str2, boolean z) {
        if (AndroidInstantRuntime.support($ipChange, "1698567428")) {
            return ((Boolean) $ipChange.ipc$dispatch("1698567428", new Object[]{this, str, str2, Boolean.valueOf(z)})).booleanValue();
        }
        try {
            // The comparison is case-sensitive, so "TRUE" reads false.
            String value = getValue(str, str2, z ? "true" : "false");
            return !TextUtils.isEmpty(value) ? "true".equals(value) : z;
        } catch (Exception e) {
            e.printStackTrace();
            return z;
        }
    }

    @Override
    public int getInt(String str, String str2, int i) {
        if (AndroidInstantRuntime.support($ipChange, "-200776494")) {
            return ((Integer) $ipChange.ipc$dispatch("-200776494", new Object[]{this, str, str2, Integer.valueOf(i)})).intValue();
        }
        try {
            // A non-numeric value such as "1.5" throws NumberFormatException, and the default is
            // returned.
            return Integer.parseInt(getValue(str, str2, String.valueOf(i)));
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        }
    }

    @Override
    public long getLong(String str, String str2, long j) {
        if (AndroidInstantRuntime.support($ipChange, "655959349")) {
            return ((Long) $ipChange.ipc$dispatch("655959349", new Object[]{this, str, str2, Long.valueOf(j)})).longValue();
        }
        try {
            return Long.parseLong(getValue(str, str2, String.valueOf(j)));
        } catch (Exception e) {
            e.printStackTrace();
            return j;
        }
    }

    @Override
    public Map<String, String> getConfigsFromNativeStorage(String str) {
        if (AndroidInstantRuntime.support($ipChange, "797516225")) {
            return (Map) $ipChange.ipc$dispatch("797516225", new Object[]{this, str});
        }
        // An absent key yields "", which parses to null. Only malformed JSON reaches the catch and
        // returns an empty map.
        String string = getPreferences().getString(str, "");
        try {
            return (Map) GsonFactory.getGson().fromJson(string, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap();
        }
    }

    /**
     * Blank stored values are treated as missing and replaced by str3.
     */
    public String getConfigDataFromMemoryStorage(String str, String str2, String str3) {
        if (AndroidInstantRuntime.support($ipChange, "1526613191")) {
            return (String) $ipChange.ipc$dispatch("1526613191", new Object[]{this, str, str2, str3});
        }
        Map<String, String> map = this.memoryCache.get(str);
        if (map == null || map.size() == 0) {
            map = getConfigsFromNativeStorage(str);
        }
        if (map == null) {
            return str3;
        }
        String str4 = map.get(str2);
        return StringUtil.isNotBlank(str4) ? str4 : str3;
    }

    @Override
    public void registerListener(String[] strArr, final NPSConfigListener nPSConfigListener) {
        if (AndroidInstantRuntime.support($ipChange, "-1044006094")) {
            $ipChange.ipc$dispatch("-1044006094", new Object[]{this, strArr, nPSConfigListener});
        } else {
            if (strArr.length == 0) {
                return;
            }
            OrangeConfig.getInstance().registerListener(strArr, new OConfigListener() {
                private transient IpChange $ipChange;

                @Override
                public void onConfigUpdate(String str, Map<String, String> map) {
                    if (AndroidInstantRuntime.support($ipChange, "25780394")) {
                        $ipChange.ipc$dispatch("25780394", new Object[]{this, str, map});
                        return;
                    }
                    // Orange's "fromCache" flag controls whether this update records a fetch time.
                    Map<String, String> configs = NSPSPStorageImpl.this.fetchConfigs(str, "true".equals(map.get("fromCache")));
                    NPSConfigLog.logVersionConfig(str, map);
                    NPSConfigLog.logConfig(str, configs);
                    // Storage is written before the listener is notified.
                    if (nPSConfigListener.enableAutoWriteStorage()) {
                        NSPSPStorageImpl.this.updateConfig(str, configs);
                    }
                    nPSConfigListener.onConfigUpdate(str, configs);
                }
            }, nPSConfigListener.append());
        }
    }

    /**
     * Returns at most one entry: the namespace mapped to "yyyy-MM-dd HH:mm:ss" in GMT+08.
     */
    @Override
    public Map<String, String> isChange(String str) {
        if (AndroidInstantRuntime.support($ipChange, "-2091942226")) {
            return (Map) $ipChange.ipc$dispatch("-2091942226", new Object[]{this, str});
        }
        HashMap hashMap = new HashMap();
        if (this.fetchTimes != null && this.fetchTimes.containsKey(str)) {
            hashMap.put(str, this.fetchTimes.get(str));
        }
        return hashMap;
    }

    private String getValue(String str, String str2, String str3) {
        if (AndroidInstantRuntime.support($ipChange, "-271859967")) {
            return (String) $ipChange.ipc$dispatch("-271859967", new Object[]{this, str, str2, str3});
        }
        // The default doubles as the "not found" marker. A remote value equal to the default
        // therefore also falls through to local storage. A null default is compared as the string
        // "null".
        String config = OrangeConfig.getInstance().getConfig(str, str2, String.valueOf(str3));
        String configDataFromMemoryStorage = String.valueOf(str3).equals(config) ? getConfigDataFromMemoryStorage(str, str2, str3) : config;
        // The interceptor receives namespace, key, resolved value and default, and its return
        // value replaces the result.
        return NPSStorageFactory.getInstance().getInterceptor() != null ? NPSStorageFactory.getInstance().getInterceptor().intercept(str, str2, configDataFromMemoryStorage, str3) : configDataFromMemoryStorage;
    }

    private Map<String, String> fetchConfigs(String str, boolean z) {
        if (AndroidInstantRuntime.support($ipChange, "-354776208")) {
            return (Map) $ipChange.ipc$dispatch("-354776208", new Object[]{this, str, Boolean.valueOf(z)});
        }
        Map<String, String> configs = OrangeConfig.getInstance().getConfigs(str);
        // Fetch times are recorded only for updates not served from cache.
        if (!z) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The timestamp is always written in UTC+8, whatever the device's time zone.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            this.fetchTimes.put(str, simpleDateFormat.format(new Date(System.currentTimeMillis())));
        }
        if (configs == null) {
            // This fallback goes through the factory's current backend, which may not be this
            // instance.
            return NPSStorageFactory.getInstance().getConfigsFromNativeStorage(str);
        }
        return configs;
    }
}
