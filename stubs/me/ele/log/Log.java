// Stand-in for the Ele logging kit's Log: real-time error reports go to the device log.
package me.ele.log;

public final class Log {

    private Log() {
    }

    public static void realtimeError(String tag, String bizLine, String message, Throwable tr) {
        android.util.Log.e(tag, "[" + bizLine + "] " + message, tr);
    }
}
