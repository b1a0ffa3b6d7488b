/*
 * Hardware collect task: collect and getName are native instance methods, while core count,
 * maximum CPU frequency, CPU load and battery temperature are static native reads callable without
 * an instance.
 */
package me.ele.paganini.core.collect.hardware;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import me.ele.paganini.core.data.DataSink;
import me.ele.paganini.core.collect.CollectTask;

public class HardwareCollector implements CollectTask {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    @Override
    public native int collect(Context context, DataSink sink);

    @Override
    public native String getName();

    public static native int getCoreCount(Context context);

    public static native int getCpuMaxFreq();

    public static native float getCpuLoad();

    public static native float getBatteryTemp();

}
