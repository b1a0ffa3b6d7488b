// Stand-in for the native-library patch kit (sopatch): the engine that would load native patches;
// no patch is installed, so it records the calls and loads nothing.
package com.taobao.android.sopatch.tb.env;

import android.app.Application;

import java.util.Map;

public class SoPatchLauncher {
    private volatile boolean started;
    private volatile String lastUpdate;

    public void initPart1(Application application, Map<String, Object> initConfigs) {
        started = true;
    }

    public void initPart2() {
    }

    public void notifyFromUpdate(String message) {
        lastUpdate = message;
    }

    public boolean isStarted() {
        return started;
    }
}
