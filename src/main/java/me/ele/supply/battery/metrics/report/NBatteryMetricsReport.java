package me.ele.supply.battery.metrics.report;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

import me.ele.supply.battery.NBattery;
import me.ele.supply.battery.metrics.ExtraParams;
import me.ele.supply.battery.metrics.core.NBatterySlipper;
import me.ele.supply.battery.profile.NPowerProfile;
import me.ele.supply.battery.profile.NSensorProfile;
import me.ele.supply.battery.util.NBatterySwitch;

/**
 * APM上报
 */

public class NBatteryMetricsReport {
    private static transient IpChange $ipChange;
    private static final String metricsModule = "metrics";
    private static final String moduleName = "NBattery";
    private static final String profileModule = "profile";

    /**
     * Registers the profile point first, then the metrics point. Both must run before
     * reportProfile or reportSlipper commit through AppMonitor.
     */
    public static void registerAppMonitor() {
        // Each method first asks the runtime whether a replacement is registered under its own
        // key. If so, it forwards its arguments and skips the body below.
        if (AndroidInstantRuntime.support($ipChange, "-1906370555")) {
            $ipChange.ipc$dispatch("-1906370555", new Object[0]);
            return;
        }
        registerProfileMonitor();
        registerMetricsMonitor();
    }

    private static void registerProfileMonitor() {
        if (AndroidInstantRuntime.support($ipChange, "-1916129629")) {
            $ipChange.ipc$dispatch("-1916129629", new Object[0]);
            return;
        }
        DimensionSet create = DimensionSet.create();
        create.addDimension("profile");
        MeasureSet create2 = MeasureSet.create();
        create2.addMeasure("hasPowerProfile");
        create2.addMeasure("bluetoothControllerRx");
        create2.addMeasure("bluetoothControllerTx");
        create2.addMeasure("cameraAvg");
        create2.addMeasure("cpuActive");
        create2.addMeasure("gpsOn");
        create2.addMeasure("gpsSignalqualitybased");
        create2.addMeasure("radioActive");
        create2.addMeasure("wifiActive");
        create2.addMeasure("modemControllerRx");
        create2.addMeasure("modemControllerTx");
        create2.addMeasure("wifiControllerRx");
        create2.addMeasure("wifiControllerTx");
        create2.addMeasure("cpuIdle");
        create2.addMeasure("wifiScan");
        AppMonitor.register("NBattery", "profile", create2, create);
    }

