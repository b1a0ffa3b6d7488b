/*
 * Config backend that reads remote values from OrangeConfig and falls back to an in-memory cache,
 * then to JSON maps stored per namespace in the "app_sp_config" SharedPreferencesPlus file. All
 * typed getters resolve through getValue: OrangeConfig is asked first, and the local store is used
 * only when OrangeConfig hands back exactly the default string. The factory's interceptor then
 * gets the last word on the value. updateData writes both the cache and preferences, whereas
 * updateConfig writes preferences only. registerListener wraps the caller's listener so that each
 * OrangeConfig update fetches the namespace's configs, logs them, optionally persists them and
 * then notifies the listener; updates not served from cache also record a fetch time, which
 * isChange reports.
 */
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

public class NSPSPStorageImpl implements NPSStorageInterface {
    private static transient IpChange $ipChange;
    /**
     * Maps each namespace to its key/value map. Only updateData fills it, and reads fall back to
     * preferences when an entry is missing or empty.
     */
    private final Map<String, Map<String, String>> memoryCache = new ConcurrentHashMap();
    /**
     * Maps each namespace to the formatted time of its last update that was not served from cache;
     * isChange reads it.
     */
    private HashMap<String, String> fetchTimes = new HashMap<>();

    /**
     * A new wrapper is built on each call, but every instance uses the same preference file, so
     * they all see the same data.
     */
    private SharedPreferencesPlus getPreferences() {
        return AndroidInstantRuntime.support($ipChange, "1204443725") ? (SharedPreferencesPlus) $ipChange.ipc$dispatch("1204443725", new Object[]{this}) : new SharedPreferencesPlus(Application.getApplicationContext(), "app_sp_config");
    }

    @Override
    public void updateData(String namespace, Map<String, String> map) {
        if (AndroidInstantRuntime.support($ipChange, "1365450053")) {
            $ipChange.ipc$dispatch("1365450053", new Object[]{this, namespace, map});
        } else {
            if (!StringUtil.isNotBlank(namespace) || map == null) {
                return;
            }
            // The cache is set before preferences are written, and both receive the same map.
            this.memoryCache.put(namespace, map);
            getPreferences().putString(namespace, GsonFactory.getGson().toJson(map));
        }
    }

    @Override
    public void updateData(String namespace, String key, String value) {
        if (AndroidInstantRuntime.support($ipChange, "346065748")) {
            $ipChange.ipc$dispatch("346065748", new Object[]{this, namespace, key, value});
            return;
        }
        if (StringUtil.isNotBlank(namespace) && StringUtil.isNotBlank(key)) {
            // The existing map is looked up in the cache first and then in preferences, so a
            // single-key write keeps the other keys. Example: cache {a=1} and updateData(ns, "b",
            // "2") stores {a=1, b=2}.
            Map<String, String> map = this.memoryCache.get(namespace);
            if (map == null || map.size() == 0) {
                map = getConfigsFromNativeStorage(namespace);
            }
            // This is null when nothing is persisted for the namespace, because Gson parses "" to
            // null. In that case a new map is started for the key.
            if (map == null) {
                map = new HashMap<>();
            }
            // The loaded map is changed in place and then written back whole through updateData.
            map.put(key, value);
            updateData(namespace, map);
        }
    }

    @Override
    public void updateConfig(String namespace, Map<String, String> map) {
        if (AndroidInstantRuntime.support($ipChange, "-1870931043")) {
            $ipChange.ipc$dispatch("-1870931043", new Object[]{this, namespace, map});
        } else {
            if (!StringUtil.isNotBlank(namespace) || map == null) {
                return;
            }
            // The memory cache is not touched, so a namespace with a non-empty cache entry keeps
            // serving the cached values to local reads.
            getPreferences().putString(namespace, GsonFactory.getGson().toJson(map));
        }
    }

