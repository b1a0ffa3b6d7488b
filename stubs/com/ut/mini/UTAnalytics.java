// Stand-in for the analytics kit's entry point: trackers, plug-ins and the logs they record,
// kept in memory on this machine (no collector server is reached).
package com.ut.mini;

import android.app.Application;

import com.ut.mini.module.plugin.UTPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class UTAnalytics {
    /** How many logs are kept; the oldest go first. */
    static final int MAX_LOGS = 1000;
    private static final UTAnalytics INSTANCE = new UTAnalytics();
    private static int delaySecond;

    private final UTTracker defaultTracker = new UTTracker(null);
    private final Map<String, UTTracker> trackers = new HashMap<>();
    private final List<UTPlugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> logs = new ArrayList<>();
    private Application application;
    private IUTApplication utApplication;
    private boolean autoPageTrack = true;
    private String userId;
    private String userNick;

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public static void setDelaySecond(int seconds) {
        delaySecond = seconds;
    }

    public static int getDelaySecond() {
        return delaySecond;
    }

    public void setAppApplicationInstance(Application application, IUTApplication utApplication) {
        this.application = application;
        this.utApplication = utApplication;
    }

    public Application getApplication() {
        return application;
    }

    public IUTApplication getUTApplication() {
        return utApplication;
    }

    public UTTracker getDefaultTracker() {
        return defaultTracker;
    }

    public synchronized UTTracker getTrackerByAppkey(String appKey) {
        if (appKey == null) {
            return defaultTracker;
        }
        UTTracker tracker = trackers.get(appKey);
        if (tracker == null) {
            tracker = new UTTracker(appKey);
            trackers.put(appKey, tracker);
        }
        return tracker;
    }

    public void registerPlugin(UTPlugin plugin) {
        if (plugin != null && !plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    public void unregisterPlugin(UTPlugin plugin) {
        plugins.remove(plugin);
    }

    public void turnOffAutoPageTrack() {
        autoPageTrack = false;
    }

    public boolean isAutoPageTrack() {
        return autoPageTrack;
    }

    public void updateUserAccount(String userId, String userNick) {
        this.userId = userId;
        this.userNick = userNick;
    }

    /** Lets each plug-in that names the log's event id add its fields. */
    void dispatchToPlugins(Map<String, String> log) {
        int eventId;
        try {
            eventId = Integer.parseInt(log.get("EVENTID"));
        } catch (Exception e) {
            return;
        }
        for (UTPlugin plugin : plugins) {
            int[] ids = plugin.getAttentionEventIds();
            if (ids == null) {
                continue;
            }
            for (int id : ids) {
                if (id == eventId) {
                    Map<String, String> extra = plugin.onEventDispatch(log.get("PAGE"), eventId, log.get("ARG1"),
                            log.get("ARG2"), log.get("ARG3"), new HashMap<>(log));
                    if (extra != null) {
                        log.putAll(extra);
                    }
                    break;
                }
            }
        }
    }

    synchronized void record(Map<String, String> log) {
        if (userId != null && !log.containsKey("_userid")) {
            log.put("_userid", userId);
        }
        if (userNick != null && !log.containsKey("_usernick")) {
            log.put("_usernick", userNick);
        }
        logs.add(log);
        if (logs.size() > MAX_LOGS) {
            logs.remove(0);
        }
    }

    /** The logs recorded so far, oldest first. */
    public synchronized List<Map<String, String>> getRecordedLogs() {
        return new ArrayList<>(logs);
    }
}
