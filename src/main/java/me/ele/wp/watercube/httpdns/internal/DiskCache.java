/*
 * Persists two values in the private "watercube" SharedPreferences file and keeps in-memory copies
 * that the getters read: a flag recording that a one-time "free" event happened, and a due time in
 * milliseconds. The constructor loads both once. Each setter updates the in-memory copy first and
 * then writes with apply(), which saves asynchronously, so reads from this instance see the new
 * value at once.
 */
package me.ele.wp.watercube.httpdns.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.foundation.Application;

public class DiskCache {
    /**
     * 1 means the event happened. isHappened tests for exactly 1, so 0 or any other stored value
     * reads as not happened.
     */
    private int happenedFlag = 0;
    private long dueTimeMillis;
    private SharedPreferences preferences;
    private static String freeHappenedKey = "freeHappened";
    private static String dueTimeKey = "dueTime";

    private static transient IpChange $ipChange;

    public DiskCache() {
        preferences = Application.getApplicationContext().getSharedPreferences("watercube", Context.MODE_PRIVATE);
        happenedFlag = preferences.getInt(freeHappenedKey, 0);
        // Long.MAX_VALUE when the key was never written. After reset() the stored value is 0
        // instead.
        dueTimeMillis = preferences.getLong(dueTimeKey, Long.MAX_VALUE);
    }

    public boolean isHappened() {
        if (AndroidInstantRuntime.support($ipChange, "-1833435957")) {
            return (boolean)$ipChange.ipc$dispatch("-1833435957", new Object[]{this});
        }

        return happenedFlag == 1;
    }

    public void freeHappened() {
        if (AndroidInstantRuntime.support($ipChange, "-1475740923")) {
            $ipChange.ipc$dispatch("-1475740923", new Object[]{this});
            return;
        }

        happenedFlag = 1;
        // Always stores 1. Calling this again only rewrites the same value.
        preferences.edit().putInt(freeHappenedKey, 1).apply();
    }

    public long getDueTime() {
        if (AndroidInstantRuntime.support($ipChange, "406851739")) {
            return (long)$ipChange.ipc$dispatch("406851739", new Object[]{this});
        }

        return dueTimeMillis;
    }

    public void setDueTime(long millis) {
        if (AndroidInstantRuntime.support($ipChange, "-2044203407")) {
            $ipChange.ipc$dispatch("-2044203407", new Object[]{this, millis});
            return;
        }

        dueTimeMillis = millis;
        preferences.edit().putLong(dueTimeKey, millis).apply();
    }

    public void reset() {
        if (AndroidInstantRuntime.support($ipChange, "1717943785")) {
            $ipChange.ipc$dispatch("1717943785", new Object[]{this});
            return;
        }

        happenedFlag = 0;
        // Reset writes 0, not the constructor's Long.MAX_VALUE default. A fresh install reads
        // MAX_VALUE; after reset, getDueTime() returns 0, here and in new instances.
        dueTimeMillis = 0;
        // Two separate edits, each applied on its own rather than in one commit.
        preferences.edit().putInt(freeHappenedKey, 0).apply();
        preferences.edit().putLong(dueTimeKey, 0).apply();
    }

}
