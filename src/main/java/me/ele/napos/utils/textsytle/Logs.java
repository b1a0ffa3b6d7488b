/*
 * Logs at info level under one tag behind a global switch that starts on, formatting only when
 * arguments are passed.
 */
package me.ele.napos.utils.textsytle;

import android.util.Log;

public class Logs {
    static final  String TAG   = "TextStylePlus";
    static        boolean debug = true;

    public static void debug(boolean flag) {
        Logs.debug = flag;
    }

    public static void i(String format, Object... objectArray) {
        if (debug) {
            String message;
            // With no arguments the text is logged as is, so a "%" in it is never parsed.
            if ((objectArray == null) || (objectArray.length <= 0)) {
                message = format;
            } else {
                message = String.format(format, objectArray);
            }
            Log.i(TAG, message);
        }
    }
}
