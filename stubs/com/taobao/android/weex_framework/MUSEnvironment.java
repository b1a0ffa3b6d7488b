// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the environment values pages read (system, sdk, Weex)
package com.taobao.android.weex_framework;

import java.util.HashMap;
import java.util.Map;

public class MUSEnvironment {
    /** The application the engine was started with. */
    public static volatile android.app.Application sApp;
    /** Whether that application targets API 30 or later; set when the engine starts. */
    public static volatile boolean sTarget30;
    private static final Map<String, Object> CONFIG = new HashMap<>();
    private static final Map<String, Object> WX_CONFIG = new HashMap<>();
    private static volatile boolean accessibilityEnabled;
    static {
        Map<String, Object> system = new HashMap<>();
        system.put("userAgent", "Weex/2 Android");
        CONFIG.put("system", system);
        CONFIG.put("sdk", new HashMap<String, Object>());
        WX_CONFIG.put("userAgent", "Weex/2 Android");
    }
    public static Map<String, Object> getConfig() {
        return CONFIG;
    }
    @SuppressWarnings("unchecked")
    public static String getConfig(String group, String key) {
        Object map = CONFIG.get(group);
        Object value = map instanceof Map ? ((Map<String, Object>) map).get(key) : null;
        return value == null ? null : String.valueOf(value);
    }
    public static Map<String, Object> getWXConfig() {
        return WX_CONFIG;
    }
    public static String getWXConfig(String key) {
        Object value = WX_CONFIG.get(key);
        return value == null ? null : String.valueOf(value);
    }
    public static boolean isDebuggable() {
        android.app.Application app = MUSEngine.getApplication();
        return app != null && (app.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
    public static android.app.Application getApplication() {
        return MUSEngine.getApplication();
    }
    public static boolean isAccessibilityEnabled() {
        return accessibilityEnabled;
    }
    public static void setAccessibilityEnabled(boolean enabled) {
        accessibilityEnabled = enabled;
    }
}
