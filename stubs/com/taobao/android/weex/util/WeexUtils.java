// Stand-in for the Weex 2 engine (an engine, not rebuilt): its assertion helper; a failed check throws.
package com.taobao.android.weex.util;

public final class WeexUtils {
    private WeexUtils() {
    }

    public static void ASSERT(boolean condition) {
        ASSERT(condition, "Weex assertion failed");
    }

    public static void ASSERT(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
