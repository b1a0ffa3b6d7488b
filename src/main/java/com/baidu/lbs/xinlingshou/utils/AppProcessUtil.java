/*
 * Finds the current process name by reading /proc/self/cmdline and treats the process as the main
 * one when that name equals the app's package name.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * App进程判断工具类
 */
public class AppProcessUtil {

    /**
     * 判断当前进程是否是App主进程
     *
     * @param context
     * @param pid
     * @return true or false
     */
    public static boolean isMainProcess(Context context, int pid) {
        String packageName = getCurrentProcessName();
        Log.e("lsw", packageName + " " + context.getPackageName() + " " + context.getPackageName().equals(packageName));
        // Android names the main process after the package, while extra processes add a ":suffix",
        // which makes them unequal; a null name also gives false.
        return context.getPackageName().equals(packageName);
    }

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public static String getCurrentProcessName() {
        String processName = null;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // Arguments in cmdline are NUL-separated, so reading stops at the first zero byte, at
            // end of stream (-1) or once 256 bytes are stored; the byte is read before the length
            // check, so a 257th byte is consumed and dropped.
            while ((b = stream.read()) > 0 && (len < buffer.length)) {
                buffer[len++] = (byte) b;
            }
            // An empty read leaves processName null; any exception also returns null, and the
            // finally block still closes the stream.
            if (len > 0) {
                processName = new String(buffer, 0, len, "UTF-8");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }
}
