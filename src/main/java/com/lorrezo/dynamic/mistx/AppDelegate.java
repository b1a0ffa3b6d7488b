package com.lorrezo.dynamic.mistx;

public interface AppDelegate {
    boolean isDebug();
    String getVersionString();
    /**
     * AppAdapter passes its LOG_* levels, 0 (debug) to 3 (error), through unchanged.
     */
    void printLog(int level, String msg, Throwable e);
    //if return null, mist will use its default value
    String readConfig(String key);
    void reportAppStage(MistItemApi item, String stage, long timestamp);
}
