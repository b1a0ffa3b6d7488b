// Stand-in for the UC web view engine (a renderer, not rebuilt): its kernel log, which is off.
package com.uc.webview.base.klog;

public class KLogHandler {
    public static boolean isEnabled() {
        return false;
    }

    public static void postLogMessage(long time, int pid, int tid, int level, String tag, String message, Throwable throwable) {
    }
}
