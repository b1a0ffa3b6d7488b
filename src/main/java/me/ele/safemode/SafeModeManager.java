/*
 * Process-wide singleton that turns recorded crashes into a safe-mode response. init stores the
 * context and config, starts the launch watchdog alarm and installs a crash listener that is
 * handed the previous default uncaught-exception handler. isSafeMode and launchSafeMode read the
 * CrashModel state for that stored context, so init must run before them. stop ends the watchdog
 * on a background thread after a delay and then starts crash monitoring.
 */
package me.ele.safemode;

import android.content.Context;
import android.content.Intent;

public class SafeModeManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static SafeModeManager instance = new SafeModeManager();

    private static LaunchDuration launchDuration = new LaunchDuration();

    private SafeModeActionListener actionListener;

    private SafeModeActivityCallback activityCallback;

    private Config config;

    private Context context;

    public static SafeModeManager getInstance() {
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public LaunchDuration duration() {
        return launchDuration;
    }

    public void init(Context context, Config config) {
        this.context = context;
        this.config = config;
        LaunchdogAlarm.init(context);
        // The previous default handler is read before the new one is set and is passed to the
        // listener.
        Thread.setDefaultUncaughtExceptionHandler(
            new SafeModeCrashListener(context, Thread.getDefaultUncaughtExceptionHandler()));
    }

    /**
     * Falls back to a Config built from a fresh Builder with its defaults.
     */
    public void init(Context context) {
        init(context, new Config.Builder().build());
    }

    public void setSafeModeActionListener(SafeModeActionListener listener) {
        this.actionListener = listener;
    }

    public SafeModeActionListener getSafeModeActionListener() {
        return actionListener;
    }

    public void setSafeActivityCallback(SafeModeActivityCallback callback) {
        this.activityCallback = callback;
    }

    public SafeModeActivityCallback getSafeActivityCallback() {
        return activityCallback;
    }

    /**
     * True only when CrashModel is enabled, the level is not "none", and no fix is in progress.
     */
    public boolean isSafeMode() {
        CrashModel crashModel = CrashModel.getInstance(context);
        return crashModel.isEnable() && !"none".equals(crashModel.getSafeModeLevel())
            && !crashModel.isFixingCrash();
    }

    /**
     * Returns true only for v2 and v3, which open SafeModeActivity; v1 repairs in place and
     * returns false, and any other level returns false without counting an entry.
     */
    public boolean launchSafeMode() {
        String level = CrashModel.getInstance(context).getSafeModeLevel();
        switch (level) {
            case "v1":
                Clear.getInstance(context).clearV1();
                CrashModel.getInstance(context).setIsFixing(true);
                new SafeModeBusiness(context).startLauncher(false);
                // v1 returns before the shared count update below, so it records its own entry
                // here.
                CrashModel.getInstance(context).storeEnterSafeModeCount(level);
                // level v1 repairs in place without showing the safe mode screen
                return false;
            case "v2":
            case "v3":
                Intent intent = new Intent(context, SafeModeActivity.class);
                // A new-task flag is needed because the stored context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent
                    .putExtra("KEY_FULL_SCREEN",
                        config == null ? false : config.isFullScreen());
                intent.putExtra("KEY_NEED_FINISH",
                    config == null ? false : config.isNeedFinish());
                context.startActivity(intent);
                break;
            default:
                return false;
        }
        CrashModel.getInstance(context).storeEnterSafeModeCount(level);
        return true;
    }

    public void  stop() {
        // The config listener is registered before the enable check, so it runs even when safe
        // mode is disabled.
        registerConfigListener();
        if (!CrashModel.getInstance(context).isEnable()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, the watchdog is still stopped and monitoring
                    // still starts.
                    Thread
                        .sleep(
                            CrashModel.getInstance(SafeModeManager.this.context).getDelay());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LaunchdogAlarm.stop();
                CrashModel.getInstance(context).monitor();
            }
        }, "safemode").start();
    }

    private void registerConfigListener() {
        CrashModel.getInstance(context).registerConfigureListener();
    }
}
