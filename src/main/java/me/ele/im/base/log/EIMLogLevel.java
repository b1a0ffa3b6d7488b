package me.ele.im.base.log;

import android.util.Log;

/**
 * The least severe log level that is written, in android.util.Log's numbering.
 */
public enum EIMLogLevel {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT);

    public final int value;

    EIMLogLevel(int value) {
        this.value = value;
    }
}
