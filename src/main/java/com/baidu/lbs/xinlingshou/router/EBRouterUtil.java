/*
 * Sends routing events and H5 allow-list check results to two logging back ends. addRouteEBLookLog
 * writes one EBLook event per routing step with source, url and loc fields. logWebUrlWhiteList
 * records the same check both as an APFAnswers timing named whiteListRoute and as an error-level
 * EBLook page log. The two logTiming overloads add a version entry to the data before handing it
 * to APFAnswers.
 */
package com.baidu.lbs.xinlingshou.router;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.look.EBLookBu;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.look.enums.LogType;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.APFAnswers;

public class EBRouterUtil {
    private static transient IpChange $ipChange;
    /**
     * These are public and not final, so reassigning UNITE_ROUTE_KEY or UNITE_ROUTE_TAG changes
     * the name and tag of every later route log.
     */
    public static String UNITE_ROUTE_KEY = "unite_route";
    public static String UNITE_ROUTE_TAG = "route";
    public static String SCHEME_FROM_NATIVE = "native";
    public static String SCHEME_FROM_BROWSER = "browser";
    public static String SCHEME_FROM_WEBVIEW = "webview";

    public EBRouterUtil() {
    }

    public static void addRouteEBLookLog(String source, String schemeUrl, String logTag) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "1701774912")) {
            Map<String, Object> details = new HashMap();
            details.put("source", source);
            details.put("url", schemeUrl);
            details.put("loc", logTag);
            (new EBLookBu.Builder()).logType(LogType.APP).logName(UNITE_ROUTE_KEY).logDetail(details).logTag(UNITE_ROUTE_TAG).build().log();
        } else {
            change.ipc$dispatch("1701774912", new Object[]{source, schemeUrl, logTag});
        }

    }

    public static void logWebUrlWhiteList(String page, String url, String checkResult) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "443799198")) {
            // A separate String map is built for the timing because logTiming writes a version
            // entry into the map it receives. The EBLook map below also carries checkTime in
            // milliseconds.
            HashMap<String, String> logTimingParams = new HashMap();
            logTimingParams.put("page", page);
            logTimingParams.put("url", url);
            logTimingParams.put("checkResult", checkResult);
            logTiming("whiteListRoute", logTimingParams);
            Map<String, Object> params = new HashMap();
            params.put("page", page);
            params.put("url", url);
            params.put("checkResult", checkResult);
            params.put("checkTime", System.currentTimeMillis());
            EBLookSt.logPage("H5域名白名单校验", params, LogLevel.Error, "H5_white_list_failed", null);
        } else {
            change.ipc$dispatch("443799198", new Object[]{page, url, checkResult});
        }

    }

    public static void logTiming(String name, HashMap<String, String> data) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "-873970411")) {
            // Without a measured duration the timing is sent with a time of 1.
            logTiming(name, 1L, data);
        } else {
            change.ipc$dispatch("-873970411", new Object[]{name, data});
        }

    }

    public static void logTiming(String name, long time, HashMap<String, String> data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-787008179")) {
            change.ipc$dispatch("-787008179", new Object[]{name, time, data});
        } else {
            // A null map is replaced, so callers may pass null. A non-null map is changed in
            // place, and any version entry it already has is overwritten.
            if (data == null) {
                data = new HashMap();
            }

            data.put("version", "6.34.2");
            APFAnswers.getDefaultInstance().logTiming(name, time, null, data);
        }

    }
}
