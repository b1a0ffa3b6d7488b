/*
 * Memory collect task whose total and available memory reads return long values and whose private
 * readMemInfo returns a String, all native and each taking a Context.
 */
package me.ele.paganini.core.collect.hardware;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import me.ele.paganini.core.data.DataSink;
import me.ele.paganini.core.collect.CollectTask;

public class MemoryCollector implements CollectTask {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    @Override
    public native int collect(Context context, DataSink sink);

    @Override
    public native String getName();

    public native long getTotalMemory(Context context);

    public native long getAvailableMemory(Context context);

    private native String readMemInfo(Context context);
}
