package com.lorrezo.android.block.util;

import android.util.Log;

import com.lorrezo.android.mist.api.MistCore;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Measures elapsed wall-clock times and logs them through the MistCore logger, doing nothing
 * unless enabled at construction. It has two independent timers: startPeriod/endPeriod for a total
 * cost, and startTracker/endTracker for numbered steps. Each end call resets its own start, so
 * repeated end calls log back-to-back intervals.
 */
public class DebugTracker {
    private int trackCount = 0;
    private long periodStartTime;
    private long lastTrackTime;
    private String tag;
    private boolean enabled = false;

    public DebugTracker(String name) {
        this.tag = "DebugTracker" + name;
    }

    public DebugTracker(String name, boolean enabled) {
        this(name);
        this.enabled = enabled;
    }

    public void startPeriod() {
        if (enabled) {
            periodStartTime = System.currentTimeMillis();
        }
    }

    public void endPeriod() {
        if (enabled) {
            long currentMill = System.currentTimeMillis();
            // Without a prior startPeriod the start is 0, so the cost equals the current epoch
            // milliseconds.
            long period = currentMill - periodStartTime;
            // Restarting here means a second endPeriod reports only the time since the first.
            periodStartTime = currentMill;
            MistCore.getInstance().getConfig().getLogger().log(Log.DEBUG , String.format("%s:total cost %s", tag, period), null);
        }
    }

    public void startTracker() {
        if (enabled) {
            lastTrackTime = System.currentTimeMillis();
        }
    }

    public void endTracker(String tips) {
        if (enabled) {
            Date curDate = new Date();
            long currentMill = System.currentTimeMillis();
            long period = currentMill - lastTrackTime;
            lastTrackTime = currentMill;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The pre-increment makes the first logged step #1.
            MistCore.getInstance().getConfig().getLogger().log(Log.DEBUG, String.format("%s[#%s].%s:cost %s AT %s",tag,++trackCount, tips, period, sdf.format(curDate)), null);
        }
    }
}
