/*
 * Turns the change in sensor usage since the last computed snapshot into an estimated charge and a
 * JSON breakdown written into the slipper. Each run takes a fresh snapshot from the collector,
 * diffs it against lastSnapshot, then stores the new snapshot so the next run covers only the
 * following interval.
 */
package me.ele.supply.battery.metrics.sensor;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ele.supply.battery.metrics.core.NBatterySlipper;
import me.ele.supply.battery.metrics.core.SystemMetricsCalculator;
import me.ele.supply.battery.metrics.sensor.model.SensorMetricsModel;
import me.ele.supply.battery.profile.NPowerProfileProxy;
import me.ele.supply.battery.util.NBatteryLog;

public class SensorMetricsCalculator extends SystemMetricsCalculator<SensorMetricsCollector, SensorMetrics> {

    @Override
    public void calculatorPower(NBatterySlipper slipper, SensorMetricsCollector slot) {
        if (mTurnOn && slot != null) {
            SensorMetrics snapshot;
            SensorMetrics diff;
            double totalPower = 0;
            JSONArray jsonArray = new JSONArray();

            snapshot = slot.getSnapshot();
            // Returning here leaves lastSnapshot unchanged, so the next diff spans the skipped
            // interval too.
            if (snapshot == null) {
                return;
            }
            diff = snapshot.diff(lastSnapshot);
            for (SensorMetricsModel model : diff.list) {
                // Types with no registrations and no duration in this interval are left out of
                // both the JSON and the total.
                if (model.count == 0 && model.durationMs == 0) {
                    continue;
                }

                double current = model.durationMs * NPowerProfileProxy.getSensorPower(model.typeString);
                totalPower += current;
                JSONObject jo = new JSONObject();
                jo.put("name", model.typeString);
                jo.put("count", model.count);
                jo.put("durationMs", model.durationMs);
                jo.put("power", current);
                jsonArray.add(jo);
            }
            slipper.sensorString = jsonArray.toString();
            // Dividing by 3,600,000 ms per hour turns the duration-weighted sum into hours; for
            // example 1,800,000 ms at a power of 2 gives 1.
            slipper.sensorPowerMah = totalPower / (60 * 60 * 1000);
            slipper.addCallStack("sensor", diff.stackList);
            NBatteryLog.d(slot.getTag(), "powerMah=" + slipper.sensorPowerMah + ",sensorString=" + slipper.sensorString);
            lastSnapshot = snapshot;
            diffSnapshot = diff;
        }
    }
}
