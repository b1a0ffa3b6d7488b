/*
 * Static entry point over the NBatteryMetricsCore singleton. It registers ten calculators and ten
 * collectors under the same ten string keys, then reports the hardware profile and starts the
 * core. It also forwards app state changes (foreground, work status, taking orders and extra
 * parameters) to both the app collector and the core. Calculators are registered by init, but
 * collectors only by a separate call to initMetricsCollector, and both methods check the metrics
 * switch first. Lookups cast whatever is registered under a key to the type the caller asks for.
 */
package me.ele.supply.battery.metrics;

import android.content.Context;

import java.util.Map;

import me.ele.supply.battery.metrics.app.AppMetricsCalculator;
import me.ele.supply.battery.metrics.app.AppMetricsCollector;
import me.ele.supply.battery.metrics.ble.BleMetricsCalculator;
import me.ele.supply.battery.metrics.ble.BleMetricsCollector;
import me.ele.supply.battery.metrics.camera.CameraMetricsCalculator;
import me.ele.supply.battery.metrics.camera.CameraMetricsCollector;
import me.ele.supply.battery.metrics.core.SystemMetricsCalculator;
import me.ele.supply.battery.metrics.core.SystemMetricsCollector;
import me.ele.supply.battery.metrics.cpu.CpuMetricsCalculator;
import me.ele.supply.battery.metrics.cpu.CpuMetricsCollector;
import me.ele.supply.battery.metrics.device.DeviceStatCalculator;
import me.ele.supply.battery.metrics.device.DeviceStatCollection;
import me.ele.supply.battery.metrics.location.LocationMetricsCalculator;
import me.ele.supply.battery.metrics.location.LocationMetricsCollector;
import me.ele.supply.battery.metrics.network.NetworkMetricsCalculator;
import me.ele.supply.battery.metrics.network.NetworkMetricsCollector;
import me.ele.supply.battery.metrics.report.NBatteryMetricsReport;
import me.ele.supply.battery.metrics.sensor.SensorMetricsCalculator;
import me.ele.supply.battery.metrics.sensor.SensorMetricsCollector;
import me.ele.supply.battery.metrics.wakelock.WakeLockMetricsCalculator;
import me.ele.supply.battery.metrics.wakelock.WakeLockMetricsCollector;
import me.ele.supply.battery.metrics.wifi.WifiMetricsCalculator;
import me.ele.supply.battery.metrics.wifi.WifiMetricsCollector;
import me.ele.supply.battery.util.NBatteryLog;
import me.ele.supply.battery.util.NBatterySwitch;

public class NBatteryMetrics {

    private static final String TAG = "NBatteryMetrics";

    // MetricsCalculator名称定义
    public static final String APP_METRICS = "AppMetrics";
    public static final String CPU_METRICS = "CpuMetrics";
    public static final String WIFI_METRICS = "WifiMetrics";
    public static final String NETWORK_METRICS = "NetworkMetrics";
    public static final String DEVICE_METRICS = "DeviceMetrics";
    public static final String BLE_METRICS = "BleMetrics";

    /**
     * Each key is used for both a calculator and a collector registration, and the lookups below
     * use the same keys, so a renamed key must change in all of them.
     */
    public static final String LOCATION_METRICS = "LocationMetrics";
    public static final String CAMERA_METRICS = "CameraMetrics";
    public static final String WAKELOCK_METRICS = "WakeLockMetrics";

    public static final String SENSOR_METRICS = "SensorMetrics";

    /**
     * With the switch off nothing is registered or started. Calculators are added before the core
     * is initialised and started, and collectors are not added here.
     */
    public static void init(Context context) {
        if (!NBatterySwitch.enableMetrics()) {
            NBatteryLog.d(TAG, "init close NBatteryMetrics");
            return;
        }
        initMetricsCalculator(context);
        NBatteryMetricsReport.registerAppMonitor();
        // 硬件profile信息上报
        NBatteryMetricsReport.reportProfile();
        // The core is initialised before it is started.
        NBatteryMetricsCore.getInstance().init(context);
        NBatteryMetricsCore.getInstance().start();
    }


    /**
     * 初始化计算器
     */
    public static void initMetricsCalculator(Context context) {
        // This public method does not check the switch, so calling it directly registers
        // calculators even when metrics are disabled.
        NBatteryMetricsCore.getInstance().addMetricsCalculator(APP_METRICS, new AppMetricsCalculator());
        NBatteryMetricsCore.getInstance().addMetricsCalculator(BLE_METRICS, new BleMetricsCalculator());
        NBatteryMetricsCore.getInstance().addMetricsCalculator(LOCATION_METRICS, new LocationMetricsCalculator());
        NBatteryMetricsCore.getInstance().addMetricsCalculator(WAKELOCK_METRICS, new WakeLockMetricsCalculator());
        NBatteryMetricsCore.getInstance().addMetricsCalculator(CAMERA_METRICS, new CameraMetricsCalculator());
        NBatteryMetricsCore.getInstance().addMetricsCalculator(NETWORK_METRICS, new NetworkMetricsCalculator());
        NBatteryMetricsCore.getInstance().addMetricsCalculator(WIFI_METRICS, new WifiMetricsCalculator());
        NBatteryMetricsCore.getInstance().addMetricsCalculator(CPU_METRICS, new CpuMetricsCalculator());
        NBatteryMetricsCore.getInstance().addMetricsCalculator(SENSOR_METRICS, new SensorMetricsCalculator());
        NBatteryMetricsCore.getInstance().addMetricsCalculator(DEVICE_METRICS, new DeviceStatCalculator());
    }

