/*
 * Turns the "battery" configuration group from OrangeConfig into switches for battery monitoring.
 * A few methods read their key through NConfigUtil on every call, while most switches are cached
 * in static fields that loadConfig fills. init registers an update listener and loads once; each
 * later update reloads the fields and then applies them to metrics collectors, which can switch
 * collectors off. Until init runs, the cached booleans are false and the timings zero, except
 * stackMaxLayer, which starts at 15.
 */
package me.ele.supply.battery.util;

import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.util.Map;

import me.ele.supply.battery.metrics.NBatteryMetrics;
import me.ele.supply.battery.metrics.ble.BleMetricsCollector;
import me.ele.supply.battery.metrics.camera.CameraMetricsCollector;
import me.ele.supply.battery.metrics.cpu.CpuMetricsCollector;
import me.ele.supply.battery.metrics.device.DeviceStatCollection;
import me.ele.supply.battery.metrics.location.LocationMetricsCollector;
import me.ele.supply.battery.metrics.network.NetworkMetricsCollector;
import me.ele.supply.battery.metrics.sensor.SensorMetricsCollector;
import me.ele.supply.battery.metrics.wakelock.WakeLockMetricsCollector;
import me.ele.supply.battery.metrics.wifi.WifiMetricsCollector;

public class NBatterySwitch {
    private static final String logTag = "NBatterySwitch";
    private static final String configGroup = "battery";

    // 是否开启电量能耗监控数据的采集
    public static boolean openBattery() {
        // Read on each call with true as the default, like the other methods above the fields.
        return NConfigUtil.get(configGroup,"open_battery", true);
    }

    // 是否开启电量能耗监控的receiver注册
    public static boolean enableBatteryReceiver() {
        return NConfigUtil.get(configGroup, "enable_battery_receiver", true);
    }


    // 是否开启电量数据埋点上报
    public static boolean enableBatteryTrack() {
        return NConfigUtil.get(configGroup, "enable_battery_track", true);
    }

    // metrics总开关
    public static boolean enableMetrics() {
        // Read on each call, so applyMetricsSwitches checks its current value when deciding
        // whether to stop NBatteryMetrics.
        return NConfigUtil.get(configGroup, "enable_metrics", true);
    }


    // 是否采用ltracker采集数据
    public static boolean useLtracker() {
        return NConfigUtil.get(configGroup, "use_ltracker", true);
    }


    // 打印线程调用堆栈开关
    public static boolean openStackPrint;
    /**
     * Per-collector switches; a false value disables the matching collector when the next
     * configuration update is applied.
     */
    public static boolean openBleMetrics;
    public static boolean openCameraMetrics;
    public static boolean openCpuMetrics;
    public static boolean openLocationMetrics;
    public static boolean openNetworkMetrics;
    public static boolean openWakelockMetrics;
    public static boolean openWifiMetrics;
    public static boolean openSensorMetrics;
    public static boolean openDeviceMetrics;

    public static boolean openThreadJiffPrint;

    public static boolean openBadThreadReport;

    public static boolean openBgCheck;
    /**
     * Periods in milliseconds, filled by loadConfig with the defaults declared below.
     */
    public static long loopCheckTimeMs;
    public static long bgCheckTimeMs;


    public static long bgLoopCheckTimeMs;
    public static boolean closeBgTask;

    public static boolean openProfileCheck;
    public static boolean openProfileThresholdCheck;

    public static boolean openThreadStackDump;

    public static boolean recordCallStack;

    /**
     * defaultStackMaxLayer is a compile-time constant, so using it before its declaration is legal
     * and yields 15 before init.
     */
    public static int stackMaxLayer = NBatterySwitch.defaultStackMaxLayer;

    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes; the background check default below is 60000 ms, one
     * minute.
     */
    private final static long defaultLoopCheckTimeMs = 5 * 60 * 1000;
    private final static long defaultBgCheckTimeMs = 60000;
    private final static long defaultBgLoopCheckTimeMs = 5 * 60 * 1000;
    private final static int defaultStackMaxLayer = 15;



    public static void init() {
        OrangeConfig orangeChecker = OrangeConfig.getInstance();
        // The listener covers only the "battery" namespace and reloads fields before applying
        // them, because applyMetricsSwitches reads the freshly loaded values.
        orangeChecker.registerListener(new String[]{configGroup}, new OConfigListener() {
            @Override
            public void onConfigUpdate(String namespace, Map<String, String> map) {
                NBatteryLog.d(logTag, namespace + " update orange config");
                loadConfig();
                applyMetricsSwitches();
            }
        }, true);

        // This first load does not call applyMetricsSwitches, so collectors are only touched by
        // later updates.
        loadConfig();
    }

