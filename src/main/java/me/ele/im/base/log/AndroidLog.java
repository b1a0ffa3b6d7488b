/*
 * Forwards ILog calls at debug, error, info, verbose and warn level to android.util.Log, and drops
 * any call whose tag or message is null. The three-argument forms also drop the call when the
 * throwable is null.
 */
package me.ele.im.base.log;

import android.util.Log;

public class AndroidLog implements ILog {
    public void d(String tag, String msg) {
        if (tag != null && msg != null) {
            Log.d(tag, msg);
        }
    }

    public void d(String tag, String msg, Throwable tr) {
        // A null throwable drops the whole entry; the message is not logged on its own.
        if (tag != null && msg != null && tr != null) {
            Log.d(tag, msg, tr);
        }
    }

    public void e(String tag, String msg) {
        if (tag != null && msg != null) {
            Log.e(tag, msg);
        }
    }

    public void e(String tag, String msg, Throwable tr) {
        if (tag != null && msg != null && tr != null) {
            Log.e(tag, msg, tr);
        }
    }

    public void i(String tag, String msg) {
        if (tag != null && msg != null) {
            Log.i(tag, msg);
        }
    }

    public void i(String tag, String msg, Throwable tr) {
        if (tag != null && msg != null && tr != null) {
            Log.i(tag, msg, tr);
        }
    }

    public void v(String tag, String msg) {
        if (tag != null && msg != null) {
            Log.v(tag, msg);
        }
    }

    public void v(String tag, String msg, Throwable tr) {
        if (tag != null && msg != null && tr != null) {
            Log.v(tag, msg, tr);
        }
    }

    public void w(String tag, String msg) {
        if (tag != null && msg != null) {
            Log.w(tag, msg);
        }
    }

    public void w(String tag, String msg, Throwable tr) {
        if (tag != null && msg != null && tr != null) {
            Log.w(tag, msg, tr);
        }
    }

    @Override
    public boolean isLogLevelEnabled(int level) {
        // Returns true for every level, so callers that check this never skip a log call.
        return true;
    }


}