    /**
     * Declares the metrics point: six identity and state dimensions up front, plus sensorString
     * and stack added later. There is one measure per counter, duration and mAh figure in
     * NBatterySlipper.
     */
    private static void registerMetricsMonitor() {
        if (AndroidInstantRuntime.support($ipChange, "-1423152823")) {
            $ipChange.ipc$dispatch("-1423152823", new Object[0]);
            return;
        }
        DimensionSet create = DimensionSet.create();
        create.addDimension("bg");
        create.addDimension("order");
        create.addDimension("workStatus");
        create.addDimension("userId");
        create.addDimension("cityId");
        create.addDimension("teamId");
        MeasureSet create2 = MeasureSet.create();
        create2.addMeasure("appRunTime");
        create2.addMeasure("totalMah");
        create2.addMeasure("bleCount");
        create2.addMeasure("bleTime");
        create2.addMeasure("bleMah");
        create2.addMeasure("cameraCount");
        create2.addMeasure("cameraTime");
        create2.addMeasure("cameraMah");
        create2.addMeasure("cpuTime");
        create2.addMeasure("cpuCoreTime");
        create2.addMeasure("cpuClusterTime");
        create2.addMeasure("cpuMah");
        create2.addMeasure("locationCount");
        create2.addMeasure("locationTime");
        create2.addMeasure("networkLocationCount");
        create2.addMeasure("networkLocationTime");
        create2.addMeasure("locationMah");
        create2.addMeasure("gpsLocationMah");
        create2.addMeasure("networkLocationMah");
        create2.addMeasure("networkRadioCount");
        create2.addMeasure("networkWifiCount");
        create2.addMeasure("networkRadioRxTime");
        create2.addMeasure("networkWifiRxTime");
        create2.addMeasure("networkRadioTxTime");
        create2.addMeasure("networkWifiTxTime");
        create2.addMeasure("networkRadioMah");
        create2.addMeasure("networkWifiMah");
        create2.addMeasure("mobileRxDataByte");
        create2.addMeasure("mobileTxDataByte");
        create2.addMeasure("wifiRxDataByte");
        create2.addMeasure("wifiTxDataByte");
        create2.addMeasure("sysMobileRxDataByte");
        create2.addMeasure("sysMobileTxDataByte");
        create2.addMeasure("sysWifiRxDataByte");
        create2.addMeasure("sysWifiTxDataByte");
        create2.addMeasure("sysMobileRxDataPacket");
        create2.addMeasure("sysMobileTxDataPacket");
        create2.addMeasure("sysWifiRxDataPacket");
        create2.addMeasure("sysWifiTxDataPacket");
        create2.addMeasure("sysMobileNetworkPowerMah");
        create2.addMeasure("sysWifiNetworkPowerMah");
        create2.addMeasure("wakelockCount");
        create2.addMeasure("wakelockTime");
        create2.addMeasure("wakelockMah");
        create2.addMeasure("wifiScanCount");
        create2.addMeasure("wifiScanTime");
        create2.addMeasure("wifiScanMah");
        // sensorString and stack are added to the dimension set after the measures but before
        // registration, so they are still part of the metrics point. Every dimension that
        // reportSlipper sets has to appear in this set.
        create.addDimension("sensorString");
        create2.addMeasure("sensorPowerMah");
        create2.addMeasure("powerConnectedDurationMs");
        create2.addMeasure("powerDisConnectedDurationMs");
        create2.addMeasure("screenOnDurationMs");
        create2.addMeasure("screenOffDurationMs");
        create2.addMeasure("incBatteryLevel");
        create2.addMeasure("incBatteryTemperature");
        create2.addMeasure("curBatteryLevel");
        create2.addMeasure("curBatteryTemperature");
        create2.addMeasure("screenPowerMah");
        create.addDimension("stack");
        // The dimension and measure names registered here must match the keys committed in
        // reportSlipper. A key added there without being added here will not fit the registered
        // point.
        AppMonitor.register("NBattery", "metrics", create2, create);
    }

