package me.ele.safemode;

import android.os.SystemClock;

/** When this process started its launch, for measuring how long the launch has run. */
public class LaunchDuration {
    private final long startTime = SystemClock.elapsedRealtime();

    public long getStartTime() {
        return startTime;
    }

    public long elapsed() {
        return SystemClock.elapsedRealtime() - startTime;
    }
}