    /**
     * Each key is read with a default: true for booleans and the constants above for timings and
     * stack depth.
     */
    private static void loadConfig() {
        openStackPrint = NConfigUtil.get(configGroup, "open_stack_print", true);

        openBleMetrics = NConfigUtil.get(configGroup, "open_ble_metrics", true);
        openCameraMetrics = NConfigUtil.get(configGroup, "open_camera_metrics", true);
        openCpuMetrics = NConfigUtil.get(configGroup, "open_cpu_metrics", true);
        openLocationMetrics = NConfigUtil.get(configGroup, "open_location_metrics", true);
        openNetworkMetrics = NConfigUtil.get(configGroup, "open_network_metrics", true);
        openWakelockMetrics = NConfigUtil.get(configGroup, "open_wakelock_metrics", true);
        openWifiMetrics = NConfigUtil.get(configGroup, "open_wifi_metrics", true);
        openSensorMetrics = NConfigUtil.get(configGroup, "open_sensor_metrics", true);
        openDeviceMetrics = NConfigUtil.get(configGroup, "open_device_metrics", true);

        openThreadJiffPrint = NConfigUtil.get(configGroup, "open_thread_jiff_print", true);

        openBadThreadReport = NConfigUtil.get(configGroup, "open_bad_thread_report", true);

        openBgCheck = NConfigUtil.get(configGroup, "open_bg_check", true);
        loopCheckTimeMs = NConfigUtil.get(configGroup, "loop_check_time_ms", defaultLoopCheckTimeMs);
        bgCheckTimeMs = NConfigUtil.get(configGroup, "bg_check_time_ms", defaultBgCheckTimeMs);
        bgLoopCheckTimeMs = NConfigUtil.get(configGroup, "bg_loop_check_time_ms", defaultBgLoopCheckTimeMs);
        closeBgTask = NConfigUtil.get(configGroup, "close_bg_task", true);

        openProfileCheck = NConfigUtil.get(configGroup, "open_profile_check", true);
        openProfileThresholdCheck = NConfigUtil.get(configGroup, "open_profile_threshold_check", true);
        openThreadStackDump = NConfigUtil.get(configGroup, "open_thread_stack_dump", true);

        recordCallStack = NConfigUtil.get(configGroup, "record_call_stack", true);
        stackMaxLayer = NConfigUtil.get(configGroup, "stack_max_layer", defaultStackMaxLayer);
    }

    /**
     * Only ever disables: a switch turned back on does not re-enable its collector here. Stopping
     * NBatteryMetrics does not end the method, and each collector switch is still checked
     * afterwards.
     */
    private static void applyMetricsSwitches() {
        if (!enableMetrics()) {
            NBatteryMetrics.stop();
        }
        if (!openBleMetrics) {
            // Collectors are looked up by registered name and class, and a null result is skipped.
            BleMetricsCollector bleMetrics = NBatteryMetrics.getSystemMetricsCollector(
                "BleMetrics", BleMetricsCollector.class);
            if (bleMetrics != null) {
                bleMetrics.setEnable(false);
            }
        }
        if (!openCameraMetrics) {
            CameraMetricsCollector bleMetrics = NBatteryMetrics.getSystemMetricsCollector(
                "CameraMetrics", CameraMetricsCollector.class);
            if (bleMetrics != null) {
                bleMetrics.setEnable(false);
            }
        }
        if (!openCpuMetrics) {
            CpuMetricsCollector bleMetrics = NBatteryMetrics.getSystemMetricsCollector(
                "CpuMetrics", CpuMetricsCollector.class);
            if (bleMetrics != null) {
                bleMetrics.setEnable(false);
            }
        }
        if (!openLocationMetrics) {
            LocationMetricsCollector bleMetrics = NBatteryMetrics.getSystemMetricsCollector(
                "LocationMetrics", LocationMetricsCollector.class);
            if (bleMetrics != null) {
                bleMetrics.setEnable(false);
            }
        }
        if (!openNetworkMetrics) {
            NetworkMetricsCollector bleMetrics = NBatteryMetrics.getSystemMetricsCollector(
                "NetworkMetrics", NetworkMetricsCollector.class);
            if (bleMetrics != null) {
                bleMetrics.setEnable(false);
            }
        }
        if (!openWakelockMetrics) {
            WakeLockMetricsCollector bleMetrics = NBatteryMetrics.getSystemMetricsCollector(
                    "WakeLockMetrics", WakeLockMetricsCollector.class);
            if (bleMetrics != null) {
                bleMetrics.setEnable(false);
            }
        }
        if (!openWifiMetrics) {
            WifiMetricsCollector bleMetrics = NBatteryMetrics.getSystemMetricsCollector(
                    "WifiMetrics", WifiMetricsCollector.class);
            if (bleMetrics != null) {
                bleMetrics.setEnable(false);
            }
        }
        if (!openSensorMetrics) {
            SensorMetricsCollector bleMetrics = NBatteryMetrics.getSystemMetricsCollector(
                    "SensorMetrics", SensorMetricsCollector.class);
            if (bleMetrics != null) {
                bleMetrics.setEnable(false);
            }
        }
        if (!openDeviceMetrics) {
            DeviceStatCollection bleMetrics = NBatteryMetrics.getSystemMetricsCollector(
                    "DeviceMetrics", DeviceStatCollection.class);
            if (bleMetrics != null) {
                bleMetrics.setEnable(false);
            }
        }
    }

    /**
     * Reads any key from the same group on each call, with no caching.
     */
    public static double getDouble(String key, double defaultValue) {
        double value = NConfigUtil.get(configGroup, key, defaultValue);
        return value;
    }



}
