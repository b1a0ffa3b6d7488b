/*
 * Plain serializable record of one battery reading: charge state, level, temperature, time split,
 * network traffic, scan and wake-lock counters, and the process name.
 */
package me.ele.napos.sdk.apm.batterycanary.monitor;

import java.io.Serializable;

/**
 * Every field is public and set directly by callers, so nothing here checks units, ranges or null
 * strings.
 */
public class BatteryStats implements Serializable {
    public String appStatus;
    public boolean charging;
    public int curBatteryLevel;
    public long during;
    public double capacity;
    public double temperature;

    public long fgTime;
    public long bgTime;

    public long wifiTx;
    public long wifiRx;
    public long mobileTx;
    public long mobileRx;

    public int wifiScanCnt;
    public int locScanCnt;
    public int btScanCnt;

    public long wakeLockTime;
    public int wifiQueryCnt;

    public long startUpDuring;
    public long jiffies;

    public int batteryChange;

    public long fgSrvTime;

    public String process;
}
