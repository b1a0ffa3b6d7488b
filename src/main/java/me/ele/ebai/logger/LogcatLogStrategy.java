package me.ele.ebai.logger;

import android.util.Log;

/**
 * Log strategy that prints messages to the logcat.
 */
public class LogcatLogStrategy implements LogStrategy {

    /**
     * Used whenever the caller passes a null tag; the message itself must not be null.
     */
    static final String DEFAULT_TAG = "NO_TAG";

    @Override
    public void log(int level, String tag, String message) {
        Utils.checkNotNull(message);

        // this is where we do the actual printing to the logcat
        Log.println(level, tag == null ? DEFAULT_TAG : tag, message);
    }
}
