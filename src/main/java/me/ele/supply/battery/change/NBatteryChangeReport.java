/*
 * Compares successive battery readings against one stored baseline and reports a drain rate each
 * time the charge level falls. Readings arrive from the broadcast receiver through
 * updateForBatteryChange and from foreground/background switches through updateAppFB, and both
 * paths go through trackChange. A rise or an unchanged level only refreshes the baseline, while a
 * drop turns the lost fraction, the profile's battery capacity and the elapsed time into an hourly
 * rate and a time per level step. These values are logged with the baseline's state under
 * "supply_battery", and nothing happens unless the track switch is on and the power profile has a
 * valid capacity.
 */
package me.ele.supply.battery.change;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

import me.ele.supply.battery.profile.NPowerProfile;
import me.ele.supply.battery.util.NBatteryInfo;
import me.ele.supply.battery.util.NBatteryLog;
import me.ele.supply.battery.util.NBatterySwitch;
import me.ele.wp.apfanswers.APFAnswers;

/**
 * 电量监控上报类
 *
 */
public class NBatteryChangeReport {

    private static final String TAG = "NBatteryChangeReport";
    /**
     * 1 hour
     */
    private static final long REPORT_INTERVAL = 60 * 60 * 1000;

    /**
     * Baseline reading; its time is when its current level was first seen, because updateModel
     * only moves the time when the level changes.
     */
    private NBatteryChangeModel lastModel;

    /**
     * Set only after the snapshot is tracked, so a report triggered by a switch still carries the
     * state from before that switch.
     */
    private boolean appInBackground = false;

    private static class Holder {
        static NBatteryChangeReport sInstance = new NBatteryChangeReport();
    }

    public static NBatteryChangeReport getInstance() {
        return Holder.sInstance;
    }

    private NBatteryChangeReport() {
    }

    public void updateForBatteryChange(NBatteryChangeModel model) {
        trackChange(model);
    }

    public void updateAppFB(Context context, boolean isInBackground) {
        // A null receiver with this filter returns the current sticky battery intent without
        // registering anything, and the result can be null.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent != null) {
            NBatteryChangeModel model = new NBatteryChangeModel();
            model.handleIntent(intent);
            trackChange(model);
        }
        appInBackground = isInBackground;
    }

    private void trackChange(NBatteryChangeModel model) {
        if (!isTrackable()) {
            return;
        }
        // The first trackable reading only becomes the baseline; nothing is reported.
        if (lastModel == null) {
            lastModel = model;
        } else {
            // Equal or higher levels, for example while charging, refresh the baseline without a
            // report; with an equal level the baseline time stays put.
            if (model.level - lastModel.level >= 0) {
                lastModel.updateModel(model);
                return;
            }
            // Fraction of the full scale lost, for example 80 to 78 on a scale of 100 gives 0.02.
            // This is float division, so a scale of 0 yields Infinity rather than throwing.
            float value = (float) (lastModel.level - model.level) / model.scale;
            NPowerProfile instance = NPowerProfile.getInstance();
            if (instance == null) {
                NBatteryLog.d(TAG, "report fail, NPowerProfile instance = null");
            } else {
                double capacity = instance.getBatteryCapacity();

                // 实时功耗，单位mAh
                double mAh = value * capacity / (model.time - lastModel.time) * (60 * 60 * 1000);
                // 时长，单位s
                long duration = (lastModel.time - model.time) / (model.level - lastModel.level) / 1000;

                // Failures while reporting are caught so that the baseline below is still
                // advanced.
                try {
                    trackMonitor(mAh, duration, capacity);
                } catch (Throwable e) {
                    e.printStackTrace();
                    NBatteryLog.e(TAG, "track error", e);
                }
            }
            // The level has changed, so the baseline time moves too and the next drop is measured
            // from this reading.
            lastModel.updateModel(model);
        }
    }

    /**
     * While this returns false, readings are dropped and any existing baseline is left exactly as
     * it was.
     */
    private boolean isTrackable() {
        if (!NBatterySwitch.enableBatteryTrack()) {
            return false;
        }
        NPowerProfile instance = NPowerProfile.getInstance();
        if (instance == null) {
            NBatteryLog.d(TAG, "report fail, NPowerProfile instance = null");
            return false;
        } else if (!instance.isCapacityValid()) {
            NBatteryLog.d(TAG, "report fail, instance.isCapacityValid() = false");
            return false;
        }
        return true;
    }

    /**
     * Called before the baseline is advanced, so status, level and the other state fields describe
     * the previous reading. The rate and capacity are truncated to int, and trust is true only
     * while the hourly rate does not exceed the full capacity.
     */
    private void trackMonitor(double realTimeMah, long duration, double capacity) {
        if (lastModel == null) {
            return;
        }
        HashMap<String, Number> integers = new HashMap<>();
        integers.put("mAh", (int) realTimeMah);
        integers.put("capacity", (int) capacity);
        // Level as a percent, for example 78 on a scale of 100 gives 78; a scale of 0 reports the
        // raw level instead.
        integers.put("level", lastModel.scale == 0 ? lastModel.level : (int) (lastModel.level * 1.0f / lastModel.scale * 100));
        integers.put("duration", duration);

        HashMap<String, String> others = new HashMap<>();
        others.put("status", NBatteryInfo.getBatteryStatus(lastModel.batteryStatus));
        others.put("plugged", NBatteryInfo.getBatteryPlugged(lastModel.batteryPlugged));
        others.put("health", NBatteryInfo.getBatteryHealth(lastModel.batteryHealth));
        others.put("batteryLow", lastModel.batteryLow);
        others.put("appRunning", appInBackground ? "后台" : "前台");
        others.put("trust", String.valueOf(realTimeMah <= capacity));

        HashMap<String, Object> objects = new HashMap<>();
        objects.put("temperature", NBatteryInfo.getBatteryTemperature(lastModel.batteryTemperature));
        objects.put("voltage", NBatteryInfo.getBatteryVoltage(lastModel.batteryVoltage));
        objects.put("maxChargingVoltage", lastModel.maxChargingVoltage);
        objects.put("maxChargingCurrent", lastModel.maxChargingCurrent);
        objects.put("technology", lastModel.technology);

        APFAnswers.getDefaultInstance().logCustom("supply_battery",
                integers, others, objects);

        NBatteryLog.d(TAG, "trackMonitor", integers, others, objects);
    }
}
