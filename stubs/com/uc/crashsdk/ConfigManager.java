// Stand-in for the UC crash reporter (a native crash service, not rebuilt): its settings; logging is off.
package com.uc.crashsdk;

public class ConfigManager {
    public static boolean isLogEnabled() {
        return false;
    }
}
