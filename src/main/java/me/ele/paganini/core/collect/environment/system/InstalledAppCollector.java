/*
 * Static, native app-inventory checks sharing three static fields across all callers: mode
 * starting at 0, appContext starting null and defaultValue holding "default"; no Java code here
 * writes any of them.
 */
package me.ele.paganini.core.collect.environment.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class InstalledAppCollector {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    private static int mode = 0;
    private static Context appContext = null;
    private static String defaultValue = "default";

    public native static boolean refreshApps(Context context);

    public native static long getInstallTime(Context context);

    public native static boolean hasUserApps();

    public native static boolean hasSystemApps();

    public native static String getMode();

    public native static boolean isDefaultMode();

    /**
     * These four private helpers take the same argument types as those in AppInfoCollector but are
     * static here, so they need no instance.
     */
    private native static String getAppLabel(ApplicationInfo applicationInfo);

    private native static boolean isUserApp(PackageInfo pi);

    private native static Bitmap getAppIcon(ApplicationInfo applicationInfo);

    private native static Bitmap drawableToBitmap(Drawable drawable);

}
