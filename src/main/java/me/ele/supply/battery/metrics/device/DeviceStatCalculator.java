/*
 * Turns successive device-state snapshots into per-interval values on a slipper record, and
 * estimates screen energy from screen-on time. Each call diffs the collector's current snapshot
 * against the stored baseline, then makes the current snapshot the new baseline, so calls must
 * come in order. When there is no baseline, diff returns the current snapshot unchanged and the
 * totals are reported as they stand.
 */
package me.ele.supply.battery.metrics.device;

import me.ele.supply.battery.metrics.NBatteryMetricsCore;
import me.ele.supply.battery.metrics.core.NBatterySlipper;
import me.ele.supply.battery.metrics.core.SystemMetricsCalculator;
import me.ele.supply.battery.profile.NPowerProfileProxy;
import me.ele.supply.battery.util.NBatteryLog;

/**
 * 类描述：设备状态（充电、亮屏、电池）指标计算
 */
public class DeviceStatCalculator extends SystemMetricsCalculator<DeviceStatCollection, DeviceStatMetrics> {
    /**
     * Screen-on current in mA, read once at construction and used for the milliamp-hour estimate
     * below.
     */
    private final double screenOnPowerMa;//屏幕亮屏电流

    public DeviceStatCalculator() {
        screenOnPowerMa = NPowerProfileProxy.getScreenOn();
        NBatteryLog.d("DeviceMetrics", "screenOnPowerMa:" + screenOnPowerMa);
    }

    @Override
    public void calculatorPower(NBatterySlipper slipper, DeviceStatCollection collection) {
        // Does nothing while turned off or without a collector, leaving the slipper and the
        // baseline untouched.
        if (!mTurnOn || collection == null) {
            return;
        }
        DeviceStatMetrics currentSnapshot = collection.getSnapshot();
        if (currentSnapshot == null) {
            return;
        }
        DeviceStatMetrics diffSnapshot = currentSnapshot.diff(lastSnapshot);
        //充电总时间间隔
        slipper.powerConnectedDurationMs = diffSnapshot.powerConnectedDurationMs;
        //没充电总时间间隔
        slipper.powerDisConnectedDurationMs = diffSnapshot.powerDisConnectedDurationMs;
        //屏幕亮的时长
        slipper.screenOnDurationMs = diffSnapshot.screenOnDurationMs;
        //屏幕息屏的时长
        slipper.screenOffDurationMs = diffSnapshot.screenOffDurationMs;
        //电量增量
        slipper.incBatteryLevel = diffSnapshot.incBatteryLevel;
        //温度增量
        slipper.incBatteryTemperature = diffSnapshot.incBatteryTemperature;
        //当前电量情况
        slipper.curBatteryLevel = diffSnapshot.curBatteryLevel;
        //当前温度情况
        slipper.curBatteryTemperature = diffSnapshot.curBatteryTemperature;
        // The foreground flag can be null, and only an explicit true counts; otherwise
        // screenPowerMah keeps whatever the slipper already held. The energy is ms times mA over
        // 3,600,000, e.g. 1,800,000 ms at 200 mA gives 100 mAh.
        Boolean isFg = NBatteryMetricsCore.getInstance().getPreFg();
        // 仅在前台时统计屏幕耗电
        if (isFg != null && isFg) {
            //统计屏幕电量=屏幕亮屏时长*屏幕亮屏电流
            slipper.screenPowerMah = diffSnapshot.screenOnDurationMs * screenOnPowerMa
                    / (3600 * 1000);
        }
        NBatteryLog.d(collection.getTag(),
                "powerConnectedDurationMs=" + slipper.powerConnectedDurationMs + ",powerDisConnectedDurationMs=" + slipper.powerDisConnectedDurationMs + ",screenOnDurationMs=" + slipper.screenOnDurationMs + ",screenOffDurationMs=" + slipper.screenOffDurationMs + ",incBatteryLevel=" + slipper.incBatteryLevel + ",incBatteryTemperature=" + slipper.incBatteryTemperature + ",curBatteryLevel=" + slipper.curBatteryLevel + ",curBatteryTemperature=" + slipper.curBatteryTemperature + ",screenPowerMah=" + slipper.screenPowerMah);
        // The baseline advances only after a full diff, so the next call measures from this point;
        // the diff is also kept for later reads.
        lastSnapshot = currentSnapshot;
        this.diffSnapshot = diffSnapshot;
    }
}
