/*
 * Holds one battery result: per-category power estimates in mAh alongside the counts, durations,
 * traffic and battery readings behind them, all as public mutable fields with no synchronization
 * except the call-stack map. totalPowerMah() sums ten category estimates without writing the
 * totalPowerMah field, so that field keeps whatever a caller assigns. Call stacks go in through
 * addCallStack, which filters empty input, and leave as one JSON string through stackMapToString.
 */
package me.ele.supply.battery.metrics.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * battery result
 *
 */
public class NBatterySlipper {
    public double blePowerMah;
    public int bleScanCount;
    public long bleScanDurationMs;

    public double cameraPowerMah;
    public int cameraCount;
    public long cameraDurationMs;

    public double cpuPowerMah;
    public long cpuTimeMs;
    public long cpuCoreTimeMs;
    public long cpuClusterTimeMs;

    /**
     * Only locationPowerMah enters totalPowerMah(); the GPS and network location power fields
     * below are kept beside it and are not summed.
     */
    public double locationPowerMah;
    public double gpsLocationPowerMah;
    public int gpsLocationCount;
    public long gpsLocationDurationMs;
    public double networkLocationPowerMah;
    public int networkLocationCount;
    public long networkLocationDurationMs;

    /**
     * These byte and packet counters are set to 0 explicitly, which matches the Java default for
     * long fields.
     */
    public long mobileRxDataByte = 0;
    public long mobileTxDataByte = 0;
    public long wifiRxDataByte = 0;
    public long wifiTxDataByte = 0;

    public long sysMobileRxDataByte = 0;
    public long sysMobileTxDataByte = 0;
    public long sysWifiRxDataByte = 0;
    public long sysWifiTxDataByte = 0;

    public long sysMobileRxDataPacket = 0;
    public long sysMobileTxDataPacket = 0;
    public long sysWifiRxDataPacket = 0;
    public long sysWifiTxDataPacket = 0;

    /**
     * The sys* network power values are not part of totalPowerMah(); only mobileNetworkPowerMah
     * and wifiNetworkPowerMah are.
     */
    public double sysMobileNetworkPowerMah;
    public double sysWifiNetworkPowerMah;

    public long wifiRxDataTimeMs;
    public long wifiTxDataTimeMs;
    public long mobileRxDataTimeMs;
    public long mobileTxDataTimeMs;

    public long wifiNetworkCount = 0;
    public long mobileNetworkCount = 0;

    public double mobileNetworkPowerMah;
    public double wifiNetworkPowerMah;

    public double wakeLockPowerMah;
    public int wakeLockCount;
    public long wakeLockDurationMs;

    public double wifiScanPowerMah;
    public int wifiScanCount;
    public long wifiScanDurationMs;

    /**
     * This Boolean wrapper and hasBeingOrders stay null until assigned, so toString prints null
     * rather than false for an unset flag.
     */
    public Boolean isFg;

    public double screenPowerMah;
    public long screenOnDurationMs;
    public long screenOffDurationMs;

    public String workStatus;
    public Boolean hasBeingOrders;

    public long runningTimeS;

    /**
     * Assigned by callers, not by totalPowerMah(); toString prints this field, so it reads 0.0
     * unless set.
     */
    public double totalPowerMah;

    /**
     * The CPU core, cluster and active values are not added into totalPowerMah(); only cpuPowerMah
     * is.
     */
    public double cpuCorePowerMah;
    public double cpuClusterPowerMah;
    public double cpuActiveMah;
    public String sensorString;
    public double sensorPowerMah;
    public long powerConnectedDurationMs;
    public long powerDisConnectedDurationMs;

    /**
     * The curBattery* and incBattery* readings appear neither in totalPowerMah() nor in toString.
     */
    public long curBatteryLevel;
    public long curBatteryTemperature;
    public long incBatteryLevel;
    public long incBatteryTemperature;

    /**
     * call stack
     */
    public Map<String, List<String>> stackMap = new ConcurrentHashMap<>();

    /**
     * Adds ten category estimates; for example blePowerMah 1.0 plus cpuPowerMah 2.5 with every
     * other summed field at 0 returns 3.5. The sys* network, CPU core, cluster and active values,
     * and per-source location fields are left out.
     */
    public double totalPowerMah() {
        return blePowerMah
                + locationPowerMah
                + wakeLockPowerMah
                + cameraPowerMah
                + cpuPowerMah
                + mobileNetworkPowerMah
                + wifiNetworkPowerMah
                + wifiScanPowerMah
                + sensorPowerMah
                + screenPowerMah;
    }

