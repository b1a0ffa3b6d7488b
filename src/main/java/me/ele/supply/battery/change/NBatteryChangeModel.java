/*
 * Holds one snapshot of the battery state read from a battery-changed intent, plus the boot-clock
 * time at which the current charge level was first seen. handleIntent fills a fresh model from an
 * intent, and updateModel copies a newer model into an existing one while keeping the older
 * timestamp as long as the level has not changed.
 */
package me.ele.supply.battery.change;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;

import me.ele.supply.battery.util.NBatteryInfo;

/**
 * 电量变化model
 *
 */
public class NBatteryChangeModel {

    /**
     * 设备健康程度
     */
    int batteryHealth;

    /**
     * 设备充电状态
     */
    int batteryStatus;

    /**
     * 充电方式
     */
    int batteryPlugged;

    /**
     * 当前电池容量
     */
    int level;

    /**
     * 电池容量最大值
     */
    int scale;

    /**
     * 电池温度
     */
    int batteryTemperature;

    /**
     * 电池电压
     */
    int batteryVoltage;

    /**
     * 电池低电量
     */
    String batteryLow;

    /**
     * 最大充电电流
     */
    int maxChargingCurrent;

    /**
     * 最大充电电压
     */
    int maxChargingVoltage;

    /**
     * 电池类型
     */
    String technology;

    /**
     * 当前记录时间，这里使用开机至今的毫秒数
     */
    long time;

    /**
     * A null intent leaves every field as it was; any absent integer extra reads as 0, and time is
     * stamped from the boot clock at the moment of reading.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        batteryHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        batteryPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

        batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        batteryVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        // The low-battery extra is only read on Android P and newer; older versions store the
        // literal "default" instead.
        batteryLow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                NBatteryInfo.getBatteryLow(intent.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false))
                : "default";
        // These two extras are looked up by raw key strings and fall back to 0 when the intent
        // does not carry them.
        maxChargingCurrent = intent.getIntExtra("max_charging_current", 0);
        maxChargingVoltage = intent.getIntExtra("max_charging_voltage", 0);
        technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        time = SystemClock.elapsedRealtime();
    }

    /**
     * Time moves only when the level differs, so it marks when the current level first appeared: a
     * model at level 80 stamped 1000 keeps 1000 after an update with level 80 at 5000, but takes
     * 9000 after an update with level 79 at 9000. The argument must not be null.
     */
    public void updateModel(NBatteryChangeModel model) {
        if (level != model.level) {
            time = model.time;
        }

        batteryHealth = model.batteryHealth;
        batteryStatus = model.batteryStatus;
        batteryPlugged = model.batteryPlugged;

        level = model.level;
        scale = model.scale;

        batteryTemperature = model.batteryTemperature;
        batteryVoltage = model.batteryVoltage;
        batteryLow = model.batteryLow;
        maxChargingCurrent = model.maxChargingCurrent;
        maxChargingVoltage = model.maxChargingVoltage;
        technology = model.technology;
    }
}
