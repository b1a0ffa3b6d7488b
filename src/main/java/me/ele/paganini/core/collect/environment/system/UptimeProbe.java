/*
 * One static native method that returns an uptime value as a long for a given Context.
 */
package me.ele.paganini.core.collect.environment.system;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class UptimeProbe {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    public native static long getUptime(Context context);

}