    /**
     * convert call stack to string
     * @return
     */
    public String stackMapToString() {
        // Copies every entry into a fastjson object so the map serializes as one JSON object of
        // key to string array; an empty map yields {}.
        JSONObject stacks = new JSONObject();
        stacks.putAll(stackMap);
        return stacks.toJSONString();
    }

    /**
     * Add call stack
     * @param key
     * @param callStack
     */
    public void addCallStack(String key, List<String> callStack) {
        // Guards the ConcurrentHashMap, which rejects null keys and values, and keeps empty stacks
        // out; a repeated key replaces the earlier list.
        if (TextUtils.isEmpty(key) || callStack == null || callStack.size() == 0) {
            return;
        }
        stackMap.put(key, callStack);
    }

    @Override
    public String toString() {
        // Lists a subset of fields: screen, sensor, CPU core and cluster power, per-source
        // location power, battery and stack fields are omitted, and the locationCount and
        // locationDurationMs labels print the GPS fields.
        return "NBatterySlipper{" +
                "blePowerMah=" + blePowerMah +
                ", bleScanCount=" + bleScanCount +
                ", bleScanDurationMs=" + bleScanDurationMs +
                ", cameraPowerMah=" + cameraPowerMah +
                ", cameraCount=" + cameraCount +
                ", cameraDurationMs=" + cameraDurationMs +
                ", cpuPowerMah=" + cpuPowerMah +
                ", cpuTimeMs=" + cpuTimeMs +
                ", cpuCoreTimeMs=" + cpuCoreTimeMs +
                ", cpuClusterTimeMs=" + cpuClusterTimeMs +
                ", locationPowerMah=" + locationPowerMah +
                ", locationCount=" + gpsLocationCount +
                ", locationDurationMs=" + gpsLocationDurationMs +
                ", networkLocationCount=" + networkLocationCount +
                ", networkLocationDurationMs=" + networkLocationDurationMs +
                ", mobileRxDataByte=" + mobileRxDataByte +
                ", mobileTxDataByte=" + mobileTxDataByte +
                ", wifiRxDataByte=" + wifiRxDataByte +
                ", wifiTxDataByte=" + wifiTxDataByte +
                ", sysMobileRxDataByte=" + sysMobileRxDataByte +
                ", sysMobileTxDataByte=" + sysMobileTxDataByte +
                ", sysWifiRxDataByte=" + sysWifiRxDataByte +
                ", sysWifiTxDataByte=" + sysWifiTxDataByte +
                ", sysMobileRxDataPacket=" + sysMobileRxDataPacket +
                ", sysMobileTxDataPacket=" + sysMobileTxDataPacket +
                ", sysWifiRxDataPacket=" + sysWifiRxDataPacket +
                ", sysWifiTxDataPacket=" + sysWifiTxDataPacket +
                ", sysMobileNetworkPowerMah=" + sysMobileNetworkPowerMah +
                ", sysWifiNetworkPowerMah=" + sysWifiNetworkPowerMah +
                ", wifiRxDataTimeMs=" + wifiRxDataTimeMs +
                ", wifiTxDataTimeMs=" + wifiTxDataTimeMs +
                ", mobileRxDataTimeMs=" + mobileRxDataTimeMs +
                ", mobileTxDataTimeMs=" + mobileTxDataTimeMs +
                ", wifiNetworkCount=" + wifiNetworkCount +
                ", mobileNetworkCount=" + mobileNetworkCount +
                ", mobileNetworkPowerMah=" + mobileNetworkPowerMah +
                ", wifiNetworkPowerMah=" + wifiNetworkPowerMah +
                ", wakeLockPowerMah=" + wakeLockPowerMah +
                ", wakeLockCount=" + wakeLockCount +
                ", wakeLockDurationMs=" + wakeLockDurationMs +
                ", wifiScanPowerMah=" + wifiScanPowerMah +
                ", wifiScanCount=" + wifiScanCount +
                ", wifiScanDurationMs=" + wifiScanDurationMs +
                ", isFg=" + isFg +
                ", workStatus='" + workStatus + '\'' +
                ", hasBeingOrders=" + hasBeingOrders +
                ", runningTimeS=" + runningTimeS +
                ", totalPowerMah=" + totalPowerMah +
                '}';
    }
}
