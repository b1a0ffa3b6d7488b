/*
 * Loads the native library when the class initializes; probe is its only method, native and called
 * on an instance.
 */
package me.ele.paganini.core.collect.probe;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class NativeProbe {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }
    public native void probe();
}