    @Override
    public String getString(String namespace, String key, String defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "1887334440")) {
            return (String) $ipChange.ipc$dispatch("1887334440", new Object[]{this, namespace, key, defaultValue});
        }
        try {
            return getValue(namespace, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    @Override
    public boolean getBooleanWithNumber(String namespace, String key, boolean defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "359921724")) {
            return ((Boolean) $ipChange.ipc$dispatch("359921724", new Object[]{this, namespace, key, Boolean.valueOf(defaultValue)})).booleanValue();
        }
        try {
            // The default is passed in as "1" or "0" so a missing value maps back to defaultValue. Any other
            // non-empty value reads false, e.g. "true".
            String value = getValue(namespace, key, defaultValue ? "1" : "0");
            return !TextUtils.isEmpty(value) ? "1".equals(value) : defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    @Override
    public boolean getBooleanWithString(String namespace, String key, boolean defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "1698567428")) {
            return ((Boolean) $ipChange.ipc$dispatch("1698567428", new Object[]{this, namespace, key, Boolean.valueOf(defaultValue)})).booleanValue();
        }
        try {
            // Only the exact text "true" reads true; "TRUE" or "1" read false, and an empty
            // result, for example from the interceptor, gives defaultValue.
            String value = getValue(namespace, key, defaultValue ? "true" : "false");
            return !TextUtils.isEmpty(value) ? "true".equals(value) : defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    @Override
    public int getInt(String namespace, String key, int defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "-200776494")) {
            return ((Integer) $ipChange.ipc$dispatch("-200776494", new Object[]{this, namespace, key, Integer.valueOf(defaultValue)})).intValue();
        }
        try {
            // The default is passed as text so that a missing value parses back to it: default 5
            // gives "5", which parses to 5. Non-numeric text throws NumberFormatException, which
            // is caught and returns defaultValue.
            return Integer.parseInt(getValue(namespace, key, String.valueOf(defaultValue)));
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    @Override
    public long getLong(String namespace, String key, long defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "655959349")) {
            return ((Long) $ipChange.ipc$dispatch("655959349", new Object[]{this, namespace, key, Long.valueOf(defaultValue)})).longValue();
        }
        try {
            // Same path as getInt, with long parsing, so values beyond the int range are kept.
            return Long.parseLong(getValue(namespace, key, String.valueOf(defaultValue)));
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    @Override
    public Map<String, String> getConfigsFromNativeStorage(String namespace) {
        if (AndroidInstantRuntime.support($ipChange, "797516225")) {
            return (Map) $ipChange.ipc$dispatch("797516225", new Object[]{this, namespace});
        }
        // The empty-string default is used when nothing has been saved for the namespace; callers
        // must handle the null this parses to.
        String string = getPreferences().getString(namespace, "");
        try {
            return (Map) GsonFactory.getGson().fromJson(string, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // Stored text that is not a valid string-to-string JSON object falls back to an empty
            // map.
            return new HashMap();
        }
    }

    /**
     * Blank stored values are treated as missing and replaced by defaultValue.
     */
    public String getConfigDataFromMemoryStorage(String namespace, String key, String defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "1526613191")) {
            return (String) $ipChange.ipc$dispatch("1526613191", new Object[]{this, namespace, key, defaultValue});
        }
        Map<String, String> map = this.memoryCache.get(namespace);
        // An empty cached map counts as missing and falls back to preferences.
        if (map == null || map.size() == 0) {
            map = getConfigsFromNativeStorage(namespace);
        }
        if (map == null) {
            return defaultValue;
        }
        String value = map.get(key);
        return StringUtil.isNotBlank(value) ? value : defaultValue;
    }

    @Override
    public void registerListener(String[] namespaces, final NPSConfigListener nPSConfigListener) {
        if (AndroidInstantRuntime.support($ipChange, "-1044006094")) {
            $ipChange.ipc$dispatch("-1044006094", new Object[]{this, namespaces, nPSConfigListener});
        } else {
            if (namespaces.length == 0) {
                return;
            }
            // The third argument is taken from the caller's listener and passed on unchanged.
            OrangeConfig.getInstance().registerListener(namespaces, new OConfigListener() {
                private transient IpChange $ipChange;

                @Override
                public void onConfigUpdate(String namespace, Map<String, String> map) {
                    if (AndroidInstantRuntime.support($ipChange, "25780394")) {
                        $ipChange.ipc$dispatch("25780394", new Object[]{this, namespace, map});
                        return;
                    }
                    // Only an update map whose "fromCache" entry is exactly "true" skips recording
                    // a fetch time.
                    Map<String, String> configs = NSPSPStorageImpl.this.fetchConfigs(namespace, "true".equals(map.get("fromCache")));
                    NPSConfigLog.logVersionConfig(namespace, map);
                    NPSConfigLog.logConfig(namespace, configs);
                    // Configs are persisted before the caller's listener is notified, so the
                    // listener's reads of persisted storage already see them.
                    if (nPSConfigListener.enableAutoWriteStorage()) {
                        NSPSPStorageImpl.this.updateConfig(namespace, configs);
                    }
                    nPSConfigListener.onConfigUpdate(namespace, configs);
                }
            }, nPSConfigListener.append());
        }
    }

    @Override
    public Map<String, String> isChange(String namespace) {
        if (AndroidInstantRuntime.support($ipChange, "-2091942226")) {
            return (Map) $ipChange.ipc$dispatch("-2091942226", new Object[]{this, namespace});
        }
        // Returns at most one entry, namespace to last fetch time, or an empty map if no update
        // outside the cache has been seen for that namespace.
        HashMap hashMap = new HashMap();
        if (this.fetchTimes != null && this.fetchTimes.containsKey(namespace)) {
            hashMap.put(namespace, this.fetchTimes.get(namespace));
        }
        return hashMap;
    }

    private String getValue(String namespace, String key, String defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "-271859967")) {
            return (String) $ipChange.ipc$dispatch("-271859967", new Object[]{this, namespace, key, defaultValue});
        }
        // OrangeConfig gets the same default, so a reply equal to it means OrangeConfig had
        // nothing else to return.
        String config = OrangeConfig.getInstance().getConfig(namespace, key, String.valueOf(defaultValue));
        // Any remote reply equal to the default text also triggers the local lookup. Example:
        // default "0" and remote "0" give the cached value if a non-blank one is stored.
        String configDataFromMemoryStorage = String.valueOf(defaultValue).equals(config) ? getConfigDataFromMemoryStorage(namespace, key, defaultValue) : config;
        // The interceptor receives both the resolved value and the original default; its return
        // value replaces the resolved one.
        return NPSStorageFactory.getInstance().getInterceptor() != null ? NPSStorageFactory.getInstance().getInterceptor().intercept(namespace, key, configDataFromMemoryStorage, defaultValue) : configDataFromMemoryStorage;
    }

    private Map<String, String> fetchConfigs(String namespace, boolean fromCache) {
        if (AndroidInstantRuntime.support($ipChange, "-354776208")) {
            return (Map) $ipChange.ipc$dispatch("-354776208", new Object[]{this, namespace, Boolean.valueOf(fromCache)});
        }
        // OrangeConfig's full map for the namespace; a null result falls back to persisted data
        // below.
        Map<String, String> configs = OrangeConfig.getInstance().getConfigs(namespace);
        if (!fromCache) {
            // A new formatter is made on each call because SimpleDateFormat is not safe to share
            // across threads; the pattern gives text such as "yyyy-MM-dd HH:mm:ss".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The time zone is fixed to GMT+08, so recorded times do not depend on the device's
            // zone.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            this.fetchTimes.put(namespace, simpleDateFormat.format(new Date(System.currentTimeMillis())));
        }
        if (configs == null) {
            // This goes through the factory's current backend, which catches exceptions and then
            // returns an empty map; without an exception it can still return null.
            return NPSStorageFactory.getInstance().getConfigsFromNativeStorage(namespace);
        }
        return configs;
    }
}
