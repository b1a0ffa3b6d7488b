/*
 * Minimal collect task: both CollectTask methods are native and the class keeps no Java state, so
 * its whole behaviour comes from the library loaded in the static block.
 */
package me.ele.paganini.core.collect.environment.system;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import me.ele.paganini.core.data.DataSink;
import me.ele.paganini.core.collect.CollectTask;

public class SimpleCollector implements CollectTask {


    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    @Override
    public native int collect(Context context, DataSink sink);

    @Override
    public native String getName();



}
