/*
 * Registers two AppMonitor measure points under the "NBattery" module ("profile" and "metrics")
 * and sends to them the device power-profile data and the usage and power figures held in an
 * NBatterySlipper. The report methods pick their channel at run time: when
 * NBatterySwitch.useLtracker() is true, the same values go to LtrackerUtils as a string map, with
 * ExtraParams merged in. Otherwise they go to AppMonitor.Stat.commit as dimension and measure
 * value sets. The names committed in reportProfile and reportSlipper are the ones declared in the
 * two register methods, so registerAppMonitor is meant to run before any AppMonitor commit. Every
 * method first checks $ipChange for a replacement and, if one exists, hands its arguments to it
 * and does nothing else.
 */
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
    /**
     * Static hook checked at the top of every method; when AndroidInstantRuntime.support reports a
     * replacement for a method's id, that method dispatches to it and skips its own body.
     */
    private static transient IpChange $ipChange;
    private static final String metricsModule = "metrics";
    /**
     * Module under which both measure points are registered and committed; the methods pass the
     * same literal directly.
     */
    private static final String moduleName = "NBattery";
    private static final String profileModule = "profile";

    /**
     * Entry point that declares both measure points with AppMonitor; the commit methods below rely
     * on the names declared here.
     */
    public static void registerAppMonitor() {
        if (AndroidInstantRuntime.support($ipChange, "-1906370555")) {
            $ipChange.ipc$dispatch("-1906370555", new Object[0]);
            return;
        }
        // Profile is registered before metrics, but the two registrations share no state, so their
        // order does not matter.
        registerProfileMonitor();
        registerMetricsMonitor();
    }

    /**
     * Declares the "profile" point: one string dimension carrying the whole profile as JSON, plus
     * one numeric measure per averaged power item that reportProfile can set.
     */
    private static void registerProfileMonitor() {
        if (AndroidInstantRuntime.support($ipChange, "-1916129629")) {
            $ipChange.ipc$dispatch("-1916129629", new Object[0]);
            return;
        }
        // The single "profile" dimension receives the JSON text built in reportProfile.
        DimensionSet dimensions = DimensionSet.create();
        dimensions.addDimension("profile");
        MeasureSet measures = MeasureSet.create();
        // Flag measure that reportProfile sets to 0 or 1 depending on whether a power profile is
        // usable; the other measures are only set in the 1 case.
        measures.addMeasure("hasPowerProfile");
        measures.addMeasure("bluetoothControllerRx");
        measures.addMeasure("bluetoothControllerTx");
        measures.addMeasure("cameraAvg");
        measures.addMeasure("cpuActive");
        measures.addMeasure("gpsOn");
        measures.addMeasure("gpsSignalqualitybased");
        measures.addMeasure("radioActive");
        measures.addMeasure("wifiActive");
        measures.addMeasure("modemControllerRx");
        measures.addMeasure("modemControllerTx");
        measures.addMeasure("wifiControllerRx");
        measures.addMeasure("wifiControllerTx");
        measures.addMeasure("cpuIdle");
        measures.addMeasure("wifiScan");
        // Every measure name here must match a key passed to measures.setValue in reportProfile,
        // so keep the two lists in step when adding an item.
        AppMonitor.register("NBattery", "profile", measures, dimensions);
    }

    /**
     * Declares the "metrics" point whose dimension and measure names reportSlipper fills one for
     * one from an NBatterySlipper.
     */
    private static void registerMetricsMonitor() {
        if (AndroidInstantRuntime.support($ipChange, "-1423152823")) {
            $ipChange.ipc$dispatch("-1423152823", new Object[0]);
            return;
        }
        // Dimensions hold string context (background flag, order state, work status, user, city,
        // team, sensors, stack); measures hold the numeric counts, durations and mAh values.
        DimensionSet dimensions = DimensionSet.create();
        dimensions.addDimension("bg");
        dimensions.addDimension("order");
        dimensions.addDimension("workStatus");
        dimensions.addDimension("userId");
        dimensions.addDimension("cityId");
        dimensions.addDimension("teamId");
        MeasureSet measures = MeasureSet.create();
        measures.addMeasure("appRunTime");
        measures.addMeasure("totalMah");
        measures.addMeasure("bleCount");
        measures.addMeasure("bleTime");
        measures.addMeasure("bleMah");
        measures.addMeasure("cameraCount");
        measures.addMeasure("cameraTime");
        measures.addMeasure("cameraMah");
        measures.addMeasure("cpuTime");
        measures.addMeasure("cpuCoreTime");
        measures.addMeasure("cpuClusterTime");
        measures.addMeasure("cpuMah");
        measures.addMeasure("locationCount");
        measures.addMeasure("locationTime");
        measures.addMeasure("networkLocationCount");
        measures.addMeasure("networkLocationTime");
        measures.addMeasure("locationMah");
        measures.addMeasure("gpsLocationMah");
        measures.addMeasure("networkLocationMah");
        measures.addMeasure("networkRadioCount");
        measures.addMeasure("networkWifiCount");
        measures.addMeasure("networkRadioRxTime");
        measures.addMeasure("networkWifiRxTime");
        measures.addMeasure("networkRadioTxTime");
        measures.addMeasure("networkWifiTxTime");
        measures.addMeasure("networkRadioMah");
        measures.addMeasure("networkWifiMah");
        measures.addMeasure("mobileRxDataByte");
        measures.addMeasure("mobileTxDataByte");
        measures.addMeasure("wifiRxDataByte");
        measures.addMeasure("wifiTxDataByte");
        measures.addMeasure("sysMobileRxDataByte");
        measures.addMeasure("sysMobileTxDataByte");
        measures.addMeasure("sysWifiRxDataByte");
        measures.addMeasure("sysWifiTxDataByte");
        measures.addMeasure("sysMobileRxDataPacket");
        measures.addMeasure("sysMobileTxDataPacket");
        measures.addMeasure("sysWifiRxDataPacket");
        measures.addMeasure("sysWifiTxDataPacket");
        measures.addMeasure("sysMobileNetworkPowerMah");
        measures.addMeasure("sysWifiNetworkPowerMah");
        measures.addMeasure("wakelockCount");
        measures.addMeasure("wakelockTime");
        measures.addMeasure("wakelockMah");
        measures.addMeasure("wifiScanCount");
        measures.addMeasure("wifiScanTime");
        measures.addMeasure("wifiScanMah");
        // sensorString and stack are added to the same dimension set after the measures; where
        // they are added in the code does not matter, only that the names match reportSlipper.
        dimensions.addDimension("sensorString");
        measures.addMeasure("sensorPowerMah");
        measures.addMeasure("powerConnectedDurationMs");
        measures.addMeasure("powerDisConnectedDurationMs");
        measures.addMeasure("screenOnDurationMs");
        measures.addMeasure("screenOffDurationMs");
        measures.addMeasure("incBatteryLevel");
        measures.addMeasure("incBatteryTemperature");
        measures.addMeasure("curBatteryLevel");
        measures.addMeasure("curBatteryTemperature");
        measures.addMeasure("screenPowerMah");
        dimensions.addDimension("stack");
        // Any new slipper field needs a name here and a matching setValue in reportSlipper, and a
        // matching put in reportSlipperToLtracker for the tracker channel.
        AppMonitor.register("NBattery", "metrics", measures, dimensions);
    }

    /**
     * Sends the device power profile once per call, using one of three paths: the tracker channel,
     * an AppMonitor commit without a profile, or an AppMonitor commit with the full profile.
     */
    public static void reportProfile() {
        if (AndroidInstantRuntime.support($ipChange, "-981131020")) {
            $ipChange.ipc$dispatch("-981131020", new Object[0]);
            return;
        }
        // The channel switch is checked before profile availability, so in tracker mode the
        // profile checks happen inside reportProfileToLtracker.
        if (NBatterySwitch.useLtracker()) {
            reportProfileToLtracker();
        } else if (!NPowerProfile.enableUse()) {
            DimensionValueSet dimensions = DimensionValueSet.create();
            JSONObject profileJson = new JSONObject();
            // The sensor map is wrapped under the "sensor" key so the dimension is always a JSON
            // object, even when it is the only content.
            profileJson.put("sensor", NSensorProfile.getInstance().sensorPowerMap);
            dimensions.setValue("profile", profileJson.toJSONString());
            MeasureValueSet measures = MeasureValueSet.create();
            // Measures are doubles, so the flag is sent as 0.0 and 1.0 rather than as a boolean.
            measures.setValue("hasPowerProfile", 0.0d);
            AppMonitor.Stat.commit("NBattery", "profile", dimensions, measures);
        } else {
            // Profile available: the dimension carries the raw profile maps as JSON and the
            // measures carry selected per-item averages.
            DimensionValueSet dimensions = DimensionValueSet.create();
            JSONObject profileJson = new JSONObject();
            // Item entries go in first and array entries second, so if a key appears in both maps
            // the array value is the one kept in the JSON.
            profileJson.putAll(NPowerProfile.getInstance().sPowerItemMap);
            profileJson.putAll(NPowerProfile.getInstance().sPowerArrayMap);
            // "sensor" is put last, so it replaces any profile entry that has the same key.
            profileJson.put("sensor", NSensorProfile.getInstance().sensorPowerMap);
            dimensions.setValue("profile", profileJson.toJSONString());
            MeasureValueSet measures = MeasureValueSet.create();
            measures.setValue("hasPowerProfile", 1.0d);
            // Each call sets its measure only when the profile has a value for the item, so a
            // profile missing an item yields a commit without that measure rather than a zero.
            putProfileMeasure(measures, "bluetoothControllerRx", "bluetooth.controller.rx");
            putProfileMeasure(measures, "bluetoothControllerTx", "bluetooth.controller.tx");
            putProfileMeasure(measures, "cameraAvg", "camera.avg");
            putProfileMeasure(measures, "cpuActive", "cpu.active");
            putProfileMeasure(measures, "gpsOn", "gps.on");
            // The signal-quality GPS entry is an array; it is reported as the plain mean of its
            // elements, e.g. [10.0, 20.0, 30.0] gives 60.0 / 3 = 20.0.
            Double[] gpsPowers = NPowerProfile.getInstance().getPowerArrayMap("gps.signalqualitybased");
            if (gpsPowers != null && gpsPowers.length > 0) {
                double gpsPowerSum = 0.0d;
                for (int i = 0; i < gpsPowers.length; i++) {
                    gpsPowerSum += gpsPowers[i].doubleValue();
                }
                // Reached only for a non-empty array, so the division by length never divides by
                // zero; a null or empty array leaves the measure unset.
                measures.setValue("gpsSignalqualitybased", gpsPowerSum / ((double) gpsPowers.length));
            }
            putProfileMeasure(measures, "radioActive", "radio.active");
            putProfileMeasure(measures, "wifiActive", "wifi.active");
            putProfileMeasure(measures, "modemControllerRx", "modem.controller.rx");
            // The modem transmit entry is also an array, but here only its length is used; each
            // value comes from getAveragePower for that index.
            Double[] modemTxPowers = NPowerProfile.getInstance().getPowerArrayMap("modem.controller.tx");
            if (modemTxPowers != null && modemTxPowers.length > 0) {
                double modemTxPowerSum = 0.0d;
                for (int step = 0; step < modemTxPowers.length; step++) {
                    // The mean is taken over all indices, e.g. a 4-entry array gives the sum of
                    // getAveragePower(item, 0) to getAveragePower(item, 3), divided by 4.
                    modemTxPowerSum += NPowerProfile.getInstance().getAveragePower("modem.controller.tx", step);
                }
                measures.setValue("modemControllerTx", modemTxPowerSum / ((double) modemTxPowers.length));
            }
            putProfileMeasure(measures, "wifiControllerRx", "wifi.controller.rx");
            putProfileMeasure(measures, "wifiControllerTx", "wifi.controller.tx");
            putProfileMeasure(measures, "cpuIdle", "cpu.idle");
            putProfileMeasure(measures, "wifiScan", "wifi.scan");
            // Commits the dimension and measure sets under the names registered in
            // registerProfileMonitor.
            AppMonitor.Stat.commit("NBattery", "profile", dimensions, measures);
        }
    }

    /**
     * Shared helper for the AppMonitor profile path: looks up one profile item's average and sets
     * it under the given measure name.
     */
    private static void putProfileMeasure(MeasureValueSet measureValueSet, String key, String powerItem) {
        if (!AndroidInstantRuntime.support($ipChange, "-853019561")) {
            // Gets -1.0 back when the item is absent, through the default passed in
            // getProfileAveragePower.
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
     * Single lookup used by both putProfileMeasure and putProfileAverage, so the -1.0 default they
     * both test for is defined only here.
     */
    private static double getProfileAveragePower(String powerItem) {
        if (!AndroidInstantRuntime.support($ipChange, "1829155289")) {
            // The default -1.0 is the sentinel that both callers compare against; changing it here
            // requires changing both comparisons.
            return NPowerProfile.getInstance().getAveragePowerOrDefault(powerItem, -1.0d);
        }
        return ((Double) $ipChange.ipc$dispatch("1829155289", new Object[]{powerItem})).doubleValue();
    }

    /**
     * Sends one NBatterySlipper's usage and power figures, through the tracker if the switch is
     * on, otherwise as a commit to the "metrics" point.
     */
    public static void reportSlipper(NBatterySlipper nBatterySlipper) {
        if (AndroidInstantRuntime.support($ipChange, "1977833243")) {
            $ipChange.ipc$dispatch("1977833243", new Object[]{nBatterySlipper});
            return;
        }
        // Tracker mode returns right after delegating, so one call never reports on both channels.
        if (NBatterySwitch.useLtracker()) {
            reportSlipperToLtracker(nBatterySlipper);
            return;
        }
        DimensionValueSet dimensions = DimensionValueSet.create();
        // Placeholder shared by the bg, order and workStatus dimensions when their source value is
        // null or empty.
        String str = "未知";
        // bg is the negation of isFg, e.g. isFg true gives "false" and isFg false gives "true"; a
        // null isFg gives the placeholder.
        dimensions.setValue("bg", nBatterySlipper.isFg == null ? str : String.valueOf(!nBatterySlipper.isFg.booleanValue()));
        dimensions.setValue("order", nBatterySlipper.hasBeingOrders == null ? str : String.valueOf(nBatterySlipper.hasBeingOrders));
        // TextUtils.isEmpty is true for both null and "", so either case leaves workStatus at the
        // placeholder.
        if (!TextUtils.isEmpty(nBatterySlipper.workStatus)) {
            str = String.valueOf(nBatterySlipper.workStatus);
        }
        dimensions.setValue("workStatus", str);
        dimensions.setValue("sensorString", nBatterySlipper.sensorString);
        // The stack dimension is the slipper's own string form of its stack map, produced by
        // stackMapToString.
        dimensions.setValue("stack", nBatterySlipper.stackMapToString());
        // User, city and team come from NBattery.getUserInfo() at report time, not from the
        // slipper.
        dimensions.setValue("userId", NBattery.getUserInfo().userId);
        dimensions.setValue("cityId", NBattery.getUserInfo().cityId);
        dimensions.setValue("teamId", NBattery.getUserInfo().teamId);
        MeasureValueSet measures = MeasureValueSet.create();
        // The measures below copy slipper fields one for one; several names differ from the field
        // names (appRunTime from runningTimeS, locationCount from gpsLocationCount, networkRadio*
        // from mobile*), so match by this mapping and not by name.
        measures.setValue("appRunTime", nBatterySlipper.runningTimeS);
        measures.setValue("totalMah", nBatterySlipper.totalPowerMah);
        measures.setValue("bleCount", nBatterySlipper.bleScanCount);
        measures.setValue("bleTime", nBatterySlipper.bleScanDurationMs);
        measures.setValue("bleMah", nBatterySlipper.blePowerMah);
        measures.setValue("cameraCount", nBatterySlipper.cameraCount);
        measures.setValue("cameraTime", nBatterySlipper.cameraDurationMs);
        measures.setValue("cameraMah", nBatterySlipper.cameraPowerMah);
        measures.setValue("cpuTime", nBatterySlipper.cpuTimeMs);
        measures.setValue("cpuCoreTime", nBatterySlipper.cpuCoreTimeMs);
        measures.setValue("cpuClusterTime", nBatterySlipper.cpuClusterTimeMs);
        measures.setValue("cpuMah", nBatterySlipper.cpuPowerMah);
        measures.setValue("locationCount", nBatterySlipper.gpsLocationCount);
        measures.setValue("locationTime", nBatterySlipper.gpsLocationDurationMs);
        measures.setValue("networkLocationCount", nBatterySlipper.networkLocationCount);
        measures.setValue("networkLocationTime", nBatterySlipper.networkLocationDurationMs);
        measures.setValue("locationMah", nBatterySlipper.locationPowerMah);
        measures.setValue("gpsLocationMah", nBatterySlipper.gpsLocationPowerMah);
        measures.setValue("networkLocationMah", nBatterySlipper.networkLocationPowerMah);
        measures.setValue("networkRadioCount", nBatterySlipper.mobileNetworkCount);
        measures.setValue("networkWifiCount", nBatterySlipper.wifiNetworkCount);
        measures.setValue("networkRadioRxTime", nBatterySlipper.mobileRxDataTimeMs);
        measures.setValue("networkWifiRxTime", nBatterySlipper.wifiRxDataTimeMs);
        measures.setValue("networkRadioTxTime", nBatterySlipper.mobileTxDataTimeMs);
        measures.setValue("networkWifiTxTime", nBatterySlipper.wifiTxDataTimeMs);
        measures.setValue("networkRadioMah", nBatterySlipper.mobileNetworkPowerMah);
        measures.setValue("networkWifiMah", nBatterySlipper.wifiNetworkPowerMah);
        measures.setValue("mobileRxDataByte", nBatterySlipper.mobileRxDataByte);
        measures.setValue("mobileTxDataByte", nBatterySlipper.mobileTxDataByte);
        measures.setValue("wifiRxDataByte", nBatterySlipper.wifiRxDataByte);
        measures.setValue("wifiTxDataByte", nBatterySlipper.wifiTxDataByte);
        measures.setValue("sysMobileRxDataByte", nBatterySlipper.sysMobileRxDataByte);
        measures.setValue("sysMobileTxDataByte", nBatterySlipper.sysMobileTxDataByte);
        measures.setValue("sysWifiRxDataByte", nBatterySlipper.sysWifiRxDataByte);
        measures.setValue("sysWifiTxDataByte", nBatterySlipper.sysWifiTxDataByte);
        measures.setValue("sysMobileRxDataPacket", nBatterySlipper.sysMobileRxDataPacket);
        measures.setValue("sysMobileTxDataPacket", nBatterySlipper.sysMobileTxDataPacket);
        measures.setValue("sysWifiRxDataPacket", nBatterySlipper.sysWifiRxDataPacket);
        measures.setValue("sysWifiTxDataPacket", nBatterySlipper.sysWifiTxDataPacket);
        measures.setValue("sysMobileNetworkPowerMah", nBatterySlipper.sysMobileNetworkPowerMah);
        measures.setValue("sysWifiNetworkPowerMah", nBatterySlipper.sysWifiNetworkPowerMah);
        measures.setValue("wakelockCount", nBatterySlipper.wakeLockCount);
        measures.setValue("wakelockTime", nBatterySlipper.wakeLockDurationMs);
        measures.setValue("wakelockMah", nBatterySlipper.wakeLockPowerMah);
        measures.setValue("wifiScanCount", nBatterySlipper.wifiScanCount);
        measures.setValue("wifiScanTime", nBatterySlipper.wifiScanDurationMs);
        measures.setValue("wifiScanMah", nBatterySlipper.wifiScanPowerMah);
        measures.setValue("sensorPowerMah", nBatterySlipper.sensorPowerMah);
        measures.setValue("powerConnectedDurationMs", nBatterySlipper.powerConnectedDurationMs);
        measures.setValue("powerDisConnectedDurationMs", nBatterySlipper.powerDisConnectedDurationMs);
        measures.setValue("screenOnDurationMs", nBatterySlipper.screenOnDurationMs);
        measures.setValue("screenOffDurationMs", nBatterySlipper.screenOffDurationMs);
        measures.setValue("incBatteryLevel", nBatterySlipper.incBatteryLevel);
        measures.setValue("incBatteryTemperature", nBatterySlipper.incBatteryTemperature);
        measures.setValue("curBatteryLevel", nBatterySlipper.curBatteryLevel);
        measures.setValue("curBatteryTemperature", nBatterySlipper.curBatteryTemperature);
        measures.setValue("screenPowerMah", nBatterySlipper.screenPowerMah);
        // Commits under the names registered in registerMetricsMonitor; a key set here that is
        // missing there would not match the declared point.
        AppMonitor.Stat.commit("NBattery", "metrics", dimensions, measures);
    }

    /**
     * Tracker form of reportSlipper: the same keys and fallbacks, but every dimension and measure
     * becomes a string entry in one flat map.
     */
    private static void reportSlipperToLtracker(NBatterySlipper nBatterySlipper) {
        if (AndroidInstantRuntime.support($ipChange, "-1404013768")) {
            $ipChange.ipc$dispatch("-1404013768", new Object[]{nBatterySlipper});
            return;
        }
        // One map holds both the context fields and the numbers, since the tracker call takes a
        // single map.
        Map<String, String> hashMap = new HashMap<>();
        String str = "未知";
        // Same bg, order and workStatus rules as reportSlipper: bg is the negated isFg, and null
        // or empty values give the placeholder.
        hashMap.put("bg", nBatterySlipper.isFg == null ? str : String.valueOf(!nBatterySlipper.isFg.booleanValue()));
        hashMap.put("order", nBatterySlipper.hasBeingOrders == null ? str : String.valueOf(nBatterySlipper.hasBeingOrders));
        if (!TextUtils.isEmpty(nBatterySlipper.workStatus)) {
            str = String.valueOf(nBatterySlipper.workStatus);
        }
        hashMap.put("workStatus", str);
        hashMap.put("sensorString", nBatterySlipper.sensorString);
        hashMap.put("stack", nBatterySlipper.stackMapToString());
        hashMap.put("userId", NBattery.getUserInfo().userId);
        hashMap.put("cityId", NBattery.getUserInfo().cityId);
        hashMap.put("teamId", NBattery.getUserInfo().teamId);
        // Numbers are turned into text with String.valueOf, so the exact text depends on each
        // field's type, e.g. a double 12.5 becomes "12.5".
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
        // Extra parameters are merged after all metric keys, so an extra parameter with the same
        // name as a metric replaces that metric's value; a null map adds nothing.
        Map<String, String> params = ExtraParams.getInstance().getParams();
        if (params != null) {
            hashMap.putAll(params);
        }
        // Event name is module plus point ("NBattery.metrics"), matching the AppMonitor names used
        // on the other channel.
        LtrackerUtils.getInstance().track19997("NBattery.metrics", hashMap);
    }

    /**
     * Tracker form of the profile report, with the same two cases as the AppMonitor path; values
     * are sent as strings under the event "NBattery.profile".
     */
    private static void reportProfileToLtracker() {
        if (AndroidInstantRuntime.support($ipChange, "-118442895")) {
            $ipChange.ipc$dispatch("-118442895", new Object[0]);
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        // Without a usable profile only the sensor JSON and the "0" flag are sent, and ExtraParams
        // is not merged in this case.
        if (!NPowerProfile.enableUse()) {
            JSONObject profileJson = new JSONObject();
            profileJson.put("sensor", NSensorProfile.getInstance().sensorPowerMap);
            hashMap.put("profile", profileJson.toJSONString());
            // The flag is sent as the text "0" or "1", not as the "0.0" and "1.0" produced by the
            // AppMonitor path.
            hashMap.put("hasPowerProfile", String.valueOf(0));
            LtrackerUtils.getInstance().track19997("NBattery.profile", hashMap);
            return;
        }
        // Same JSON build order as reportProfile: item map, then array map, then "sensor", with
        // each later put replacing an earlier key of the same name.
        JSONObject profileJson = new JSONObject();
        profileJson.putAll(NPowerProfile.getInstance().sPowerItemMap);
        profileJson.putAll(NPowerProfile.getInstance().sPowerArrayMap);
        profileJson.put("sensor", NSensorProfile.getInstance().sensorPowerMap);
        hashMap.put("profile", profileJson.toJSONString());
        hashMap.put("hasPowerProfile", String.valueOf(1));
        // Keys are added only for items the profile has, so the tracker map may lack some of the
        // average keys.
        putProfileAverage(hashMap, "bluetoothControllerRx", "bluetooth.controller.rx");
        putProfileAverage(hashMap, "bluetoothControllerTx", "bluetooth.controller.tx");
        putProfileAverage(hashMap, "cameraAvg", "camera.avg");
        putProfileAverage(hashMap, "cpuActive", "cpu.active");
        putProfileAverage(hashMap, "gpsOn", "gps.on");
        // Plain mean of the GPS array elements, as in reportProfile, stored as text; a null or
        // empty array adds no key.
        Double[] gpsPowers = NPowerProfile.getInstance().getPowerArrayMap("gps.signalqualitybased");
        if (gpsPowers != null && gpsPowers.length > 0) {
            double gpsPowerSum = 0.0d;
            for (int i = 0; i < gpsPowers.length; i++) {
                gpsPowerSum += gpsPowers[i].doubleValue();
            }
            hashMap.put("gpsSignalqualitybased", String.valueOf(gpsPowerSum / ((double) gpsPowers.length)));
        }
        putProfileAverage(hashMap, "radioActive", "radio.active");
        putProfileAverage(hashMap, "wifiActive", "wifi.active");
        putProfileAverage(hashMap, "modemControllerRx", "modem.controller.rx");
        // Mean over every index of the modem transmit array, using getAveragePower per index
        // rather than the raw elements, as in reportProfile.
        Double[] modemTxPowers = NPowerProfile.getInstance().getPowerArrayMap("modem.controller.tx");
        if (modemTxPowers != null && modemTxPowers.length > 0) {
            double modemTxPowerSum = 0.0d;
            for (int step = 0; step < modemTxPowers.length; step++) {
                modemTxPowerSum += NPowerProfile.getInstance().getAveragePower("modem.controller.tx", step);
            }
            hashMap.put("modemControllerTx", String.valueOf(modemTxPowerSum / ((double) modemTxPowers.length)));
        }
        putProfileAverage(hashMap, "wifiControllerRx", "wifi.controller.rx");
        putProfileAverage(hashMap, "wifiControllerTx", "wifi.controller.tx");
        putProfileAverage(hashMap, "cpuIdle", "cpu.idle");
        putProfileAverage(hashMap, "wifiScan", "wifi.scan");
        // Extra parameters go in last and can replace any profile key with the same name,
        // including "profile" or "hasPowerProfile".
        Map<String, String> params = ExtraParams.getInstance().getParams();
        if (params != null) {
            hashMap.putAll(params);
        }
        // Sent only in the profile-available case; the no-profile case returns earlier with its
        // own track call.
        LtrackerUtils.getInstance().track19997("NBattery.profile", hashMap);
    }

    /**
     * Tracker counterpart of putProfileMeasure: the same -1.0 test, but the value is stored as
     * text in a string map.
     */
    private static void putProfileAverage(Map<String, String> map, String key, String powerItem) {
        if (!AndroidInstantRuntime.support($ipChange, "-531538403")) {
            double profileAveragePower = getProfileAveragePower(powerItem);
            // -1 means the power profile has no such item
            if (profileAveragePower != -1.0d) {
                // String.valueOf of a double always gives decimal text, e.g. an average of 100 is
                // stored as "100.0".
                map.put(key, String.valueOf(profileAveragePower));
            }
        } else {
            $ipChange.ipc$dispatch("-531538403", new Object[]{map, key, powerItem});
        }
    }
}
