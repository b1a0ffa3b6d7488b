/*
 * Exposes one shared instance whose getSDKVersion always returns a fixed version string.
 */
package com.ralrolia.android.traceless.version;

public class BuildInfo {
    private static BuildInfo instance = new BuildInfo();

    public static BuildInfo getInstance() {
        return instance;
    }

    public String getSDKVersion() {
        String version = "1.0.1.3";
        return version;
    }
}
