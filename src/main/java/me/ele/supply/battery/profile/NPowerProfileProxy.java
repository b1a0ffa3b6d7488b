/*
 * Supplies per-component current values for power estimates, starting from the device power
 * profile. Values that fall outside expected bounds are replaced with remotely configured ones.
 * Each getter names a profile key with a lower bound, an upper bound and a fallback. getPower and
 * getSensorPower resolve single values through resolvePower, and getPowerArrAvg averages array
 * entries. Both bounds can be overridden by configuration keys formed by adding .min or .max to
 * the profile key.
 */
package me.ele.supply.battery.profile;

import me.ele.supply.battery.util.NBatterySwitch;

public class NPowerProfileProxy {
    private static final String MIN_SUFFIX = ".min";
    private static final String MAX_SUFFIX = ".max";
    private static final double SMALLEST_POSITIVE = Double.MIN_VALUE;
    private static final double LARGEST_POWER = Double.MAX_VALUE;
    public static double getGpsOn() {
        return getPower("gps.on", 10, Double.MAX_VALUE, 50);
    }

    public static double getRadioScanning() {
        return getPower("radio.scanning", 0, Double.MAX_VALUE, 1.2);
    }

    public static double getWifiScan() {
        // For example, with the profile disabled the reading is 0, which is at or below 40. With
        // the check on, the configured wifi.scan value is used, with 79 passed as fallback.
        return getPower("wifi.scan", 40, 250, 79);
    }

    public static double getBluetoothRx() {
        return getPower("bluetooth.controller.rx", 50, Double.MAX_VALUE, 50);
    }

    public static double getBluetoothTx() {
        return getPower("bluetooth.controller.tx", 50, Double.MAX_VALUE, 50);
    }

    public static double getCamera() {
        return getPower("camera.avg", 100, Double.MAX_VALUE, 558);
    }

    public static double getRadioActive() {
        return getPower("radio.active", 49, 400, 179);
    }

    public static double getModemControllerRx() {
        return getPower("modem.controller.rx", 50, Double.MAX_VALUE, 121);
    }

    public static double getModemControllerTx() {
        return getPowerArrAvg("modem.controller.tx", 50, Double.MAX_VALUE, 183);
    }

    public static double getWifiActive() {
        return getPower("wifi.active", 20, 400, 166);
    }

    public static double getWifiControllerRx() {
        return getPower("wifi.controller.rx", 30, 400, 122);
    }

    public static double getWifiControllerTx() {
        return getPower("wifi.controller.tx", 30, 400, 212);
    }

    public static double getCpuActive() {
        return getPower("cpu.active", 5, Double.MAX_VALUE, 20);
    }

    public static double getCpuIdle() {
        return getPower("cpu.idle", 3, Double.MAX_VALUE, 7);
    }

    public static double getRadioOn() {
        // radio.on 为数组，取平均值
        return getPowerArrAvg("radio.on", 0, Double.MAX_VALUE, 3.75);
    }

    public static double getWifiOn() {
        return getPower("wifi.on", 0, Double.MAX_VALUE, 2);
    }

    public static double getScreenOn() {
        return getPower("screen.on", 0, Double.MAX_VALUE, 100);
    }

    public static double getSensorPower(String sensorName) {
        double ret = NSensorProfile.getInstance().getAveragePower(sensorName);
        // The sensor's own reading also serves as the fallback passed to the configuration lookup.
        return resolvePower(sensorName, 0, Double.MAX_VALUE, ret, ret);
    }

    public static double getPower(final String key, double min, double max, double default_value) {
        // When the profile cannot be used the reading is 0, which falls below any positive lower
        // bound.
        double avg = NPowerProfile.enableUse() ? NPowerProfile.getInstance().getAveragePower(key) : 0;
        return resolvePower(key, min, max, default_value, avg);
    }

    private static double resolvePower(final String key, double min, double max, double default_value, double avg) {
        // 先使用PowerProfile的value
        // 如果该value在min和max之间不合理就使用远程配置的值
        min = resolveBound(key + MIN_SUFFIX, min);
        max = resolveBound(key + MAX_SUFFIX, max);
        // Bounds are exclusive, so a reading equal to min or max counts as out of range. With the
        // check off, the raw reading is returned even if it is out of range.
        if (NBatterySwitch.openProfileCheck && (avg <= min || avg >= max)) {
            double value = NBatterySwitch.getDouble(key, default_value);
            // A configured -1 means keep the profile reading.
            if (value != -1) {
                return value;
            }
        }
        return avg;
    }

    public static double getPowerArrAvg(final String key, double min, double max, double default_value) {
        Double[] array = null;
        if (NPowerProfile.enableUse()) {
            // Array values are read only when the profile is usable; otherwise the array stays
            // null and the average starts at 0.
            array = NPowerProfile.getInstance().getPowerArrayMap(key);
        }
        min = resolveBound(key + MIN_SUFFIX, min);
        max = resolveBound(key + MAX_SUFFIX, max);

        double avg = 0.0d;
        // Unlike getPower, with the check off the array is not averaged and 0.0 is returned.
        if (NBatterySwitch.openProfileCheck) {
            if (array != null) {
                for (Double item : array) {
                    avg += item;
                }
                avg /= array.length;
            }
            if (avg <= min || avg >= max) {
                double value = NBatterySwitch.getDouble(key, default_value);
                if (value != -1) {
                    avg = value;
                }
            }
        }
        return avg;
    }

    private static double resolveBound(String configKey, double defaultValue) {
        // Without the threshold check, the hard-coded bound is used as is.
        if (NBatterySwitch.openProfileThresholdCheck) {
            return NBatterySwitch.getDouble(configKey, defaultValue);
        }
        return defaultValue;
    }

}