    /**
     * Sends the device power profile once per call, either through Ltracker when the switch is on
     * or through AppMonitor otherwise; never through both.
     */
    public static void reportProfile() {
        if (AndroidInstantRuntime.support($ipChange, "-981131020")) {
            $ipChange.ipc$dispatch("-981131020", new Object[0]);
            return;
        }
        if (NBatterySwitch.useLtracker()) {
            reportProfileToLtracker();
        } else if (!NPowerProfile.enableUse()) {
            DimensionValueSet create = DimensionValueSet.create();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("sensor", NSensorProfile.getInstance().sensorPowerMap);
            create.setValue("profile", jSONObject.toJSONString());
            MeasureValueSet create2 = MeasureValueSet.create();
            create2.setValue("hasPowerProfile", 0.0d);
            AppMonitor.Stat.commit("NBattery", "profile", create, create2);
        } else {
            DimensionValueSet create3 = DimensionValueSet.create();
            JSONObject jSONObject2 = new JSONObject();
            // Later puts win on a key clash: array entries override same-named single items, and
            // "sensor" always ends up holding the sensor map.
            jSONObject2.putAll(NPowerProfile.getInstance().sPowerItemMap);
            jSONObject2.putAll(NPowerProfile.getInstance().sPowerArrayMap);
            jSONObject2.put("sensor", NSensorProfile.getInstance().sensorPowerMap);
            create3.setValue("profile", jSONObject2.toJSONString());
            MeasureValueSet create4 = MeasureValueSet.create();
            create4.setValue("hasPowerProfile", 1.0d);
            putProfileMeasure(create4, "bluetoothControllerRx", "bluetooth.controller.rx");
            putProfileMeasure(create4, "bluetoothControllerTx", "bluetooth.controller.tx");
            putProfileMeasure(create4, "cameraAvg", "camera.avg");
            putProfileMeasure(create4, "cpuActive", "cpu.active");
            putProfileMeasure(create4, "gpsOn", "gps.on");
            // The GPS entry is a per-signal-level array, reported as the plain mean of its raw
            // values. Example: {10.0, 20.0, 30.0} gives 60 / 3 = 20.0. A null or empty array
            // leaves the measure unset, and the length check keeps the division away from zero.
            Double[] powerArrayMap = NPowerProfile.getInstance().getPowerArrayMap("gps.signalqualitybased");
            if (powerArrayMap != null && powerArrayMap.length > 0) {
                double gpsPowerSum = 0.0d;
                for (int i = 0; i < powerArrayMap.length; i++) {
                    gpsPowerSum += powerArrayMap[i].doubleValue();
                }
                create4.setValue("gpsSignalqualitybased", gpsPowerSum / ((double) powerArrayMap.length));
            }
            putProfileMeasure(create4, "radioActive", "radio.active");
            putProfileMeasure(create4, "wifiActive", "wifi.active");
            putProfileMeasure(create4, "modemControllerRx", "modem.controller.rx");
            // Unlike the GPS average above, this one uses the array only for its length. Each step
            // is read through getAveragePower by index. Example: 4 steps whose powers are 100,
            // 120, 140, 160 give 520 / 4 = 130. A null or empty array leaves modemControllerTx
            // unset.
            Double[] powerArrayMap2 = NPowerProfile.getInstance().getPowerArrayMap("modem.controller.tx");
            if (powerArrayMap2 != null && powerArrayMap2.length > 0) {
                double modemTxPowerSum = 0.0d;
                for (int step = 0; step < powerArrayMap2.length; step++) {
                    modemTxPowerSum += NPowerProfile.getInstance().getAveragePower("modem.controller.tx", step);
                }
                create4.setValue("modemControllerTx", modemTxPowerSum / ((double) powerArrayMap2.length));
            }
            putProfileMeasure(create4, "wifiControllerRx", "wifi.controller.rx");
            putProfileMeasure(create4, "wifiControllerTx", "wifi.controller.tx");
            putProfileMeasure(create4, "cpuIdle", "cpu.idle");
            putProfileMeasure(create4, "wifiScan", "wifi.scan");
            AppMonitor.Stat.commit("NBattery", "profile", create3, create4);
        }
    }

    /**
     * Writes a measure only when the profile has the item. Absent items are left unset rather than
     * reported as -1.
     */
    private static void putProfileMeasure(MeasureValueSet measureValueSet, String key, String powerItem) {
        if (!AndroidInstantRuntime.support($ipChange, "-853019561")) {
            double profileAveragePower = getProfileAveragePower(powerItem);
            // -1 means the power profile has no such item
            if (profileAveragePower != -1.0d) {
                measureValueSet.setValue(key, profileAveragePower);
            }
        } else {
            $ipChange.ipc$dispatch("-853019561", new Object[]{measureValueSet, key, powerItem});
        }
    }

    /**
     * Returns -1 as the "not present" marker. A profile item whose real value is exactly -1 is
     * therefore indistinguishable from a missing one and gets dropped by the callers.
     */
    private static double getProfileAveragePower(String powerItem) {
        if (!AndroidInstantRuntime.support($ipChange, "1829155289")) {
            return NPowerProfile.getInstance().getAveragePowerOrDefault(powerItem, -1.0d);
        }
        return ((Double) $ipChange.ipc$dispatch("1829155289", new Object[]{powerItem})).doubleValue();
    }

