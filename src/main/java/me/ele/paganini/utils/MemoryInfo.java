/*
 * Native memory queries: getAvailableMemory returns a long for the given Context, and
 * isBelowThreshold takes a long threshold and returns a boolean.
 */
package me.ele.paganini.utils;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class MemoryInfo {
    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    public static native boolean isBelowThreshold(Context ctx, long threshold);

    public static native long getAvailableMemory(Context ctx);
}
