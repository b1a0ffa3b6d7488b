// Stand-in for the Flutter page-container kit (Flutter is not rebuilt): keeps the app's platform; no engine starts.
package com.idlefish.flutterboost;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private volatile Platform platform;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void init(Platform platform) {
        this.platform = platform;
    }

    public Platform platform() {
        return platform;
    }

    public static class ConfigBuilder {
        public static final int IMMEDIATELY = 0;
        public static final int FLUTTER_ACTIVITY_CREATED = 1;
        public static final int ANY_ACTIVITY_CREATED = 2;
    }
}
