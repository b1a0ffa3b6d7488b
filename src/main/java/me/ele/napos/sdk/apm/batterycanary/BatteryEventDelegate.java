package me.ele.napos.sdk.apm.batterycanary;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.napos.sdk.apm.util.MatrixLog;

/**
 * Tells the battery monitor when the app goes to the foreground or background (from the started
 * activities) and when the screen or the power supply changes (from system broadcasts).
 */
public final class BatteryEventDelegate {
    private static final String TAG = "BatteryEventDelegate";
    private static volatile BatteryEventDelegate sInstance;

    public interface Listener {
        default void onAppForeground(boolean isForeground) {
        }

        /**
         * event is the broadcast's action, e.g. Intent.ACTION_SCREEN_OFF.
         */
        default void onStateChanged(String event) {
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities;
    private volatile boolean foreground;

    public static void init(Application app) {
        synchronized (BatteryEventDelegate.class) {
            if (sInstance == null) {
                sInstance = new BatteryEventDelegate(app);
            }
        }
    }

    public static boolean isInit() {
        return sInstance != null;
    }

    public static BatteryEventDelegate getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("BatteryEventDelegate.init() first");
        }
        return sInstance;
    }

    private BatteryEventDelegate(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    setForeground(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedActivities > 0 && --startedActivities == 0) {
                    setForeground(false);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        try {
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    for (Listener listener : listeners) {
                        listener.onStateChanged(action);
                    }
                }
            }, filter);
        } catch (Throwable e) {
            MatrixLog.w(TAG, "register state receiver failed: " + e);
        }
    }

    private void setForeground(boolean isForeground) {
        foreground = isForeground;
        for (Listener listener : listeners) {
            listener.onAppForeground(isForeground);
        }
    }

    public boolean isForeground() {
        return foreground;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
