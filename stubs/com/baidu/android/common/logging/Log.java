// Stand-in for the Baidu common library's log: lines go to the platform log.
package com.baidu.android.common.logging;

public final class Log {
    private Log() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
