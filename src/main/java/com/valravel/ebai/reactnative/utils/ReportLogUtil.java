/*
 * Forwards bundle timing and info events to RnConfigs.mLogReporter under fixed event names,
 * together with RnConstants.MODULE_NAME; when no reporter is set, each call does nothing.
 */
package com.valravel.ebai.reactnative.utils;

import com.valravel.ebai.reactnative.RnConfigs;
import com.valravel.ebai.reactnative.model.RnConstants;

import java.util.HashMap;

public class ReportLogUtil {

    /**
     * 上报 Bundle Manifest 的网络请求耗时
     */
    public static void reportBundleManifestNetwork(long cost, HashMap<String, Object> content) {
        if (RnConfigs.mLogReporter != null) {
            // The tags argument is null for both network timings.
            RnConfigs.mLogReporter.logTiming("bundleManifestNetwork", cost, content, null, RnConstants.MODULE_NAME);
        }
    }


    /**
     * 上报下载 bundle 文件的网络请求耗时
     */
    public static void reportBundleFileNetwork(long cost, HashMap<String, Object> content) {
        if (RnConfigs.mLogReporter != null) {
            RnConfigs.mLogReporter.logTiming("bundleFileNetwork", cost, content, null, RnConstants.MODULE_NAME);
        }
    }

    /**
     * 上报 ReactNative 初始化时的 Bundle 信息
     */
    public static void reportBundleInfo(HashMap<String, Object> content, HashMap<String, String> tags) {
        if (RnConfigs.mLogReporter != null) {
            // Not a real timing: the cost is fixed at 1, and only content and tags carry the data.
            RnConfigs.mLogReporter.logTiming("app.react.init", 1L, content, tags, RnConstants.MODULE_NAME);
        }
    }
}
