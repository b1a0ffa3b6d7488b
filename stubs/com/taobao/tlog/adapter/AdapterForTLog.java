// Stand-in for the device log kit's adapter: the same lines as TLog, kept on this machine.
package com.taobao.tlog.adapter;

import com.taobao.tao.log.TLog;

public class AdapterForTLog {
    public static void logv(String tag, String msg) { TLog.logv(tag, msg); }
    public static void logd(String tag, String msg) { TLog.logd(tag, msg); }
    public static void logi(String tag, String msg) { TLog.logi(tag, msg); }
    public static void logw(String tag, String msg) { TLog.logw(tag, msg); }
    public static void logw(String tag, String msg, Throwable tr) { TLog.logw(tag, msg, tr); }
    public static void loge(String tag, String msg) { TLog.loge(tag, msg); }
    public static void loge(String tag, String msg, Throwable tr) { TLog.loge(tag, msg, tr); }
    public static void loge(String module, String tag, String msg) { TLog.loge(module, tag, msg); }
}
