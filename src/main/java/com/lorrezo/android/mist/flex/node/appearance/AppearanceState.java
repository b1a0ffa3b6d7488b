/*
 * Holds one node's appearance status: whether the last check found it appearing, whether
 * onFirstAppear is still due, and the elapsedRealtime of the last check. reset restores the first
 * two and leaves the timestamp alone.
 */
package com.lorrezo.android.mist.flex.node.appearance;

import android.os.SystemClock;

public final class AppearanceState {
    private final static String TAG = AppearanceState.class.getSimpleName();

    public boolean appearance = false;

    public boolean firstAppearance = true;

    public long timestamp = SystemClock.elapsedRealtime();

    public void reset() {
        this.appearance = false;
        this.firstAppearance = true;
    }

    @Override
    public String toString() {
        return "{ " + TAG + ": {" +
                " appearance: " + appearance +
                ", firstAppearance：" + firstAppearance +
                ", timestamp：" + timestamp + " } }";
    }
}
