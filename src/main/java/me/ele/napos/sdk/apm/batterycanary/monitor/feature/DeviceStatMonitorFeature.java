package me.ele.napos.sdk.apm.batterycanary.monitor.feature;

import android.content.Context;

import me.ele.napos.sdk.apm.batterycanary.utils.BatteryCanaryUtil;

/**
 * Device state readings: the battery temperature.
 */
public class DeviceStatMonitorFeature extends AbsMonitorFeature {

    public BatteryTmpSnapshot currentBatteryTemperature(Context context) {
        return new BatteryTmpSnapshot(BatteryCanaryUtil.getBatteryTemperature(context));
    }

    public static class BatteryTmpSnapshot extends Snapshot<BatteryTmpSnapshot> {
        /**
         * Tenths of a degree Celsius.
         */
        public final DigitEntry<Integer> temp;

        BatteryTmpSnapshot(int temp) {
            this.temp = new DigitEntry<>(temp);
        }

        @Override
        public Delta<BatteryTmpSnapshot> diff(BatteryTmpSnapshot bgn) {
            return new Delta<BatteryTmpSnapshot>(bgn, this) {
                @Override
                protected BatteryTmpSnapshot computeDelta() {
                    return new BatteryTmpSnapshot(end.temp.get() - bgn.temp.get());
                }
            };
        }
    }
}
