/*
 * Holds one usage record per sensor type (registration count and duration) and computes the
 * difference between two such snapshots, which the calculator turns into per-interval usage.
 */
package me.ele.supply.battery.metrics.sensor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.ele.supply.battery.metrics.core.SystemMetrics;
import me.ele.supply.battery.metrics.sensor.model.SensorMetricsModel;

public class SensorMetrics extends SystemMetrics<SensorMetrics> {

    public List<SensorMetricsModel> list = new ArrayList<>();

    /**
     * Subtracts the earlier snapshot's values from this one by matching typeString; a null earlier
     * snapshot returns this same object, not a copy.
     */
    @Override
    public SensorMetrics diff(SensorMetrics metrics) {
        if (metrics == null) {
            return this;
        } else {
            SensorMetrics sensorMetrics = new SensorMetrics();

            for (SensorMetricsModel latestModel : list) {
                SensorMetricsModel checkPointModel = null;
                for (SensorMetricsModel cmapRecord : metrics.list) {
                    // Example: this snapshot has count 5 and 3000 ms for a type and the earlier
                    // one has 2 and 1000 ms, giving 3 and 2000 ms.
                    if (TextUtils.equals(latestModel.typeString, cmapRecord.typeString)) {
                        checkPointModel = new SensorMetricsModel(latestModel.typeString, latestModel.typeInt);
                        checkPointModel.count = latestModel.count - cmapRecord.count;
                        checkPointModel.durationMs = latestModel.durationMs - cmapRecord.durationMs;
                        break;
                    }
                }

                // A type absent from the earlier snapshot keeps its full values; types found only
                // in the earlier snapshot are left out of the result.
                if (checkPointModel == null) {
                    checkPointModel = new SensorMetricsModel(latestModel.typeString, latestModel.typeInt);
                    checkPointModel.count = latestModel.count;
                    checkPointModel.durationMs = latestModel.durationMs;
                }

                sensorMetrics.list.add(checkPointModel);
            }
            // The call stacks are taken from this, the later snapshot.
            sensorMetrics.stackList = this.stackList;
            return sensorMetrics;
        }
    }

}
