/*
 * Root checks: getRootScore is the only public native method beside two private native ones, and
 * detected is a public static flag any code may change.
 */
package me.ele.paganini.core.collect.environment.system;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class RootFlags {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    // 默认为否
    public static boolean detected = false;

    public native static long getRootScore(Context context);

    private native static boolean checkSuFiles();

    private native static boolean checkRootProps();

}
