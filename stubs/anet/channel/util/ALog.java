// Stand-in for the network channel kit's logger (anet.channel): where its log goes and from which level.
package anet.channel.util;

import android.util.Log;

public class ALog {
    private static volatile boolean useTlog = true;
    private static volatile boolean printLog;
    private static volatile int level = 2;

    public static void setUseTlog(boolean use) {
        useTlog = use;
    }

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    /** A debug line: the message, then each key/value pair as " key:value". */
    public static void d(String tag, String msg, Object... kv) {
        if (!printLog || level > Log.DEBUG) {
            return;
        }
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (int i = 0; kv != null && i + 1 < kv.length; i += 2) {
            sb.append(' ').append(kv[i]).append(':').append(kv[i + 1]);
        }
        Log.d(tag, sb.toString());
    }
}