    /**
     * Only the network and wifi collectors receive the context.
     */
    public static void initMetricsCollector(Context context) {
        if (!NBatterySwitch.enableMetrics()) {
            NBatteryLog.d(TAG, "initMetricsCollector close NBatteryMetrics");
            return;
        }
        NBatteryMetricsCore.getInstance().addMetricsCollector(APP_METRICS, new AppMetricsCollector());
        NBatteryMetricsCore.getInstance().addMetricsCollector(BLE_METRICS, new BleMetricsCollector());
        NBatteryMetricsCore.getInstance().addMetricsCollector(LOCATION_METRICS, new LocationMetricsCollector());
        NBatteryMetricsCore.getInstance().addMetricsCollector(WAKELOCK_METRICS, new WakeLockMetricsCollector());
        NBatteryMetricsCore.getInstance().addMetricsCollector(CAMERA_METRICS, new CameraMetricsCollector());
        NBatteryMetricsCore.getInstance().addMetricsCollector(NETWORK_METRICS, new NetworkMetricsCollector(context));
        NBatteryMetricsCore.getInstance().addMetricsCollector(WIFI_METRICS, new WifiMetricsCollector(context));
        NBatteryMetricsCore.getInstance().addMetricsCollector(CPU_METRICS, new CpuMetricsCollector());
        NBatteryMetricsCore.getInstance().addMetricsCollector(SENSOR_METRICS, new SensorMetricsCollector());
        NBatteryMetricsCore.getInstance().addMetricsCollector(DEVICE_METRICS, new DeviceStatCollection());
    }

    public static void stop() {
        NBatteryMetricsCore.getInstance().stop();
    }


    /**
     * The class argument only fixes the return type; the cast is unchecked, so a mismatched class
     * fails with a ClassCastException where the caller uses the result. This returns null when
     * nothing is registered under the key.
     */
    public static <T> T getSystemMetricsCollector(String key, Class<T> clazz) {
        SystemMetricsCollector collector = NBatteryMetricsCore.getInstance().getSystemMetricsCollector(key);
        if (collector != null) {
            return (T) collector;
        }
        return null;
    }

    public static <T> T getSystemMetricsCalculator(String key, Class<T> clazz) {
        SystemMetricsCalculator calculator = NBatteryMetricsCore.getInstance().getSystemMetricsCalculator(key);
        if (calculator != null) {
            return (T) calculator;
        }
        return null;
    }

    /**
     * Null if init has not run or the switch was off.
     */
    public static AppMetricsCalculator getAppMetricsCalculator() {
        return getSystemMetricsCalculator(APP_METRICS, AppMetricsCalculator.class);
    }

    public static void initAppInfo(boolean isFg, String workStatus, boolean isBeingOrders) {
        // The app collector is null unless initMetricsCollector has run, but the core is updated
        // either way.
        AppMetricsCollector collector = getSystemMetricsCollector(APP_METRICS, AppMetricsCollector.class);
        if (collector != null) {
            collector.updateFg(isFg);
            collector.updateWorkStatus(workStatus);
            collector.updateBeingOrders(isBeingOrders);
        }
        NBatteryMetricsCore.getInstance().initAppInfo(isFg, workStatus, isBeingOrders);
    }

    /**
     * 区分app前台后台
     */
    public static void updateFg(boolean isFg) {
        // Each state update goes to the app collector, if one is registered, and then to the core.
        AppMetricsCollector collector = getSystemMetricsCollector(APP_METRICS, AppMetricsCollector.class);
        if (collector != null) {
            collector.updateFg(isFg);
        }
        NBatteryMetricsCore.getInstance().updateFg(isFg);
    }

    public static void updateWorkStatus(String workStatus) {
        AppMetricsCollector collector = getSystemMetricsCollector(APP_METRICS, AppMetricsCollector.class);
        if (collector != null) {
            collector.updateWorkStatus(workStatus);
        }
        NBatteryMetricsCore.getInstance().updateWorkStatus(workStatus);
    }

    /**
     * app接单状态
     */
    public static void updateBeingOrders(boolean isBeingOrders) {
        AppMetricsCollector collector = getSystemMetricsCollector(APP_METRICS, AppMetricsCollector.class);
        if (collector != null) {
            collector.updateBeingOrders(isBeingOrders);
        }
        NBatteryMetricsCore.getInstance().updateBeingOrders(isBeingOrders);
    }

    /**
     * 更新额外参数并通知核心模块
     */
    public static void updateExtraParams(Map<String, String> extraParams) {
        // Keys are merged into the shared map, with new values replacing old ones, before the core
        // is notified, so the core already sees the new values. A null map makes putAll throw.
        ExtraParams.getInstance().put(extraParams);
        NBatteryMetricsCore.getInstance().onUpdateExtraParams();
    }
}
