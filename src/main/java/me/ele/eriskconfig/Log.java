/*
 * Forwards debug and error messages to android.util.Log only while debuggable is true. Because the
 * flag is volatile, a change made on any thread is seen by later calls.
 */
package me.ele.eriskconfig;

public class Log {

  public static volatile boolean debuggable;

  public static void d(String tag, String message) {
    if (debuggable) {
      android.util.Log.d(tag, message);
    }
  }

  public static void e(String tag, String message, Throwable exception) {
    if (debuggable) {
      android.util.Log.e(tag, message, exception);
    }
  }
}
