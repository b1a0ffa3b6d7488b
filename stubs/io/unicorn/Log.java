// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): its log, written to the Android log
package io.unicorn;

public final class Log {
    public static void v(String tag, String message) {
        android.util.Log.v(tag, message);
    }
}
