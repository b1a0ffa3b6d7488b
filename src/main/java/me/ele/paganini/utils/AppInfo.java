/*
 * Static accessors for the app's package name, context, process name, version name, version code
 * and top activity, all native. They sit alongside private static fields that no Java code here
 * writes, apart from the version code.
 */
package me.ele.paganini.utils;

import android.app.Activity;
import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class AppInfo {
    private static Context context;
    private static String processName;
    private static String versionName;
    // Integer.MIN_VALUE marks a version code not read yet
    private static int versionCode;

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
        // Runs only after SLoad returns; if SLoad throws, class initialization fails and this line
        // is never reached.
        versionCode = Integer.MIN_VALUE;
    }

    public native static String getPackageName();
    public native static Context getContext();
    public native static String getProcessName();
    public native static String getVersionName();
    public native static int getVersionCode();
    public native static Activity getTopActivity();
}
