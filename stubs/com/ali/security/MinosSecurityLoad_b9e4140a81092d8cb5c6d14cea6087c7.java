// Stand-in for the security kit's loader of a protected native library: loads it when the machine has it.
package com.ali.security;

public class MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7 {

    /** Loads the named library; a machine without it keeps going, and the native calls fail on use. */
    public static void SLoad(String libraryName) {
        try {
            System.loadLibrary(libraryName);
        } catch (Throwable ignored) {
        }
    }
}
