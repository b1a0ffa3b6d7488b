/*
 * Tracks sensor listener registrations per sensor type and reports their usage. Register and
 * unregister calls, gated by isEnable, go to one SensorUseModel per string type, created on the
 * first registration of that type and never removed from the map here. getSnapshot copies each
 * model's count and total duration into a SensorMetrics that the calculator diffs, and
 * onBackgroundCheck reads the same models to report listeners that are still registered.
 */
package me.ele.supply.battery.metrics.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.supply.battery.metrics.core.SystemMetricsCollector;
import me.ele.supply.battery.metrics.sensor.model.SensorMetricsModel;
import me.ele.supply.battery.metrics.sensor.model.SensorUseModel;
import me.ele.supply.battery.util.NBatteryLog;

public class SensorMetricsCollector extends SystemMetricsCollector<SensorMetrics> {

    /**
     * Keyed by Sensor.getStringType(), so two sensors of the same type share one record.
     */
    private final Map<String, SensorUseModel> useModels = new ConcurrentHashMap<>();

    @Override
    public SensorMetrics getSnapshot() {
        SensorMetrics sensorMetrics = new SensorMetrics();
        SensorMetricsModel model;
        for (Map.Entry<String, SensorUseModel> useModel : useModels.entrySet()) {
            SensorUseModel sensorUseModel = useModel.getValue();
            model = new SensorMetricsModel(sensorUseModel.typeString, sensorUseModel.typeInt);
            model.count = sensorUseModel.count;
            // Count and duration are copied as they stand now, so later registrations do not
            // change an already returned snapshot.
            model.durationMs = sensorUseModel.getTotalDuration();
            sensorMetrics.list.add(model);
            recordStack(sensorMetrics);
        }
        return sensorMetrics;
    }

    /**
     * @see android.hardware.SensorManager#registerListener(SensorEventListener, Sensor, int)
     */
    public void registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs) {
        // With collection disabled the call is ignored, so nothing from that time is counted
        // afterwards.
        if (!isEnable()) {
            return;
        }
        startListening(listener, sensor, samplingPeriodUs);
    }

    private void startListening(SensorEventListener listener, Sensor sensor, int samplingPeriodUs) {
        final String sensorType = sensor.getStringType();
        // The caller's stack is captured once and used both for the log and for the record stack,
        // stored as the type, then "*#*", then the stack.
        String methodCallStack = getMethodCallStack();
        logMethodCall(sensorType + " registerListener PeriodUs:" + samplingPeriodUs, methodCallStack);
        addRecordStack(sensorType + "*#*" + methodCallStack);
        SensorUseModel sensorUseModel;
        // The lock makes the check-then-put step atomic, so two threads registering the same new
        // type cannot each create a record and lose one of the listeners.
        synchronized (useModels) {
            if (!useModels.containsKey(sensorType)) {
                sensorUseModel = new SensorUseModel(sensor);
                useModels.put(sensorType, sensorUseModel);
            } else {
                sensorUseModel = useModels.get(sensorType);
            }
        }
        sensorUseModel.registerListener(listener, methodCallStack);
    }

    /**
     * @see android.hardware.SensorManager#unregisterListener(SensorEventListener, Sensor)
     */
    public void unregisterListener(SensorEventListener listener, Sensor sensor) {
        if (!isEnable()) {
            return;
        }
        stopListening(listener, sensor);
    }

    // A null sensor removes the listener from every sensor type.
    private void stopListening(SensorEventListener listener, Sensor sensor) {
        logMethodCall("unregisterListener", getMethodCallStack());
        // Unregistering from a sensor type that was never registered does nothing.
        if (sensor != null) {
            SensorUseModel sensorUseModel = useModels.get(sensor.getStringType());
            if (sensorUseModel != null) {
                sensorUseModel.unregisterListener(listener);
            }
        } else {
            for (Map.Entry<String, SensorUseModel> useModel : useModels.entrySet()) {
                useModel.getValue().unregisterListener(listener);
            }
        }
    }

    @Override
    public void onBackgroundCheck(Map<String, Object> data) {
        List<String> sensors = new ArrayList<>();
        // Every stack left in a model's listenerStackMap is reported, one for each entry still
        // held.
        for (Map.Entry<String, SensorUseModel> entry : useModels.entrySet()) {
            for (Map.Entry<Integer, String> lister : entry.getValue().listenerStackMap.entrySet()) {
                sensors.add(lister.getValue());
                NBatteryLog.d(getTag(), "onBackgroundCheck stack==>" + entry.getValue());
            }
        }

        // The sensor key is added only when at least one stack was found, so with no listeners
        // held the map is left untouched.
        if (sensors.size() > 0) {
            data.put("sensor", sensors);
        }
    }

    /**
     * Same string SensorMetricsHelper passes when looking up this collector.
     */
    @Override
    public String getTag() {
        return "SensorMetrics";
    }
}
