/*
 * Static entry point over one instance that holds the cache, the SDK config manager and the
 * updater that fetches config. init registers every RegisteredSdk that has a non-empty version and
 * picks the environment from EnvManager. update runs init, then asks the updater to fetch using
 * the cached config version. The instance also calls update from onActivityStarted when the
 * started-activity count is zero. When the updater calls onConfigRequested, the new config is
 * stored in the cache, parsed and passed to SdkConfigManager. Each listener is then posted to the
 * main thread with the config of its SDK.
 */
package me.ele.configmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.ele.common.Debuger;
import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.util.SimpleActivityLifecycleCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager implements ConfigUpdater.ConfigRequestedListener {

    private static final String TAG = "ConfigManager";

    /**
     * Set inside the synchronized block, so the body of init runs at most once and later calls
     * return at once.
     */
    private static volatile boolean inited; // as guardian

    /**
     * Initialised before INSTANCE because static fields run in textual order, so the constructor
     * sees PRODUCTION and the cache starts with the "_prod" suffix.
     */
    private static ConfigEnv env = ConfigEnv.PRODUCTION;

    private static ConfigManager INSTANCE = new ConfigManager((Application) me.ele.foundation.Application
            .getApplicationContext());

    public static void init() {
        synchronized (ConfigManager.class) {
            if (inited) {
                return;
            }
            inited = true;
            // SDKs with an empty version are not registered with SdkConfigManager.
            for (RegisteredSdk sdk : RegisteredSdk.values()) {
                if (!TextUtils.isEmpty(sdk.getVersion())) {
                    INSTANCE.registerSdk(sdk);
                }
            }
            // setEnv also switches the cache's key suffix, so reads after init use the environment
            // EnvManager reports.
            setEnv(EnvManager.isProduction() ? ConfigEnv.PRODUCTION : ConfigEnv.TESTING);
        }
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static ConfigEnv getEnv() {
        return env;
    }

    public static void setEnv(ConfigEnv env) {
        // The parsed config already held in memory is kept; only later cache reads and writes use
        // the new suffix.
        ConfigManager.env = env;
        INSTANCE.cache.updateEnv(env == ConfigEnv.TESTING);
    }

    public static void update() {
        // Calling init first makes sure SDKs are registered and the environment is set before the
        // first fetch.
        init();
        INSTANCE.internalUpdate();
    }

    public static void addOnConfigChangedListener(OnChangedListener listener) {
        addOnConfigChangedListener(FrameworkApp.APP, listener);
    }

    public static void addOnConfigChangedListener(FrameworkApp app, OnChangedListener listener) {
        INSTANCE.internalAddOnConfigChangedListener(app, listener);
    }

    public static void removeOnConfigChangedListener(OnChangedListener listener) {
        removeOnConfigChangedListener(FrameworkApp.APP, listener);
    }

    public static void removeOnConfigChangedListener(FrameworkApp app, OnChangedListener
            listener) {
        INSTANCE.internalRemoveOnConfigChangedListener(app, listener);
    }

    public static OnlineConfig getConfig(FrameworkApp app) {
        // APP is compared before the null check, so a null app still reaches the throw below.
        if (app == FrameworkApp.APP) {
            return getConfig();
        }
        if (app == null) {
            throw new NullPointerException("FrameworkApp == null");
        }

        return getInstance().getSdkConfig(RegisteredSdk.from(app), false);
    }

    public static OnlineConfig getConfig() {
        return INSTANCE.internalGetConfig();
    }

    public static String getString(FrameworkApp app, String key, String def) {
        return getConfig(app).getString(key, def);
    }

    public static boolean getBoolean(FrameworkApp app, String key, boolean def) {
        return getConfig(app).getBoolean(key, def);
    }

    public static int getInt(FrameworkApp app, String key, int def) {
        return getConfig(app).getInt(key, def);
    }

    public static long getLong(FrameworkApp app, String key, long def) {
        return getConfig(app).getLong(key, def);
    }

    public static double getDouble(FrameworkApp app, String key, double def) {
        return getConfig(app).getDouble(key, def);
    }

    public static String getString(String key, String def) {
        return getConfig().getString(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return getConfig().getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return getConfig().getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return getConfig().getLong(key, def);
    }

    public static double getDouble(String key, double def) {
        return getConfig().getDouble(key, def);
    }

    private final Handler handler;
    private final Map<RegisteredSdk, List<OnChangedListener>> listenerMap;
    private final Cache cache;
    private final ConfigUpdater updater;
    private final SdkConfigManager sdkConfigManager;
    private OnlineConfig config;

    private ConfigManager(Application application) {
        // Reads the static env at construction time, which is PRODUCTION here, so the cache starts
        // in production.
        cache = new Cache(application.getApplicationContext(), env == ConfigEnv.TESTING);
        // Bound to the main looper, so callListeners delivers every onChanged call on the main
        // thread.
        handler = new Handler(Looper.getMainLooper());
        listenerMap = new HashMap<>();
        sdkConfigManager = new SdkConfigManager(cache);
        updater = new ConfigUpdater(sdkConfigManager);
        updater.setConfigRequestedListener(this);
        // update when foreground
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The count is read before super.onActivityStarted runs. The update starts only
                // when that count is zero.
                if (getStartedActivityCount() == 0) {
                    ConfigManager.update();
                }
                super.onActivityStarted(activity);
            }
        });
    }

    public OnlineConfig getSdkConfig(RegisteredSdk sdk, boolean main) {
        return sdkConfigManager.configByName(sdk.getSdkName(), main);
    }

    public void registerSdk(RegisteredSdk sdk) {
        registerSdk(sdk.getSdkName(), sdk.getVersion());
    }

    public void registerSdk(String sdkName, String version) {
        sdkConfigManager.register(sdkName, version);
    }

    private void internalAddOnConfigChangedListener(FrameworkApp app, OnChangedListener listener) {
        if (app == null) {
            throw new NullPointerException("FrameworkApp== null ");
        }
        // Listeners for the main app are stored under a null key, which HashMap allows.
        // onConfigRequested maps that key back to the main config.
        internalAddListener(app == FrameworkApp.APP ? null : RegisteredSdk.from(app), listener);

    }

    private void internalRemoveOnConfigChangedListener(FrameworkApp app, OnChangedListener
            listener) {
        if (app == null) {
            throw new NullPointerException("FrameworkApp== null ");
        }
        internalRemoveListener(app == FrameworkApp.APP ? null : RegisteredSdk.from(app), listener);
    }

    public void addListener(RegisteredSdk sdk, OnChangedListener listener) {
        if (sdk == null) {
            throw new NullPointerException("sdk == null");
        }
        internalAddListener(sdk, listener);
    }

    public void removeListener(RegisteredSdk sdk, OnChangedListener listener) {
        if (sdk == null) {
            throw new NullPointerException("sdk == null");
        }
        internalRemoveListener(sdk, listener);
    }

    private void internalAddListener(RegisteredSdk sdk, OnChangedListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener == null");
        }
        List<OnChangedListener> list;
        // The map lock is held only to find or create the list. The add uses the list's own lock,
        // the same lock callListeners holds while iterating.
        synchronized (listenerMap) {
            list = listenerMap.get(sdk);
            if (list == null) {
                list = new LinkedList<>();
                listenerMap.put(sdk, list);
            }
        }
        synchronized (list) {
            list.add(listener);
        }
    }

    private void internalRemoveListener(RegisteredSdk sdk, OnChangedListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener == null");
        }
        List<OnChangedListener> list = listenerMap.get(sdk);
        // With no list for this key there is nothing to remove, and the call returns quietly.
        if (list != null) {
            synchronized (list) {
                list.remove(listener);
            }
        }
    }

    private OnlineConfig internalGetConfig() {
        // fromJsonString never returns null, so the cache is read only once. An empty result stays
        // until onConfigRequested replaces it.
        if (config == null) {
            synchronized (cache) {
                config = fromJsonString(cache.getConfigString());
            }
        }
        return config;
    }

    private static OnlineConfig fromJsonString(String json) {
        JSONObject object = null;
        try {
            if (json != null) {
                object = new JSONObject(json);
            }
        } catch (JSONException e) {
            Debuger.debug(TAG, "got malformed json", e);
        }
        // Both a null string and malformed JSON give OnlineConfig.EMPTY, so getters fall back to
        // their defaults instead of failing.
        return object == null ? OnlineConfig.EMPTY : new OnlineConfig(object);
    }

    private void internalUpdate() {
        // The version is null when the stored app version differs from the running one, which
        // happens after an app upgrade.
        updater.update(env, cache.getConfigVersion());
    }

    @Override
    public void onConfigRequested(String appVersion, String configVersion, String configJson, String sdkConfigJson) {
        synchronized (cache) {
            // With a null appVersion the cache and in-memory config stay unchanged, but the
            // listeners below are still called with the current configs.
            if (appVersion != null) {
                cache.putConfigVersion(configVersion, appVersion, configJson);
                config = fromJsonString(configJson);
                sdkConfigManager.newConfig(sdkConfigJson, false);
            }

        }
        synchronized (listenerMap) {
            for (RegisteredSdk sdk : listenerMap.keySet()) {
                List<OnChangedListener> list = listenerMap.get(sdk);
                // The null key stands for the main app, so those listeners get the main config.
                // Every other key gets that SDK's non-global config.
                callListeners(sdk == null ? internalGetConfig() : getSdkConfig(sdk, false), list);
            }
        }
    }

    private void callListeners(final OnlineConfig config, List<OnChangedListener> list) {
        synchronized (list) {
            for (final OnChangedListener listener : list) {
                // One post per listener. Each runs later on the main thread with the config
                // captured here, even if a newer config arrives in between.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChanged(config);
                    }
                });
            }
        }
    }

    public interface OnChangedListener {
        void onChanged(OnlineConfig config);
    }

}
