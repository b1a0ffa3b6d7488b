/*
 * Counters and process checks held in static fields; ticks, calls and failures each start at 0,
 * are private and are changed by no Java code here, while onTick, onCall, the getters and the
 * checks are all native.
 */
package me.ele.paganini.core.collect.environment.system;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class SystemMonitor {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    private static int ticks = 0;

    private native static void onTick();

    public native static int getTicks();

    private static int calls = 0;

    private native static void onCall();

    public native static int getCalls();

    private native static boolean checkStatFile();

    private native static boolean checkProcRoot();

    private static int failures = 0;

    public native static boolean hasFailures();

    public native static long getCpuTime(Context context);

    public native static boolean isResponsive(Context context);

}
