// Stand-in for the crash reporter kit: its settings; none is set here, so every key answers the caller's default.
package com.alibaba.motu.crashreporter;

public class Configuration {
    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }
}
