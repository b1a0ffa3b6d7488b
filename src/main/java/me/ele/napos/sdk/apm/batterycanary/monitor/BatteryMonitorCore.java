package me.ele.napos.sdk.apm.batterycanary.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import me.ele.napos.sdk.apm.batterycanary.BatteryEventDelegate;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.AbsMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.WakeLockMonitorFeature;
import me.ele.napos.sdk.apm.util.MatrixHandlerThread;
import me.ele.napos.sdk.apm.util.MatrixLog;

/**
 * Runs the battery monitor on the shared monitor thread. While the app is in a state whose mode is
 * enabled (foreground or background), it traces periods of the configured loop time: the callback
 * takes its readings when a period begins and reports the difference when it ends. A period also
 * ends when the app changes state.
 */
public class BatteryMonitorCore implements BatteryEventDelegate.Listener {
    private static final String TAG = "BatteryMonitorCore";

    private final Context context;
    private final BatteryMonitorConfig config;
    private final Handler handler;
    private volatile boolean turnOn;
    private volatile boolean foreground;
    private volatile long bgStartMillis;
    private boolean tracing;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (tracing) {
                endTrace();
                beginTraceIfEnabled();
            }
        }
    };

    public BatteryMonitorCore(Context context, BatteryMonitorConfig config) {
        this.context = context;
        this.config = config;
        this.handler = new Handler(MatrixHandlerThread.getDefaultHandlerThread().getLooper());
        if (config.callback instanceof NaposBatteryMonitorCallback.NaposBatteryPrinter) {
            ((NaposBatteryMonitorCallback.NaposBatteryPrinter) config.callback).attach(this);
        }
        for (AbsMonitorFeature feature : config.features) {
            feature.configure(this);
        }
    }

    public Context getContext() {
        return context;
    }

    public BatteryMonitorConfig getConfig() {
        return config;
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * How long the app has been in the background, 0 while it is in the foreground.
     */
    public long getBackgroundTimeMillis() {
        return foreground ? 0 : SystemClock.uptimeMillis() - bgStartMillis;
    }

    @SuppressWarnings("unchecked")
    public <T extends AbsMonitorFeature> T getMonitorFeature(Class<T> featureClass) {
        for (AbsMonitorFeature feature : config.features) {
            if (featureClass.isInstance(feature)) {
                return (T) feature;
            }
        }
        return null;
    }

    public synchronized void start() {
        if (turnOn) {
            return;
        }
        turnOn = true;
        foreground = BatteryEventDelegate.isInit() && BatteryEventDelegate.getInstance().isForeground();
        bgStartMillis = SystemClock.uptimeMillis();
        for (AbsMonitorFeature feature : config.features) {
            try {
                feature.onTurnOn();
            } catch (Throwable e) {
                MatrixLog.printErrStackTrace(TAG, e, "turn on %s failed", feature.getClass().getSimpleName());
            }
        }
        if (BatteryEventDelegate.isInit()) {
            BatteryEventDelegate.getInstance().addListener(this);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                beginTraceIfEnabled();
            }
        });
    }

    @Override
    public void onAppForeground(final boolean isForeground) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onForeground(isForeground);
            }
        });
    }

    private void onForeground(boolean isForeground) {
        if (!turnOn || isForeground == foreground) {
            return;
        }
        if (tracing) {
            endTrace();
        }
        foreground = isForeground;
        if (!isForeground) {
            bgStartMillis = SystemClock.uptimeMillis();
        }
        for (AbsMonitorFeature feature : config.features) {
            feature.onForeground(isForeground);
        }
        beginTraceIfEnabled();
    }

    private void beginTraceIfEnabled() {
        boolean enabled = foreground ? config.isForegroundModeEnabled : config.isBackgroundModeEnabled;
        if (!turnOn || !enabled || config.callback == null) {
            return;
        }
        tracing = true;
        try {
            config.callback.onTraceBegin();
        } catch (Throwable e) {
            MatrixLog.printErrStackTrace(TAG, e, "trace begin failed");
        }
        handler.postDelayed(loopTask, foreground ? config.foregroundLoopCheckTime : config.backgroundLoopCheckTime);
    }

    private void endTrace() {
        tracing = false;
        handler.removeCallbacks(loopTask);
        try {
            config.callback.onTraceEnd(foreground);
        } catch (Throwable e) {
            MatrixLog.printErrStackTrace(TAG, e, "trace end failed");
        }
    }

    public void onWakeLockTimeout(WakeLockMonitorFeature.WakeLockTrace.WakeLockRecord record) {
        if (config.callback != null) {
            config.callback.onWakeLockTimeout(record, getBackgroundTimeMillis());
        }
    }
}
