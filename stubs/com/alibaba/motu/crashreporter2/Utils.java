// Stand-in for the crash reporter kit: runtime switches; the JIT switch applies to releases before Android 5 only,
// which this build does not run on, so it changes nothing.
package com.alibaba.motu.crashreporter2;

public class Utils {
    public static class VMRuntimeUtils {
        public static void disableJitCompilation() {
        }

        public static void startJitCompilation() {
        }
    }
}
