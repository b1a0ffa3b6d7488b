/*
 * Holds one Wi-Fi scan entry as public fields: level, SSID, capabilities, BSSID, distance and
 * frequency. The constructor stores the ScanResult and passes it to native fill, and update
 * refreshes an existing object from another result.
 */
package me.ele.paganini.core.collect.environment.net;

import android.net.wifi.ScanResult;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

/**
 * wifi采集
 */
public class ScanResultInfo {
    public int level;

    public String ssid;

    public String capabilities;

    public String bssid;

    public float distance;

    public int frequency;

    private ScanResult scanResult;

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    /**
     * Passes null on to fill, so fill's handling of a null result decides the starting field
     * values.
     */
    public ScanResultInfo() {
        this(null);
    }

    public ScanResultInfo(ScanResult scanResult) {
        this.scanResult = scanResult;
        fill(scanResult);
    }

    private native void fill(ScanResult sr);
    public native void update(ScanResult sr);
}
