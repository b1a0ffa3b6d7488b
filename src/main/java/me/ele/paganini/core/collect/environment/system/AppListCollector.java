/*
 * Installed-app list collect task with every method native; getInstalledApps and its private
 * helpers are static, so they need no instance, and the static block loads the library on first
 * use of the class.
 */
package me.ele.paganini.core.collect.environment.system;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.Set;

import me.ele.paganini.core.data.DataSink;
import me.ele.paganini.core.collect.CollectTask;

public class AppListCollector implements CollectTask {


    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    @Override
    public native int collect(Context context, DataSink sink);

    @Override
    public native String getName();

    public native static Set<String> getInstalledApps();

    private native static String getPackageNames();

    private native static boolean isKnownApp(String packageName);
}
