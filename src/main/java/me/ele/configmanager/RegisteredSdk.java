package me.ele.configmanager;

import me.ele.foundation.FrameworkApp;

/**
 * The SDKs that register with the config server under their own name and version, so the server
 * can answer with a config for each.
 */
public enum RegisteredSdk {
    PAY(FrameworkApp.PAY, "pay", "1.0"),
    TRACKER(FrameworkApp.TRACKER, "tracker", "1.0");

    private final FrameworkApp app;
    private final String sdkName;
    private final String version;

    RegisteredSdk(FrameworkApp app, String sdkName, String version) {
        this.app = app;
        this.sdkName = sdkName;
        this.version = version;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getVersion() {
        return version;
    }

    /** The SDK that config for the given framework part belongs to; null for the app itself. */
    public static RegisteredSdk from(FrameworkApp app) {
        for (RegisteredSdk sdk : values()) {
            if (sdk.app == app) {
                return sdk;
            }
        }
        return null;
    }
}
