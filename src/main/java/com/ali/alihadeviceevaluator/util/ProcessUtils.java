/*
 * Finds the current process name and whether it is the main process, whose name equals the package
 * name. The name is read first from the process's own /proc cmdline file. Only if that yields
 * nothing and Global.context is set is it looked up among running processes through the
 * ActivityManager. The result is held in a static cache that both lookups write.
 */
package com.ali.alihadeviceevaluator.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.util.List;

import p.r.o.x.y.PrivacyApi;

/**
 * 进程相关工具
 */
public final class ProcessUtils {
    /**
     * A null or empty value here means unresolved, so getCurrProcessName tries again.
     */
    private static String cachedProcessName = null;
    /**
     * 判断是否为主进程。
     *
     * @return true  是主进程<br/>
     *         false 不是主进程
     */
    public static boolean isInMainProcess() {
        // Without the application context there is no package name to compare against, so the
        // answer is false.
        if (Global.context == null) {
            return false;
        }
        String processName = getCurrProcessName();
        String mainProcessName = Global.context.getPackageName();
        return !TextUtils.isEmpty(processName) && processName.equals(mainProcessName);
    }

  /**
     * 获取当前进程名称。
     *
     * @return 当前进程名称。<br/>
     *         null 获取失败
     */
    public static String getCurrProcessName() {
      final Application context = Global.context;
      // 先从进程自身读取
      if (TextUtils.isEmpty(cachedProcessName)) {
        String processName = readProcessCmdline();
        // 上一步出错的情况下，从系统API获取
        if (TextUtils.isEmpty(processName) && context != null) {
          processName = getProcessNameFromActivityManager(context);
        }
        // The cache is stored even when null, so a failed lookup is retried on the next call.
        cachedProcessName = processName;
      }
      return cachedProcessName;
    }

    private static String readProcessCmdline() {
      String cmdline = "/proc/" + android.os.Process.myPid() + "/cmdline";
      FileInputStream bufFile = null;
      byte[] buffer = new byte[1024];
      int len = 0;
      try {
        bufFile = new FileInputStream(cmdline);
        len = bufFile.read(buffer);
      } catch (Exception e) {
        // ignore
      } finally {
        if (bufFile != null) {
          try {
            bufFile.close();
          } catch (Exception e) {
          }
        }
      }
      // cmdline holds NUL-separated arguments; trim drops the trailing NULs because they are below
      // U+0020. At most 1024 bytes are read, and a failed open or read leaves len at 0 or -1,
      // which gives null.
      return len > 0 ? new String(buffer, 0, len).trim() : null;
    }

    /**
     * 通过 ActivityManager 获取进程名称
     *
     * @param context 上下文
     * @return 进程名称
     */
    private static String getProcessNameFromActivityManager(Context context) {
        if (context == null) {
            return null;
        }
        if (ProcessUtils.cachedProcessName != null) {
            return ProcessUtils.cachedProcessName;
        }

        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }

        List<ActivityManager.RunningAppProcessInfo> processList = PrivacyApi.getRunningAppProcesses(am);
        if (processList == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : processList) {
            if (processInfo != null) {
                // The first entry whose pid matches supplies the name and is written straight into
                // the cache; with no match the unset cache is returned.
                if(processInfo.pid == pid){
                    ProcessUtils.cachedProcessName = processInfo.processName;
                    break;
                }
            }
        }
        return ProcessUtils.cachedProcessName;
    }
}
