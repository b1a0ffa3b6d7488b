package me.ele.safemode;

import android.content.Context;

/**
 * Marks the launch window: from init until stop, a crash counts as a launch crash. The window
 * stays open when the app never reaches the point that stops it.
 */
public class LaunchdogAlarm {
    private static volatile boolean launching;

    private LaunchdogAlarm() {
    }

    public static void init(Context context) {
        launching = true;
    }

    public static void stop() {
        launching = false;
    }

    public static boolean isLaunching() {
        return launching;
    }
}