    /**
     * Turns one slipper into one record. The Ltracker branch returns early, so a slipper is never
     * reported twice. Both branches must write the same key set.
     */
    public static void reportSlipper(NBatterySlipper nBatterySlipper) {
        if (AndroidInstantRuntime.support($ipChange, "1977833243")) {
            $ipChange.ipc$dispatch("1977833243", new Object[]{nBatterySlipper});
            return;
        }
        if (NBatterySwitch.useLtracker()) {
            reportSlipperToLtracker(nBatterySlipper);
            return;
        }
        // A null field of NBatterySlipper other than isFg, order or workStatus is passed to the
        // dimension unchanged; only those three get the placeholder.
        DimensionValueSet create = DimensionValueSet.create();
        String str = "未知";
        // The "bg" dimension is the inverse of isFg, so a foreground slipper reports "false". A
        // null isFg reports the placeholder string instead of a boolean.
        create.setValue("bg", nBatterySlipper.isFg == null ? str : String.valueOf(!nBatterySlipper.isFg.booleanValue()));
        create.setValue("order", nBatterySlipper.hasBeingOrders == null ? str : String.valueOf(nBatterySlipper.hasBeingOrders));
        // str still holds the placeholder here, so workStatus falls back to it when null or empty.
        // It must not be reassigned before the two lines above, or bg and order would pick up the
        // work status.
        if (!TextUtils.isEmpty(nBatterySlipper.workStatus)) {
            str = String.valueOf(nBatterySlipper.workStatus);
        }
        create.setValue("workStatus", str);
        create.setValue("sensorString", nBatterySlipper.sensorString);
        create.setValue("stack", nBatterySlipper.stackMapToString());
        create.setValue("userId", NBattery.getUserInfo().userId);
        create.setValue("cityId", NBattery.getUserInfo().cityId);
        create.setValue("teamId", NBattery.getUserInfo().teamId);
        MeasureValueSet create2 = MeasureValueSet.create();
        create2.setValue("appRunTime", nBatterySlipper.runningTimeS);
        create2.setValue("totalMah", nBatterySlipper.totalPowerMah);
        create2.setValue("bleCount", nBatterySlipper.bleScanCount);
        create2.setValue("bleTime", nBatterySlipper.bleScanDurationMs);
        create2.setValue("bleMah", nBatterySlipper.blePowerMah);
        create2.setValue("cameraCount", nBatterySlipper.cameraCount);
        create2.setValue("cameraTime", nBatterySlipper.cameraDurationMs);
        create2.setValue("cameraMah", nBatterySlipper.cameraPowerMah);
        create2.setValue("cpuTime", nBatterySlipper.cpuTimeMs);
        create2.setValue("cpuCoreTime", nBatterySlipper.cpuCoreTimeMs);
        create2.setValue("cpuClusterTime", nBatterySlipper.cpuClusterTimeMs);
        create2.setValue("cpuMah", nBatterySlipper.cpuPowerMah);
        create2.setValue("locationCount", nBatterySlipper.gpsLocationCount);
        create2.setValue("locationTime", nBatterySlipper.gpsLocationDurationMs);
        create2.setValue("networkLocationCount", nBatterySlipper.networkLocationCount);
        create2.setValue("networkLocationTime", nBatterySlipper.networkLocationDurationMs);
        create2.setValue("locationMah", nBatterySlipper.locationPowerMah);
        create2.setValue("gpsLocationMah", nBatterySlipper.gpsLocationPowerMah);
        create2.setValue("networkLocationMah", nBatterySlipper.networkLocationPowerMah);
        create2.setValue("networkRadioCount", nBatterySlipper.mobileNetworkCount);
        create2.setValue("networkWifiCount", nBatterySlipper.wifiNetworkCount);
        create2.setValue("networkRadioRxTime", nBatterySlipper.mobileRxDataTimeMs);
        create2.setValue("networkWifiRxTime", nBatterySlipper.wifiRxDataTimeMs);
        create2.setValue("networkRadioTxTime", nBatterySlipper.mobileTxDataTimeMs);
        create2.setValue("networkWifiTxTime", nBatterySlipper.wifiTxDataTimeMs);
        create2.setValue("networkRadioMah", nBatterySlipper.mobileNetworkPowerMah);
        create2.setValue("networkWifiMah", nBatterySlipper.wifiNetworkPowerMah);
        create2.setValue("mobileRxDataByte", nBatterySlipper.mobileRxDataByte);
        create2.setValue("mobileTxDataByte", nBatterySlipper.mobileTxDataByte);
        create2.setValue("wifiRxDataByte", nBatterySlipper.wifiRxDataByte);
        create2.setValue("wifiTxDataByte", nBatterySlipper.wifiTxDataByte);
        create2.setValue("sysMobileRxDataByte", nBatterySlipper.sysMobileRxDataByte);
        create2.setValue("sysMobileTxDataByte", nBatterySlipper.sysMobileTxDataByte);
        create2.setValue("sysWifiRxDataByte", nBatterySlipper.sysWifiRxDataByte);
        create2.setValue("sysWifiTxDataByte", nBatterySlipper.sysWifiTxDataByte);
        create2.setValue("sysMobileRxDataPacket", nBatterySlipper.sysMobileRxDataPacket);
        create2.setValue("sysMobileTxDataPacket", nBatterySlipper.sysMobileTxDataPacket);
        create2.setValue("sysWifiRxDataPacket", nBatterySlipper.sysWifiRxDataPacket);
        create2.setValue("sysWifiTxDataPacket", nBatterySlipper.sysWifiTxDataPacket);
        create2.setValue("sysMobileNetworkPowerMah", nBatterySlipper.sysMobileNetworkPowerMah);
        create2.setValue("sysWifiNetworkPowerMah", nBatterySlipper.sysWifiNetworkPowerMah);
        create2.setValue("wakelockCount", nBatterySlipper.wakeLockCount);
        create2.setValue("wakelockTime", nBatterySlipper.wakeLockDurationMs);
        create2.setValue("wakelockMah", nBatterySlipper.wakeLockPowerMah);
        create2.setValue("wifiScanCount", nBatterySlipper.wifiScanCount);
        create2.setValue("wifiScanTime", nBatterySlipper.wifiScanDurationMs);
        create2.setValue("wifiScanMah", nBatterySlipper.wifiScanPowerMah);
        create2.setValue("sensorPowerMah", nBatterySlipper.sensorPowerMah);
        create2.setValue("powerConnectedDurationMs", nBatterySlipper.powerConnectedDurationMs);
        create2.setValue("powerDisConnectedDurationMs", nBatterySlipper.powerDisConnectedDurationMs);
        create2.setValue("screenOnDurationMs", nBatterySlipper.screenOnDurationMs);
        create2.setValue("screenOffDurationMs", nBatterySlipper.screenOffDurationMs);
        create2.setValue("incBatteryLevel", nBatterySlipper.incBatteryLevel);
        create2.setValue("incBatteryTemperature", nBatterySlipper.incBatteryTemperature);
        create2.setValue("curBatteryLevel", nBatterySlipper.curBatteryLevel);
        create2.setValue("curBatteryTemperature", nBatterySlipper.curBatteryTemperature);
        create2.setValue("screenPowerMah", nBatterySlipper.screenPowerMah);
        AppMonitor.Stat.commit("NBattery", "metrics", create, create2);
    }

