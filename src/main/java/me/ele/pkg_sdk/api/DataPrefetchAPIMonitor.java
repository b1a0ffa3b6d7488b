/*
 * Reports data-prefetch events for one page to the SDK's monitor handler. Each report method
 * builds string tags (page name, prefetch key, the request's api when params exist, and the
 * manifest version when non-empty) plus one counter set to 1. It then calls logCustom with the
 * same module and point names and 4 as the last argument. Nothing is sent unless the SDK is
 * initialized, the report switch is on and a handler exists, and any exception is swallowed so
 * reporting never reaches the caller. manifestVersion is read at each report, so a value set later
 * appears only in later reports.
 */
package me.ele.pkg_sdk.api;

import android.text.TextUtils;

import com.taobao.android.tschedule.taskcontext.MtopTaskContext;

import java.util.HashMap;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.config.TempSwitches;
import me.ele.pkg_sdk.monitor.IMonitorHandler;

public class DataPrefetchAPIMonitor {

    /**
     * Fixed at construction and sent as the "pageName" tag in every report.
     */
    public final String pageName;
    /**
     * Null until setManifestVersion is called; while it is null or empty, reports carry no
     * "manifestVersion" tag.
     */
    public String manifestVersion;

    public DataPrefetchAPIMonitor(String pageName) {
        this.pageName = pageName;
    }

    public void setManifestVersion(String version) {
        this.manifestVersion = version;
    }

    /**
     * Counts one successful preload creation; a null mtopTaskContext throws at the params access,
     * the catch swallows it, and nothing is logged.
     */
    public void onPreloadCreationSuccess(String prefetchKey, MtopTaskContext mtopTaskContext) {
        try {
            if (PkgSDK.isInitialized() && TempSwitches.enableReportDataPrefetch()) {
                IMonitorHandler iMonitorHandler = PkgSDK.adapter().getMonitorHandler();
                if (iMonitorHandler != null) {
                    //埋点
                    HashMap<String, String> tags = new HashMap<>();
                    tags.put("pageName", pageName);
                    tags.put("prefetchKey", prefetchKey);
                    // Without params the "api" tag is left out rather than set to null.
                    if (mtopTaskContext.params != null) {
                        tags.put("api", mtopTaskContext.params.api);
                    }
                    if (!TextUtils.isEmpty(manifestVersion)) {
                        tags.put("manifestVersion", manifestVersion);
                    }
                    HashMap<String, Number> monitorValues = new HashMap<>();
                    monitorValues.put("PreloadCreationSuccess", 1);
                    iMonitorHandler.logCustom("PKG_SDK", "getPrefetchDataAPI", tags, monitorValues, new HashMap<String, Object>(), 4);
                }
            }
        } catch (Exception ignore) {
        }
    }

    //数据可用
    public void hitCacheRate(String prefetchKey, MtopTaskContext mtopTaskContext) {
        // Same gate and tags as onPreloadCreationSuccess, but the counter is "hitCacheRate".
        try {
            if (PkgSDK.isInitialized() && TempSwitches.enableReportDataPrefetch()) {
                IMonitorHandler iMonitorHandler = PkgSDK.adapter().getMonitorHandler();
                if (iMonitorHandler != null) {
                    //埋点
                    HashMap<String, String> tags = new HashMap<>();
                    tags.put("pageName", pageName);
                    tags.put("prefetchKey", prefetchKey);
                    if (mtopTaskContext.params != null) {
                        tags.put("api", mtopTaskContext.params.api);
                    }
                    if (!TextUtils.isEmpty(manifestVersion)) {
                        tags.put("manifestVersion", manifestVersion);
                    }
                    HashMap<String, Number> monitorValues = new HashMap<>();
                    monitorValues.put("hitCacheRate", 1);
                    iMonitorHandler.logCustom("PKG_SDK", "getPrefetchDataAPI", tags, monitorValues, new HashMap<String, Object>(), 4);
                }
            }
        } catch (Exception ignore) {
        }
    }

    //对比失败
    public void compareError(String prefetchKey, MtopTaskContext mtopTaskContext, HashMap<String, String> bizCompareInfoMap) {
        // Same as the other reports, plus optional "missKey" and "missData" entries copied from
        // the comparison details.
        try {
            if (PkgSDK.isInitialized() && TempSwitches.enableReportDataPrefetch()) {
                IMonitorHandler iMonitorHandler = PkgSDK.adapter().getMonitorHandler();
                if (iMonitorHandler != null) {
                    //埋点
                    HashMap<String, String> tags = new HashMap<>();
                    tags.put("pageName", pageName);
                    tags.put("prefetchKey", prefetchKey);
                    if (mtopTaskContext.params != null) {
                        tags.put("api", mtopTaskContext.params.api);
                    }
                    if (!TextUtils.isEmpty(manifestVersion)) {
                        tags.put("manifestVersion", manifestVersion);
                    }
                    // containsKey is checked rather than the value, so a key mapped to null still
                    // adds a "missKey" tag with a null value.
                    if (bizCompareInfoMap != null && bizCompareInfoMap.containsKey("missKey")) {
                        tags.put("missKey", bizCompareInfoMap.get("missKey"));
                    }
                    HashMap<String, Number> monitorValues = new HashMap<>();
                    monitorValues.put("compareError", 1);
                    HashMap<String, Object> monitorMsgs = new HashMap<>();
                    // missData is also sent as a tag, so the monitorMsgs map passed to logCustom
                    // stays empty.
                    if (bizCompareInfoMap != null && bizCompareInfoMap.containsKey("missData")) {
                        tags.put("missData", bizCompareInfoMap.get("missData"));
                    }
                    iMonitorHandler.logCustom("PKG_SDK", "getPrefetchDataAPI", tags, monitorValues, monitorMsgs, 4);
                }
            }
        } catch (Exception ignore) {
        }
    }
}
