/*
 * Collect task that, when feature switch 17 is on, gets the shared SensorSampler and writes its
 * data to the sink under key Cd1, then returns 10 * 1000 whether or not the switch is on.
 */
package me.ele.paganini.core.collect.environment.sensor;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import me.ele.paganini.core.FeatureSwitch;
import me.ele.paganini.core.collect.CollectTask;
import me.ele.paganini.core.data.DataSink;

/**
 * 传感器采集
 */
public class SensorCollector implements CollectTask {

    @Override
    public native String getName();

    private SensorSampler sensorSampler = null;

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    @Override
    public int collect(Context context, DataSink sink) {
        if(FeatureSwitch.isEnabled(17)) {
            try {
                sensorSampler = SensorSampler.getInstance(context);
                sink.put("Cd1", sensorSampler.getData());
            } catch (Exception e) {
                // Any Exception, including one from getting the sampler, is written under the same
                // Cd1 key as its toString text, so with the switch on the key is written on both
                // paths.
                sink.put("Cd1", e.toString());
            }
        }
        // Returned on every path: 10 * 1000 = 10000.
        return 10 * 1000;
    }
}
