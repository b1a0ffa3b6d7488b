// Stand-in for the Weex 2 engine (an engine, not rebuilt): an outside gesture event handed to a page, with its phase
package com.taobao.android.weex;

public class WeexExternalEvent {
    private final WeexExternalEventType type;

    public WeexExternalEvent(WeexExternalEventType type) {
        this.type = type;
    }

    public WeexExternalEventType getExternalEventType() {
        return type;
    }
}
