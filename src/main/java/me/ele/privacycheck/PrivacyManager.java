/*
 * Singleton that holds the application, configuration, settings, data callback and event listener
 * for privacy monitoring, and turns each reported PrivacyEvent into log records. When the
 * singleton is created it probes whether the OrangeConfig, WVPluginManager, TLog and APFAnswers
 * classes are present and records the results in flags that gate the later calls into them. init
 * must run before getApplication or anything that depends on it; it applies debug defaults, loads
 * config, then registers the app-op collector and privacy center plugin when enabled.
 * notifyListener passes events to the current listener, by default LogEventListener, which filters
 * them, adds page and timing data and writes them to logcat, TLog or APFAnswers.
 */
package me.ele.privacycheck;

import android.app.Application;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.orange.OrangeConfig;
import com.taobao.tao.log.TLog;

import java.util.HashMap;

import me.ele.privacycheck.plugin.PrivacyCenterPlugin;
import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class PrivacyManager {
    private static final PrivacyManager INSTANCE = new PrivacyManager();
    private static final String PRIVACY_TAG = "privacy";

    public static PrivacyManager getInstance() { return INSTANCE; }

    private static final String MONITOR_TAG = "monitor";

    private Application application;
    private boolean debugEnabled = false;
    private PrivacyDataCallback dataCallback;
    private final PrivacyConfig config = new PrivacyConfig();
    private PrivacyEventListener eventListener = new LogEventListener();
    private PrivacySettings settings = new PrivacySettings();

    private boolean hasOrange;
    private boolean hasWindvane;
    private boolean hasTlog;
    private boolean hasApfAnswers;

    /**
     * Referring to each class literal throws NoClassDefFoundError when that library is absent from
     * the app, so each probe catches it and leaves the flag false instead of failing creation of
     * the singleton.
     */
    private PrivacyManager() {
        try {
            Class cls = OrangeConfig.class;
            cls.getName();
            hasOrange = true;
        } catch (NoClassDefFoundError error) {
            hasOrange = false;
        }

        try {
            Class cls = WVPluginManager.class;
            cls.getName();
            hasWindvane = true;
        } catch (NoClassDefFoundError error) {
            hasWindvane = false;
        }

        try {
            Class cls = TLog.class;
            cls.getName();
            hasTlog = true;
        } catch (NoClassDefFoundError error) {
            hasTlog = false;
        }

        try {
            Class cls = APFAnswers.class;
            cls.getName();
            hasApfAnswers = true;
        } catch (NoClassDefFoundError error) {
            hasApfAnswers = false;
        }
    }

    public PrivacyManager init(Application application) {
        return init(application, false);
    }

    public PrivacyManager init(Application application, boolean debugEnabled) {
        // The application is stored first because PrivacyOpCollector.register reads it back
        // through getApplication.
        this.application = application;
        this.debugEnabled = debugEnabled;
        // Debug mode switches every feature flag on before the stored configuration is loaded.
        if (debugEnabled) {
            config.isDeviceEnable = true;
            config.isMonitorEnable = true;
            config.isSlsEnable = true;
            config.isStackEnable = true;
            config.isPermissionEnable = true;
            config.isTlogEnable = true;
            config.isPrivacyCenterEnable = true;
            config.isAppopsCollectorEnable = true;
        }
        config.loadConfig(application);
        if (hasOrange) {
            config.registerConfigureListener(application);
        } else {
            Log.w(PRIVACY_TAG, "Orange not supported, skip.");
        }
        // The app-op collector is registered only when the monitor, Sls and app-ops collector
        // flags are all enabled.
        if (config.isMonitorEnable && config.isSlsEnable && config.isAppopsCollectorEnable) {
            PrivacyOpCollector.register();
        }
        if (config.isPrivacyCenterEnable) {
            if (hasWindvane) {
                PrivacyCenterPlugin.register();
            } else {
                Log.w(PRIVACY_TAG, "Windvane not supported, skip.");
            }
        }
        return this;
    }

    public Application getApplication() {
        if (application == null) {
            throw new IllegalStateException("The PrivacyManager.getInstance().init method has not been called to initialize the application object");
        }
        return application;
    }

    public PrivacyConfig getConfig() {
        return config;
    }

    public PrivacyDataCallback getDataCallback() {
        return dataCallback;
    }

    public PrivacyManager setDataCallback(PrivacyDataCallback dataCallback) {
        this.dataCallback = dataCallback;
        return this;
    }

    public PrivacyEventListener getEventListener() {
        return eventListener;
    }

    public PrivacyManager setEventListener(final PrivacyEventListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    public PrivacySettings getSettings() {
        return settings;
    }

    public PrivacyManager setSettings(final PrivacySettings settings) {
        this.settings = settings;
        return this;
    }

    public void notifyListener(PrivacyEvent event) {
        // Reads the field once into a local so a concurrent setEventListener(null) cannot slip in
        // between the null check and the call; any Throwable from the listener is logged and
        // swallowed so it never reaches the code that reported the event.
        PrivacyEventListener listener = eventListener;
        if (listener != null) {
            try {
                listener.listen(event);
            } catch (Throwable throwable) {
                Log.e(PRIVACY_TAG, "handle event error", throwable);
            }
        }
    }

    /**
     * Inner class, so it reads the manager's current config, settings, data callback and debug
     * flag at the time of each event.
     */
    public class LogEventListener implements PrivacyEventListener {
        private LogEventListener() {}

        @Override
        public void listen(PrivacyEvent event) {
            if (!config.isMonitorEnable) {
                return;
            }
            // Filtering order: monitoring off drops everything; an explicit upload flag decides
            // alone, so true bypasses both the Sls/TLog check and settings interception; with no
            // flag the event is dropped when neither Sls nor TLog is enabled, otherwise
            // settings.shouldInterceptEvent decides.
            if (event.isUpload() != null) {
                if (!event.isUpload()) {
                    return;
                }
            } else if (!config.isSlsEnable && !config.isTlogEnable) {
                return;
            } else {
                if (settings.shouldInterceptEvent(event)) {
                    return;
                }
            }

            // globalData holds the string fields method, permission, page name, background and
            // agree; tmpMap holds the rest, including non-string values such as the launch
            // timestamp.
            HashMap<String, String> globalData = new HashMap<>();
            HashMap<String, Object> tmpMap = new HashMap<>();
            String method = event.getMethod();
            if (!TextUtils.isEmpty(method)) {
                globalData.put("method", method);
            }
            String permission = event.getPermission();
            if (!TextUtils.isEmpty(permission)) {
                globalData.put("permission", permission);
            }
            String tag = event.getTag();
            if (!TextUtils.isEmpty(tag)) {
                tmpMap.put("tag", tag);
            }
            String parameters = event.getParameters();
            if (!TextUtils.isEmpty(parameters)) {
                tmpMap.put("params", parameters);
            }
            String returns = event.getReturns();
            // Unlike the other fields, an empty return string is still recorded; only null is
            // skipped.
            if (returns != null) {
                tmpMap.put("ret", returns);
            }
            // An explicit stack flag wins; otherwise a trace is captured only when both Sls and
            // stack capture are enabled. The trace comes from a new Throwable, so it also contains
            // the listen and notifyListener frames on top of the reporting call.
            if (event.isStack() != null) {
                if (event.isStack()) {
                    tmpMap.put("stack", Log.getStackTraceString(new Throwable()));
                }
            } else if (config.isSlsEnable && config.isStackEnable) {
                tmpMap.put("stack", Log.getStackTraceString(new Throwable()));
            }
            final PrivacyDataCallback callback = dataCallback;
            if (callback != null) {
                boolean background = callback.isAppBackground();
                globalData.put("pagename", callback.getCurrentPageName());
                globalData.put("background", background ? "true" : "false");
                globalData.put("agree", callback.isAgreePrivacy() ? "true" : "false");
                String webUrl = callback.getCurrentWebUrl();
                if (!TextUtils.isEmpty(webUrl)) {
                    tmpMap.put("url", webUrl);
                }
                tmpMap.put("launchTs", callback.getLaunchTimestamp());
                // Time spent in background at event time; for example backgrounded at 1000 ms with
                // an event at 4500 ms gives 3500.
                if (background) {
                    tmpMap.put("backgroundMs", System.currentTimeMillis() - callback.getBackgroundTimestamp());
                }
                // Called after the built-in entries, so the callback can add to or overwrite
                // anything in tmpMap.
                callback.addCustomData(event, tmpMap);
            }
            if (debugEnabled) {
                Log.e(PRIVACY_TAG, globalData.toString() + tmpMap.toString());
            }

            if (config.isTlogEnable && hasTlog) {
                TLog.logi(PRIVACY_TAG, MONITOR_TAG, globalData.toString() + tmpMap.toString());
            }
            // An explicit upload of true sends the record to APFAnswers even when Sls is off,
            // provided the library is present.
            if ((config.isSlsEnable || Boolean.TRUE.equals(event.isUpload())) && hasApfAnswers) {
                APFAnswers.getDefaultInstance().logCustom(MONITOR_TAG, null, globalData, tmpMap, PRIVACY_TAG, APFAnswersLogLevel.Info);
            }
        }
    }
}
