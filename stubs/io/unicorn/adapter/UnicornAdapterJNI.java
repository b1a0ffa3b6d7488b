// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): loads the renderer's native library; it is not shipped, so it never loads
package io.unicorn.adapter;

import android.app.Application;
import io.unicorn.embedding.engine.FlutterEngine;

public class UnicornAdapterJNI {
    private static final UnicornAdapterJNI INSTANCE = new UnicornAdapterJNI();
    public static UnicornAdapterJNI instance() {
        return INSTANCE;
    }
    public void init(Application application, FlutterEngine.LibraryLoadListener listener) {
    }
    public boolean libraryLoaded() {
        return false;
    }
    /** The renderer's first-screen figures; with no native library nothing is measured: 0 and empty. */
    public long getUnicornMuiseFirstScreenTimeStamp(int timeStampType) {
        return 0;
    }
    public long getUnicornMuiseFirstScreenAreaCoverage(int engineId) {
        return 0;
    }
    public String getUnicornMuiseEngineTimeline(int engineId) {
        return "";
    }
    public java.util.HashMap<String, Long> getUnicornMuiseFirstScreenTimeInfo(int engineId) {
        return new java.util.HashMap<>();
    }
    public java.util.HashMap<String, String> getUnicornMuiseFirstScreenInfo(int currentVersion) {
        return new java.util.HashMap<>();
    }
    public java.util.HashMap<String, String> getPerformanceInfo(int engineId) {
        return new java.util.HashMap<>();
    }
}
