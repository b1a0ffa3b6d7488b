/*
 * Root collect task with static native checks: isRooted answers yes or no, countRootPaths returns
 * a count, and two private helpers check the su command and count apps, each taking a Context.
 */
package me.ele.paganini.core.collect.hardware;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import me.ele.paganini.core.data.DataSink;
import me.ele.paganini.core.collect.CollectTask;

public class RootCollector implements CollectTask {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    @Override
    public native int collect(Context context, DataSink sink);

    @Override
    public native String getName();

    public static native boolean isRooted(Context context);

    public static native int countRootPaths(Context context);

    private static native boolean checkSuCommand(Context context);

    private static native int countRootApps(Context context);

}
