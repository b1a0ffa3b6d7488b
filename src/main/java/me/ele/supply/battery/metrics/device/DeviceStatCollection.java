/*
 * Tracks how long the device has spent charging versus on battery, and with the screen on versus
 * off, and reads the current battery level and temperature on demand. Four timers work in pairs,
 * so each system broadcast starts one timer of a pair and stops its partner. Turning on seeds the
 * timers from the present device state and registers the receiver, and turning off unregisters it.
 * getSnapshot reads the running totals without resetting them, so the calculator gets interval
 * values by diffing successive snapshots.
 */
package me.ele.supply.battery.metrics.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import me.ele.supply.battery.NBattery;
import me.ele.supply.battery.metrics.core.SystemMetricsCollector;
import me.ele.supply.battery.util.NBatteryUtil;

/**
 * 类描述：设备状态（充电、亮屏、电池）指标采集
 */
public class DeviceStatCollection extends SystemMetricsCollector<DeviceStatMetrics> {
    /**
     * The four timers are created in init, so init must run before listening starts or any
     * snapshot is taken.
     */
    private DeviceInfo powerConnectedInfo;//充电期间
    private DeviceInfo powerDisConnectedInfo;//未充电期间
    private DeviceInfo screenOnInfo;//屏幕亮屏期间
    private DeviceInfo screenOffInfo;//屏幕息屏期间
    private BroadcastReceiver receiver;

    @Override
    public void init(Context context) {
        super.init(context);
        powerConnectedInfo = new DeviceInfo();
        powerDisConnectedInfo = new DeviceInfo();
        screenOnInfo = new DeviceInfo();
        screenOffInfo = new DeviceInfo();
    }

    /**
     * 开始监听
     * 注册广播用于接受亮屏息屏，充电与未充的广播
     *
     * @param context 上下文
     */
    public void startListening(Context context) {
        if (context == null) {
            return;
        }
        // Seeds both pairs from the present state, because the broadcasts only report changes;
        // without this step the time before the first change would not be counted.
        ensureStackCounts();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);//开屏
        filter.addAction(Intent.ACTION_SCREEN_OFF);//屏幕息屏
        filter.addAction(Intent.ACTION_POWER_CONNECTED);//开始充电
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);//停止充电
        // start and stop return early when already in that state, so a repeated broadcast neither
        // restarts an interval nor counts it twice.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        case Intent.ACTION_SCREEN_ON://屏幕亮屏
                            screenOnInfo.start();
                            screenOffInfo.stop();
                            break;
                        case Intent.ACTION_SCREEN_OFF://屏幕息屏
                            screenOnInfo.stop();
                            screenOffInfo.start();
                            break;
                        case Intent.ACTION_POWER_CONNECTED://充电
                            powerConnectedInfo.start();
                            powerDisConnectedInfo.stop();
                            break;
                        case Intent.ACTION_POWER_DISCONNECTED://未充电
                            powerConnectedInfo.stop();
                            powerDisConnectedInfo.start();
                            break;
                    }
                }
            }
        };
        // The receiver is kept in a field so stopListener can unregister the same instance.
        context.registerReceiver(receiver, filter);
    }

    /**
     * Forces each pair to match the current charging and screen state; a timer that is already
     * running keeps its open interval, because start returns early.
     */
    private void ensureStackCounts() {
        //设置充电状态时间
        boolean isDeviceCharging = NBatteryUtil.isDeviceCharging(NBattery.getContext());
        //设置屏幕状态时间
        boolean isDeviceScreenOn = NBatteryUtil.isDeviceScreenOn(NBattery.getContext());
        if (isDeviceCharging) {
            powerConnectedInfo.start();
            powerDisConnectedInfo.stop();
        } else {
            powerConnectedInfo.stop();
            powerDisConnectedInfo.start();
        }

        if (isDeviceScreenOn) {
            screenOnInfo.start();
            screenOffInfo.stop();
        } else {
            screenOnInfo.stop();
            screenOffInfo.start();
        }
    }

    public void stopListener(Context context) {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onTurnOn() {
        super.onTurnOn();
        startListening(NBattery.getContext());
    }

    @Override
    public void onTurnOff() {
        super.onTurnOff();
        stopListener(NBattery.getContext());
    }

    @Override
    public DeviceStatMetrics getSnapshot() {
        DeviceStatMetrics snapshot = new DeviceStatMetrics();
        snapshot.powerConnectedDurationMs = powerConnectedInfo.getDurationMs();
        snapshot.powerDisConnectedDurationMs = powerDisConnectedInfo.getDurationMs();
        snapshot.screenOnDurationMs = screenOnInfo.getDurationMs();
        snapshot.screenOffDurationMs = screenOffInfo.getDurationMs();
        fillBatteryLevel(snapshot);
        return snapshot;
    }

    private void fillBatteryLevel(DeviceStatMetrics metrics) {
        try {
            // Passing a null receiver with the sticky battery-changed action returns the last
            // broadcast intent without registering anything.
            Intent batteryStatus = NBattery.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryStatus == null) {
                return;
            }

            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            // Scales level to a percent, e.g. level 45 on scale 50 gives 90; a missing or zero
            // scale leaves the raw level.
            metrics.curBatteryLevel = scale != 0 ? (int) ((level * 1.0f / scale) * 100.0f) : level;
            // Stored as the raw extra, which Android reports in tenths of a degree Celsius, or 0
            // if absent.
            metrics.curBatteryTemperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTag() {
        return "DeviceMetrics";
    }
}
