// Stand-in for the UC web view engine (a renderer, not rebuilt): the status codes of component set-up;
// negative codes are failures.
package com.uc.webview.internal.setup.component;

import android.util.Log;

public class ComponentStatus {
    public static class Codes {
        public static int logLevelOf(int status) {
            return status < 0 ? Log.ERROR : Log.INFO;
        }

        public static String nameOf(int status) {
            return (status < 0 ? "failure" : "status") + "(" + status + ")";
        }
    }
}
