// Stand-in for the update kit (update): the pointer size, in bytes, of the running process.
package com.taobao.update.utils;

import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class CpuArchUtils {
    private CpuArchUtils() {
    }

    /** 8 in a 64-bit process, else 4. */
    public static int getCurrentRuntimeCpuArchValue(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit() ? 8 : 4;
        }
        return Build.SUPPORTED_64_BIT_ABIS.length > 0 ? 8 : 4;
    }
}