    /**
     * The Ltracker form of reportSlipper: the same keys, but every value is converted with
     * String.valueOf, and extra params are appended.
     */
    private static void reportSlipperToLtracker(NBatterySlipper nBatterySlipper) {
        if (AndroidInstantRuntime.support($ipChange, "-1404013768")) {
            $ipChange.ipc$dispatch("-1404013768", new Object[]{nBatterySlipper});
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        String str = "未知";
        // Same inversion and placeholder rules as the AppMonitor path: bg is !isFg, and a null
        // isFg or null order maps to the placeholder string.
        hashMap.put("bg", nBatterySlipper.isFg == null ? str : String.valueOf(!nBatterySlipper.isFg.booleanValue()));
        hashMap.put("order", nBatterySlipper.hasBeingOrders == null ? str : String.valueOf(nBatterySlipper.hasBeingOrders));
        // str is shared with the two lines above; it only takes the work status after bg and order
        // have been filled.
        if (!TextUtils.isEmpty(nBatterySlipper.workStatus)) {
            str = String.valueOf(nBatterySlipper.workStatus);
        }
        hashMap.put("workStatus", str);
        hashMap.put("sensorString", nBatterySlipper.sensorString);
        hashMap.put("stack", nBatterySlipper.stackMapToString());
        hashMap.put("userId", NBattery.getUserInfo().userId);
        hashMap.put("cityId", NBattery.getUserInfo().cityId);
        hashMap.put("teamId", NBattery.getUserInfo().teamId);
        hashMap.put("appRunTime", String.valueOf(nBatterySlipper.runningTimeS));
        hashMap.put("totalMah", String.valueOf(nBatterySlipper.totalPowerMah));
        hashMap.put("bleCount", String.valueOf(nBatterySlipper.bleScanCount));
        hashMap.put("bleTime", String.valueOf(nBatterySlipper.bleScanDurationMs));
        hashMap.put("bleMah", String.valueOf(nBatterySlipper.blePowerMah));
        hashMap.put("cameraCount", String.valueOf(nBatterySlipper.cameraCount));
        hashMap.put("cameraTime", String.valueOf(nBatterySlipper.cameraDurationMs));
        hashMap.put("cameraMah", String.valueOf(nBatterySlipper.cameraPowerMah));
        hashMap.put("cpuTime", String.valueOf(nBatterySlipper.cpuTimeMs));
        hashMap.put("cpuCoreTime", String.valueOf(nBatterySlipper.cpuCoreTimeMs));
        hashMap.put("cpuClusterTime", String.valueOf(nBatterySlipper.cpuClusterTimeMs));
        hashMap.put("cpuMah", String.valueOf(nBatterySlipper.cpuPowerMah));
        hashMap.put("locationCount", String.valueOf(nBatterySlipper.gpsLocationCount));
        hashMap.put("locationTime", String.valueOf(nBatterySlipper.gpsLocationDurationMs));
        hashMap.put("networkLocationCount", String.valueOf(nBatterySlipper.networkLocationCount));
        hashMap.put("networkLocationTime", String.valueOf(nBatterySlipper.networkLocationDurationMs));
        hashMap.put("locationMah", String.valueOf(nBatterySlipper.locationPowerMah));
        hashMap.put("gpsLocationMah", String.valueOf(nBatterySlipper.gpsLocationPowerMah));
        hashMap.put("networkLocationMah", String.valueOf(nBatterySlipper.networkLocationPowerMah));
        hashMap.put("networkRadioCount", String.valueOf(nBatterySlipper.mobileNetworkCount));
        hashMap.put("networkWifiCount", String.valueOf(nBatterySlipper.wifiNetworkCount));
        hashMap.put("networkRadioRxTime", String.valueOf(nBatterySlipper.mobileRxDataTimeMs));
        hashMap.put("networkWifiRxTime", String.valueOf(nBatterySlipper.wifiRxDataTimeMs));
        hashMap.put("networkRadioTxTime", String.valueOf(nBatterySlipper.mobileTxDataTimeMs));
        hashMap.put("networkWifiTxTime", String.valueOf(nBatterySlipper.wifiTxDataTimeMs));
        hashMap.put("networkRadioMah", String.valueOf(nBatterySlipper.mobileNetworkPowerMah));
        hashMap.put("networkWifiMah", String.valueOf(nBatterySlipper.wifiNetworkPowerMah));
        hashMap.put("mobileRxDataByte", String.valueOf(nBatterySlipper.mobileRxDataByte));
        hashMap.put("mobileTxDataByte", String.valueOf(nBatterySlipper.mobileTxDataByte));
        hashMap.put("wifiRxDataByte", String.valueOf(nBatterySlipper.wifiRxDataByte));
        hashMap.put("wifiTxDataByte", String.valueOf(nBatterySlipper.wifiTxDataByte));
        hashMap.put("sysMobileRxDataByte", String.valueOf(nBatterySlipper.sysMobileRxDataByte));
        hashMap.put("sysMobileTxDataByte", String.valueOf(nBatterySlipper.sysMobileTxDataByte));
        hashMap.put("sysWifiRxDataByte", String.valueOf(nBatterySlipper.sysWifiRxDataByte));
        hashMap.put("sysWifiTxDataByte", String.valueOf(nBatterySlipper.sysWifiTxDataByte));
        hashMap.put("sysMobileRxDataPacket", String.valueOf(nBatterySlipper.sysMobileRxDataPacket));
        hashMap.put("sysMobileTxDataPacket", String.valueOf(nBatterySlipper.sysMobileTxDataPacket));
        hashMap.put("sysWifiRxDataPacket", String.valueOf(nBatterySlipper.sysWifiRxDataPacket));
        hashMap.put("sysWifiTxDataPacket", String.valueOf(nBatterySlipper.sysWifiTxDataPacket));
        hashMap.put("sysMobileNetworkPowerMah", String.valueOf(nBatterySlipper.sysMobileNetworkPowerMah));
        hashMap.put("sysWifiNetworkPowerMah", String.valueOf(nBatterySlipper.sysWifiNetworkPowerMah));
        hashMap.put("wakelockCount", String.valueOf(nBatterySlipper.wakeLockCount));
        hashMap.put("wakelockTime", String.valueOf(nBatterySlipper.wakeLockDurationMs));
        hashMap.put("wakelockMah", String.valueOf(nBatterySlipper.wakeLockPowerMah));
        hashMap.put("wifiScanCount", String.valueOf(nBatterySlipper.wifiScanCount));
        hashMap.put("wifiScanTime", String.valueOf(nBatterySlipper.wifiScanDurationMs));
        hashMap.put("wifiScanMah", String.valueOf(nBatterySlipper.wifiScanPowerMah));
        hashMap.put("sensorPowerMah", String.valueOf(nBatterySlipper.sensorPowerMah));
        hashMap.put("powerConnectedDurationMs", String.valueOf(nBatterySlipper.powerConnectedDurationMs));
        hashMap.put("powerDisConnectedDurationMs", String.valueOf(nBatterySlipper.powerDisConnectedDurationMs));
        hashMap.put("screenOnDurationMs", String.valueOf(nBatterySlipper.screenOnDurationMs));
        hashMap.put("screenOffDurationMs", String.valueOf(nBatterySlipper.screenOffDurationMs));
        hashMap.put("incBatteryLevel", String.valueOf(nBatterySlipper.incBatteryLevel));
        hashMap.put("incBatteryTemperature", String.valueOf(nBatterySlipper.incBatteryTemperature));
        hashMap.put("curBatteryLevel", String.valueOf(nBatterySlipper.curBatteryLevel));
        hashMap.put("curBatteryTemperature", String.valueOf(nBatterySlipper.curBatteryTemperature));
        hashMap.put("screenPowerMah", String.valueOf(nBatterySlipper.screenPowerMah));
        // Extra params are merged last, so any extra key with the same name as a metric, such as
        // "userId", overwrites the measured value. Only this path adds them; the AppMonitor record
        // never carries them.
        Map<String, String> params = ExtraParams.getInstance().getParams();
        if (params != null) {
            hashMap.putAll(params);
        }
        // The event name joins the module and point names used by AppMonitor, so both channels can
        // be matched by "NBattery.metrics".
        LtrackerUtils.getInstance().track19997("NBattery.metrics", hashMap);
    }

    /**
     * The Ltracker form of reportProfile, with identical branches. hasPowerProfile is sent as the
     * string "0" or "1" instead of a double.
     */
    private static void reportProfileToLtracker() {
        if (AndroidInstantRuntime.support($ipChange, "-118442895")) {
            $ipChange.ipc$dispatch("-118442895", new Object[0]);
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        // No usable power profile: only the sensor map and hasPowerProfile "0" are sent. Extra
        // params are not merged on this branch.
        if (!NPowerProfile.enableUse()) {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("sensor", NSensorProfile.getInstance().sensorPowerMap);
            hashMap.put("profile", jSONObject.toJSONString());
            hashMap.put("hasPowerProfile", String.valueOf(0));
            LtrackerUtils.getInstance().track19997("NBattery.profile", hashMap);
            return;
        }
        JSONObject jSONObject2 = new JSONObject();
        // Same merge order as the AppMonitor path, so the two reports produce the same profile
        // JSON for the same device.
        jSONObject2.putAll(NPowerProfile.getInstance().sPowerItemMap);
        jSONObject2.putAll(NPowerProfile.getInstance().sPowerArrayMap);
        jSONObject2.put("sensor", NSensorProfile.getInstance().sensorPowerMap);
        hashMap.put("profile", jSONObject2.toJSONString());
        hashMap.put("hasPowerProfile", String.valueOf(1));
        putProfileAverage(hashMap, "bluetoothControllerRx", "bluetooth.controller.rx");
        putProfileAverage(hashMap, "bluetoothControllerTx", "bluetooth.controller.tx");
        putProfileAverage(hashMap, "cameraAvg", "camera.avg");
        putProfileAverage(hashMap, "cpuActive", "cpu.active");
        putProfileAverage(hashMap, "gpsOn", "gps.on");
        // Mean of the raw GPS array values; for example {10.0, 20.0, 30.0} gives "20.0". The key
        // is left out when the array is null or empty.
        Double[] powerArrayMap = NPowerProfile.getInstance().getPowerArrayMap("gps.signalqualitybased");
        if (powerArrayMap != null && powerArrayMap.length > 0) {
            double gpsPowerSum = 0.0d;
            for (int i = 0; i < powerArrayMap.length; i++) {
                gpsPowerSum += powerArrayMap[i].doubleValue();
            }
            hashMap.put("gpsSignalqualitybased", String.valueOf(gpsPowerSum / ((double) powerArrayMap.length)));
        }
        putProfileAverage(hashMap, "radioActive", "radio.active");
        putProfileAverage(hashMap, "wifiActive", "wifi.active");
        putProfileAverage(hashMap, "modemControllerRx", "modem.controller.rx");
        // Same per-index averaging as the AppMonitor path: the array length is the divisor, but
        // the values come from getAveragePower. A null or empty array omits the key.
        Double[] powerArrayMap2 = NPowerProfile.getInstance().getPowerArrayMap("modem.controller.tx");
        if (powerArrayMap2 != null && powerArrayMap2.length > 0) {
            double modemTxPowerSum = 0.0d;
            for (int step = 0; step < powerArrayMap2.length; step++) {
                modemTxPowerSum += NPowerProfile.getInstance().getAveragePower("modem.controller.tx", step);
            }
            hashMap.put("modemControllerTx", String.valueOf(modemTxPowerSum / ((double) powerArrayMap2.length)));
        }
        putProfileAverage(hashMap, "wifiControllerRx", "wifi.controller.rx");
        putProfileAverage(hashMap, "wifiControllerTx", "wifi.controller.tx");
        putProfileAverage(hashMap, "cpuIdle", "cpu.idle");
        putProfileAverage(hashMap, "wifiScan", "wifi.scan");
        // Extra params go in last, so they override any profile key of the same name.
        Map<String, String> params = ExtraParams.getInstance().getParams();
        if (params != null) {
            hashMap.putAll(params);
        }
        LtrackerUtils.getInstance().track19997("NBattery.profile", hashMap);
    }

    /**
     * The string-map form of putProfileMeasure. A key whose item is missing (-1) is omitted, not
     * written as "-1.0".
     */
    private static void putProfileAverage(Map<String, String> map, String key, String powerItem) {
        if (!AndroidInstantRuntime.support($ipChange, "-531538403")) {
            double profileAveragePower = getProfileAveragePower(powerItem);
            // -1 means the power profile has no such item
            if (profileAveragePower != -1.0d) {
                map.put(key, String.valueOf(profileAveragePower));
            }
        } else {
            $ipChange.ipc$dispatch("-531538403", new Object[]{map, key, powerItem});
        }
    }
}
