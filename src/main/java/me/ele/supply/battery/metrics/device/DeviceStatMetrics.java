/*
 * Holds one snapshot of device-state totals and battery readings, and subtracts an earlier
 * snapshot to get interval values. Durations and inc fields are differenced, while cur fields
 * carry the newer reading as it is.
 */
package me.ele.supply.battery.metrics.device;

import me.ele.supply.battery.metrics.core.SystemMetrics;

/**
 * 类描述：设备状态（充电、亮屏、电池）指标实体类
 */

public class DeviceStatMetrics extends SystemMetrics<DeviceStatMetrics> {
    public long powerConnectedDurationMs;//充电期间
    public long powerDisConnectedDurationMs;//未充电期间
    public long screenOnDurationMs;//屏幕亮屏期间
    public long screenOffDurationMs;//屏幕息屏期间
    public long incBatteryLevel; // 电池电量增量百分比
    public long incBatteryTemperature; // 电池温度增量

    public long curBatteryLevel; // 当前电池电量百分比
    public long curBatteryTemperature; // 当前电池温度

    @Override
    public DeviceStatMetrics diff(DeviceStatMetrics other) {
        // With no earlier snapshot, this same object is returned rather than a copy.
        if (other == null) {
            return this;
        } else {
            DeviceStatMetrics diff = new DeviceStatMetrics();
            diff.powerConnectedDurationMs = powerConnectedDurationMs - other.powerConnectedDurationMs;
            diff.powerDisConnectedDurationMs = powerDisConnectedDurationMs - other.powerDisConnectedDurationMs;
            diff.screenOnDurationMs = screenOnDurationMs - other.screenOnDurationMs;
            diff.screenOffDurationMs = screenOffDurationMs - other.screenOffDurationMs;
            // Snapshots built by DeviceStatCollection set only the cur fields, so their inc fields
            // stay 0 and these differences are 0 unless the setters below were used.
            diff.incBatteryLevel = incBatteryLevel - other.incBatteryLevel;
            diff.incBatteryTemperature = incBatteryTemperature - other.incBatteryTemperature;
            diff.curBatteryLevel = curBatteryLevel;
            diff.curBatteryTemperature = curBatteryTemperature;
            return diff;
        }
    }

    /**
     * Sets both the current and the inc level to one absolute reading, which diff later turns into
     * a change, e.g. 80 then 75 gives -5.
     */
    public void setBatteryLevel(long batteryLevel) {
        curBatteryLevel = batteryLevel;
        incBatteryLevel = batteryLevel;
    }

    /**
     * Works like setBatteryLevel, so diff turns successive temperature readings into a change
     * between them.
     */
    public void setBatteryTemperature(long batteryTemperature) {
        curBatteryTemperature = batteryTemperature;
        incBatteryTemperature = batteryTemperature;
    }
}
