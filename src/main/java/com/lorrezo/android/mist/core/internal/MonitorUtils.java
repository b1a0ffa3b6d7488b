/*
 * Builds parameter maps for success and failure events of dynamic pages and templates and passes
 * them to the monitor held by the MistCore config. Calls take one of two shapes: a five-argument
 * "mtBizReport" call with "BIZ_O2O", an event name, a map and an id, or a four-argument call with
 * a type, an event name, an id and a map. Several events get a "_Qp" suffix when the source is not
 * BirdNest, decided either by a flag or by the env's templateType value. The helpers are static
 * and keep no state.
 */
package com.lorrezo.android.mist.core.internal;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.HashMap;
import java.util.Map;

public class MonitorUtils {
    /**
     * The env's templateType must equal this value for the event names without the "_Qp" suffix to
     * be chosen.
     */
    private static final String birdNestType = "BirdNest";
    private static final String templateTypeKey = "templateType";

    public static void failedDynamicPageRpc(String pageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-482335557")) {
            ipChange.ipc$dispatch("-482335557", new Object[]{pageName});
            return;
        }
        ArrayMap arrayMap = new ArrayMap();
        // This report carries a fixed "none_blocks" message and uses the non-"_Qp" page event
        // whatever the source.
        arrayMap.put("msg", "none_blocks");
        MistCore.getInstance().getConfig().getMonitor().monitor("mtBizReport", "BIZ_O2O", "O2O_Dynamic_Page", arrayMap, pageName);
    }

    public static void failedDynamicPage(Env env, String failIds) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1419458107")) {
            ipChange.ipc$dispatch("-1419458107", new Object[]{env, failIds});
            return;
        }
        // A null env or an empty bizCode falls back to "MIST_DEF" as the reported page name.
        String pageName = (env == null || TextUtils.isEmpty(env.bizCode)) ? "MIST_DEF" : env.bizCode;
        // Calling equals on the constant keeps a missing templateType from throwing; it simply
        // counts as not BirdNest.
        boolean fromBirdNest = env != null && birdNestType.equals(env.get(templateTypeKey));
        ArrayMap arrayMap = new ArrayMap();
        // failIds is added only when non-empty, so the report may go out with an empty map.
        if (!TextUtils.isEmpty(failIds)) {
            arrayMap.put("failIds", failIds);
        }
        MistCore.getInstance().getConfig().getMonitor().monitor("mtBizReport", "BIZ_O2O", fromBirdNest ? "O2O_Dynamic_Page" : "O2O_Dynamic_Page_Qp", arrayMap, pageName);
    }

    public static void failedDynamicTemplate(String templateId, Map<String, String> map, boolean fromBirdNest, String pageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1971332460")) {
            ipChange.ipc$dispatch("1971332460", new Object[]{templateId, map, Boolean.valueOf(fromBirdNest), pageName});
            return;
        }
        ArrayMap arrayMap = new ArrayMap();
        // pageName goes in first, so a "pageName" entry in map replaces the argument.
        arrayMap.put("pageName", pageName);
        if (map != null) {
            arrayMap.putAll(map);
        }
        MistCore.getInstance().getConfig().getMonitor().monitor("mtBizReport", "BIZ_O2O", fromBirdNest ? "O2O_Dynamic_Template" : "O2O_Dynamic_Template_Qp", arrayMap, templateId);
    }

    public static void failedDynamicTemplateDownload(String templateId, Map<String, String> map, boolean fromBirdNest, String pageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-410556476")) {
            ipChange.ipc$dispatch("-410556476", new Object[]{templateId, map, Boolean.valueOf(fromBirdNest), pageName});
            return;
        }
        // Without a page name the download failure is dropped and nothing is reported.
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("pageName", pageName);
        hashMap.put("templateId", templateId);
        // Entries from map are added last and override the pageName and templateId set above.
        if (map != null) {
            hashMap.putAll(map);
        }
        MistCore.getInstance().getConfig().getMonitor().monitor("behavior", fromBirdNest ? "O2O_Dynamic_Template_Failure" : "O2O_Dynamic_Template_Failure_Qp", null, hashMap);
    }

    public static void failedDynamicParse(String templateId, Map<String, String> map, String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1217872465")) {
            ipChange.ipc$dispatch("1217872465", new Object[]{templateId, map, msg});
            return;
        }
        ArrayMap arrayMap = new ArrayMap();
        if (map != null) {
            arrayMap.putAll(map);
        }
        // msg is put after map, so it replaces any "msg" entry the caller passed.
        arrayMap.put("msg", msg);
        MistCore.getInstance().getConfig().getMonitor().monitor("mtBizReport", "BIZ_O2O", "O2O_Dynamic_Parse", arrayMap, templateId);
        KbdLog.w("failedDynamicParse, templateId: " + templateId + " msg: " + msg);
    }

    public static void failedDynamicRender(String templateId, Map<String, String> map, String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1305635112")) {
            ipChange.ipc$dispatch("-1305635112", new Object[]{templateId, map, msg});
            return;
        }
        ArrayMap arrayMap = new ArrayMap();
        if (map != null) {
            arrayMap.putAll(map);
        }
        arrayMap.put("msg", msg);
        MistCore.getInstance().getConfig().getMonitor().monitor("mtBizReport", "BIZ_O2O", "O2O_Dynamic_Render", arrayMap, templateId);
        // Unlike the parse report, this log line leaves out msg.
        KbdLog.w("failedDynamicRender, templateId: " + templateId);
    }

    public static void successDynamicPage(Env env) {
        IpChange ipChange = $ipChange;
        String eventName = null;
        boolean fromBirdNest = false;
        if (AndroidInstantRuntime.support(ipChange, "-1905156267")) {
            ipChange.ipc$dispatch("-1905156267", new Object[]{env});
            return;
        }
        String pageName = (env == null || TextUtils.isEmpty(env.bizCode)) ? "MIST_DEF" : env.bizCode;
        if (env != null && birdNestType.equals(env.get(templateTypeKey))) {
            fromBirdNest = true;
        }
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        Map hashMap = new HashMap();
        hashMap.put("pageName", pageName);
        if (fromBirdNest) {
            eventName = "O2O_Dynamic_Page";
        } else {
            eventName = "O2O_Dynamic_Page_Qp";
        }
        // Only the page name is sent; no id is passed for this behavior event.
        MistCore.getInstance().getConfig().getMonitor().monitor("behavior", eventName, null, hashMap);
    }

    public static void successDynamicTemplate(String templateId, boolean isAdd, Map<String, String> map, boolean fromBirdNest, String pageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-271014060")) {
            ipChange.ipc$dispatch("-271014060", new Object[]{templateId, Boolean.valueOf(isAdd), map, Boolean.valueOf(fromBirdNest), pageName});
            return;
        }
        Map hashMap = new HashMap();
        if (map != null && !map.isEmpty()) {
            hashMap.putAll(map);
        }
        // An empty pageName drops the report.
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        hashMap.put("pageName", pageName);
        // A true isAdd reports the template as "add", otherwise "update". fromBirdNest picks the event name,
        // with "_Qp" for the false case.
        String state = isAdd ? "add" : "update";
        // Entries from map are added after pageName, templateId and state, so they can override
        // them. With isAdd true and fromBirdNest false, the event is "O2O_Dynamic_Template_Qp"
        // with state "add".
        Map reportMap = new HashMap();
        reportMap.put("pageName", pageName);
        reportMap.put("templateId", templateId);
        reportMap.put("state", state);
        if (map != null) {
            reportMap.putAll(map);
        }
        MistCore.getInstance().getConfig().getMonitor().monitor("behavior", fromBirdNest ? "O2O_Dynamic_Template" : "O2O_Dynamic_Template_Qp", null, reportMap);
    }

    public static void report(String page, String id, Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1351270176")) {
            ipChange.ipc$dispatch("1351270176", new Object[]{page, id, map});
            return;
        }
        // The same page, id and map are sent twice, once as a "behavior" event and once as an
        // "mtBizReport" event.
        MistCore.getInstance().getConfig().getMonitor().monitor("behavior", page, id, map);
        MistCore.getInstance().getConfig().getMonitor().monitor("mtBizReport", page, id, map);
    }

    private static transient IpChange $ipChange;
}
