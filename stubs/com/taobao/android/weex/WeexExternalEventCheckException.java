// Stand-in for the Weex 2 engine (an engine, not rebuilt): an outside event that came in the wrong order
package com.taobao.android.weex;

public class WeexExternalEventCheckException extends Exception {
    public WeexExternalEventCheckException(String message) {
        super(message);
    }

    public static WeexExternalEventCheckException fromState(boolean started, WeexExternalEventType type) {
        return new WeexExternalEventCheckException("external event " + type + " not allowed "
                + (started ? "while an event sequence is running" : "before START"));
    }
}
