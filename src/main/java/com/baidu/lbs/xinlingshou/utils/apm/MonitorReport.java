/*
 * Singleton that passes React Native monitor samples to AppMonitor. Each call turns the dimension
 * and measure ReadableMaps into AppMonitor sets, registers the monitor point the first time its
 * name is seen, and then commits one sample.
 */
package com.baidu.lbs.xinlingshou.utils.apm;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

import java.util.HashSet;
import java.util.Set;

public class MonitorReport {
    private static transient IpChange $ipChange;

    /**
     * Names of points already registered with AppMonitor. The key is the point name alone, so the
     * same name under another module is not registered again.
     */
    private Set<String> registeredPoints;

    private MonitorReport() {
        registeredPoints = new HashSet<>();
    }

    public static MonitorReport getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1396019406")) {
            return (MonitorReport) change.ipc$dispatch("-1396019406", new Object[0]);
        }
        return InnerHolder.instance;
    }

    /**
     * The instance is created when InnerHolder is first loaded, on the first getInstance call, and
     * JVM class initialization makes this happen only once.
     */
    private static class InnerHolder {
        private static final MonitorReport instance = new MonitorReport();
    }

    public void monitorCommit(String module, String monitorPoint, ReadableMap dimensions, ReadableMap measures) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "340396249")) {
            change.ipc$dispatch("340396249", new Object[]{this, module, monitorPoint, dimensions, measures});
            return;
        }
        DimensionSet dimensionSet = DimensionSet.create();
        DimensionValueSet dimensionValueSet = DimensionValueSet.create();
        // Dimensions are optional; when they are null, the sample goes out with empty dimension
        // sets. Each value is read with getString.
        if (dimensions != null) {
            ReadableMapKeySetIterator dimensionKeys = dimensions.keySetIterator();
            while (dimensionKeys.hasNextKey()) {
                String name = dimensionKeys.nextKey();
                dimensionSet.addDimension(name);
                dimensionValueSet.setValue(name, dimensions.getString(name));
            }
        }
        // measures must not be null. Every key is declared as a measure, but only Number entries
        // get a value, so a string or boolean key is declared with no value.
        ReadableMapKeySetIterator measureKeys = measures.keySetIterator();
        MeasureSet measureSet = MeasureSet.create();
        MeasureValueSet measureValueSet = MeasureValueSet.create();
        while (measureKeys.hasNextKey()) {
            String name2 = measureKeys.nextKey();
            measureSet.addMeasure(name2);
            ReadableType type = measures.getType(name2);
            if (type == ReadableType.Number) {
                measureValueSet.setValue(name2, measures.getDouble(name2));
            }
        }
        // Registration uses the keys from the first call for a point. Later calls with other keys
        // commit against that first schema without registering again.
        if (!registeredPoints.contains(monitorPoint)) {
            AppMonitor.register(module, monitorPoint, measureSet, dimensionSet);
            registeredPoints.add(monitorPoint);
        }
        AppMonitor.Stat.commit(module, monitorPoint, dimensionValueSet, measureValueSet);
    }
}
