/*
 * Mutable settings for a one-shot location: engine, mode and timeout. SuperConfig hands out
 * getDefault when no once config was supplied.
 */
package me.ele.hb.superlocation.config;

import me.ele.hb.superlocation.model.LocationEngine;
import me.ele.hb.superlocation.model.LocationMode;

public class OnceConfig {

    private LocationEngine engine;
    private LocationMode mode;
    private int timeout;

    public OnceConfig(LocationEngine engine, LocationMode mode, int timeout) {
        this.engine = engine;
        this.mode = mode;
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public LocationEngine getEngine() {
        return engine;
    }

    public void setEngine(LocationEngine engine) {
        this.engine = engine;
    }

    public LocationMode getMode() {
        return mode;
    }

    public void setMode(LocationMode mode) {
        this.mode = mode;
    }

    public static OnceConfig getDefault() {
        // Defaults to the AMAP engine, high-accuracy mode and a timeout of 3000.
        return new OnceConfig(LocationEngine.AMAP, LocationMode.HIGHT_ACCURACY, 3000);
    }

    @Override
    public String toString() {
        // This text is part of SuperConfig.toString, which SuperLocationManager compares to detect
        // config changes. A field left out here would not count as a change.
        return "OnceConfig{" +
                "locationEngine=" + engine +
                ", locationMode=" + mode +
                ", timeout=" + timeout +
                '}';
    }

}
