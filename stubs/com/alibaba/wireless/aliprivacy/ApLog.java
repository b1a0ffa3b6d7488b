// Stand-in for a piece of the privacy kit (not served).
package com.alibaba.wireless.aliprivacy;

import android.util.Log;

/**
 * The privacy kit's log, written to android.util.Log under an "AliPrivacy." prefix.
 */
public final class ApLog {
    private static final String PREFIX = "AliPrivacy.";

    private ApLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
