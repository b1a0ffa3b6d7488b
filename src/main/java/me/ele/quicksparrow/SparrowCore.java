package me.ele.quicksparrow;

import android.content.Context;

/**
 * The worker's inner core, made once the native libraries are loaded; the native side drives it.
 */
public class SparrowCore {

    public static SparrowCore create(Context context) {
        return new SparrowCore();
    }
}
