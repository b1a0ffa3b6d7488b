/*
 * Records each configured Mtop API call of a traced page as a child span under that page's
 * "Pageload_Network" span. before and after read the page tag, request and statistics from the
 * context map on the calling thread and capture the uptime there. They then post the span work to
 * FullTraceHandler, so all span changes happen on that handler. A call is traced only if its API
 * name is non-blank, not blacklisted and listed under the page's class identity in
 * mtop_api_config, and the page is not finished. The network span finishes once every API listed
 * for the page has tagged it.
 */
package com.ralrolia.android.fulltracing;

import android.os.SystemClock;

import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.fulltracing.itrace.ITracePage;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.taobao.opentracing.api.Span;
import com.taobao.opentracing.impl.LTSpan;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.mtop.common.BizContextAction;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.MtopSetting;
import mtopsdk.mtop.util.MtopStatistics;

/**
 * 追踪页面网络请求
 */
public class PageTracerAction implements BizContextAction {

    private final String tracerName = "PageTracker";
    // 网络请求黑名单
    private JSONArray apiBlackList;
    // 记录mtop api信息，{NativePage: [apis]}
    private JSONObject mtopApiConfig;

    /**
     * Registers with MtopSetting only if parseMtopConfig has already supplied a config in which at
     * least one page lists an API; otherwise no callbacks arrive.
     */
    public void setup() {
        if (hasConfiguredApis()) {
            MtopSetting.setBizContextAction(this);
        }
    }

    /**
     * Returns true if any page key maps to a non-empty array, e.g. {"A":[],"B":["x"]} gives true
     * and {"A":[]} gives false.
     */
    private boolean hasConfiguredApis() {
        if (mtopApiConfig == null || mtopApiConfig.isEmpty()) {
            return false;
        }
        for (String key : mtopApiConfig.keySet()) {
            JSONArray apis = mtopApiConfig.getJSONArray(key);
            if (apis != null && !apis.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests without the page tag are skipped. The time is taken here rather than inside the
     * posted task, so the span start reflects when the request began and not when the handler ran.
     */
    public void before(ConcurrentHashMap<String, Object> data) {
        final Object pageTag = data.get("__FULL_TRACING_PAGE_TAG__");
        if (pageTag == null) {
            return;
        }
        final Object mtopRequest = data.get("MtopRequest");
        final long now = SystemClock.uptimeMillis();
        FullTraceHandler.get().post(new Runnable() {
            @Override
            public void run() {
                ITracePage tracePage = LFTracer.inst.checkTracePage(pageTag);
                // Entries that are not an MtopRequest are ignored.
                if (mtopRequest instanceof MtopRequest) {
                    String apiName = ((MtopRequest) mtopRequest).getApiName();
                    if (!isApiValid(tracePage, apiName)) {
                        return;
                    }
                    addRequestSpan(tracePage, apiName, now);
                }
            }
        });
    }

    /**
     * Needs both the request and its MtopStatistics; the time captured here becomes the finish
     * time of the child span and possibly of the network span.
     */
    public void after(ConcurrentHashMap<String, Object> data) {
        final Object pageTag = data.get("__FULL_TRACING_PAGE_TAG__");
        if (pageTag == null) {
            return;
        }
        final Object mtopRequest = data.get("MtopRequest");
        final Object mtopStatistics = data.get("mtopsdk.MtopStatistics");
        final long now = SystemClock.uptimeMillis();
        FullTraceHandler.get().post(new Runnable() {
            @Override
            public void run() {
                ITracePage tracePage = LFTracer.inst.checkTracePage(pageTag);
                if (mtopRequest instanceof MtopRequest) {
                    String apiName = ((MtopRequest) mtopRequest).getApiName();
                    if (!isApiValid(tracePage, apiName)) {
                        return;
                    }
                    if (mtopStatistics instanceof MtopStatistics) {
                        applyNetworkStatistics(tracePage, apiName, (MtopStatistics) mtopStatistics, now);
                    }
                }
            }
        });
    }

    /**
     * The name is lowercased before the blacklist and config lookups, so those lists match only
     * lowercase entries: "mtop.Foo.Get" is checked as "mtop.foo.get".
     */
    private boolean isApiValid(ITracePage tracePage, String apiName) {
        apiName = apiName.toLowerCase();
        SpmLogCator.debug(tracerName, "checkBizContextValid apiName:" + apiName);
        SpmLogCator.debug(tracerName, "checkBizContextValid isPageFinish:" + LFTracer.inst.isFinished(tracePage));
        return !StringUtils.isBlank(apiName) && (apiBlackList == null || !apiBlackList.contains(apiName)) && !LFTracer.inst.isFinished(tracePage) && isApiInConfig(tracePage, apiName);
    }

    /**
     * If before created no child span for this API, one is created here and its start is moved
     * back to the page enter time. It is marked with the prefetch baggage item.
     */
    private void applyNetworkStatistics(ITracePage tracePage, String apiName, MtopStatistics mtopStatistics, long now) {
        PageTracer pageTracer = LFTracer.inst.getPageTracer(tracePage);
        if (pageTracer == null) {
            return;
        }
        Span networkSpan = getNetworkSpan(tracePage);
        if (!(networkSpan instanceof LTSpan)) {
            return;
        }
        LTSpan networkLTSpan = (LTSpan) networkSpan;
        if (networkLTSpan.isFinished()) {
            return;
        }
        Span childSpan = pageTracer.getSpan(apiName);
        if (childSpan == null) {
            // 不存在 子span则创建 并且重新设置网络耗时起始时间为页面进入时间
            if (!"1".equals(networkLTSpan.getTagItem("prefetchHandled"))) {
                networkLTSpan.resetStartTime(pageTracer.getPageEnterTime());
                networkSpan.setTag("resetStartTime", "1");
            }
            childSpan = pageTracer.addChildSpan(apiName, networkSpan, true);
            if (childSpan instanceof LTSpan) {
                ((LTSpan) childSpan).resetStartTime(pageTracer.getPageEnterTime());
                childSpan.setBaggageItem("prefetch", "1");
                childSpan.setBaggageItem("requestType", "MTOP");
            }
        }

        if (childSpan != null) {
            childSpan.setBaggageItem("network_statistics", LTrackerUtils.urlEncode(LTSpanUtils.getMtopStatistics(mtopStatistics)));
            // The lowercased tag key matches the lowercased config entries that hasRequiredTags
            // looks for.
            networkSpan.setTag(apiName.toLowerCase(), "1");
            // trace key的处理
            Map requestHeaderMap = mtopStatistics.requestHeader;
            if (requestHeaderMap != null) {
                String traceKey = (String) requestHeaderMap.get("x-eleme-requestid");
                if (StringUtils.isNotBlank(traceKey)) {
                    childSpan.setBaggageItem("x-eleme-requestid", traceKey);
                }
            }
            // Finishes the child at the time captured in after.
            childSpan.finish(now);
        }

        // 检查网络span中配置的api tag是否都存在
        if (hasRequiredTags(tracePage, networkSpan)) {
            networkSpan.finish(now);
        }
    }

    /**
     * The lookup key is the page's class identity, e.g. className "Cls" with page name "p" looks
     * up "Cls#p".
     */
    private boolean isApiInConfig(ITracePage tracePage, String apiName) {
        if (mtopApiConfig == null || mtopApiConfig.isEmpty()) {
            return false;
        }
        JSONArray apis = mtopApiConfig.getJSONArray(tracePage.getClassIdentity());
        if (apis == null || apis.isEmpty()) {
            return false;
        }
        return apis.contains(apiName);
    }

    /**
     * Returns true when there is no config, no span or no list for the page, so the network span
     * then finishes on the first traced response.
     */
    private boolean hasRequiredTags(ITracePage tracePage, Span networkSpan) {
        if (mtopApiConfig == null || mtopApiConfig.isEmpty() || networkSpan == null) {
            return true;
        }
        JSONArray apis = mtopApiConfig.getJSONArray(tracePage.getClassIdentity());
        if (apis == null || apis.isEmpty()) {
            return true;
        }
        boolean hasRequiredTags = true;
        for (int i = 0; i < apis.size(); i++) {
            String api = apis.getString(i);
            // Every entry is checked; one missing tag makes the result false. With ["a","b"] it
            // stays false until both "a" and "b" are tags.
            hasRequiredTags &= networkSpan.tags().containsKey(api);
        }
        return hasRequiredTags;
    }

    /**
     * A null config keeps the previous values. An absent key sets its field to null, which
     * disables the blacklist or leaves no API configured.
     */
    public void parseMtopConfig(JSONObject localConfig) {
        if (localConfig != null) {
            apiBlackList = localConfig.getJSONArray("api_black_list");
            mtopApiConfig = localConfig.getJSONObject("mtop_api_config");
        }
    }

    /**
     * Returns null if the page has no tracer; otherwise the span named "Pageload_Network".
     */
    private Span getNetworkSpan(ITracePage tracePage) {
        PageTracer pageTracer = LFTracer.inst.getPageTracer(tracePage);
        if (pageTracer == null) {
            return null;
        }
        return LFTracer.inst.getSpan(tracePage, "Pageload_Network");
    }

    /**
     * Creates one child per API name; a repeated request for the same name keeps the first span.
     * The network span start moves to the first request's time only if neither prefetchHandled nor
     * resetStartTime is already "1".
     */
    private void addRequestSpan(ITracePage tracePage, String apiName, long now) {
        if (StringUtils.isBlank(apiName)) {
            return;
        }
        Span networkSpan = getNetworkSpan(tracePage);
        if (!(networkSpan instanceof LTSpan)) {
            return;
        }
        LTSpan networkLTSpan = (LTSpan) networkSpan;
        if (networkLTSpan.isFinished()) {
            return;
        }
        PageTracer pageTracer = LFTracer.inst.getPageTracer(tracePage);
        if (pageTracer == null) {
            return;
        }
        if (pageTracer.hasSpan(apiName)) {
            return;
        }
        Span childSpan = pageTracer.addChildSpan(apiName, networkSpan, true);
        if (childSpan != null) {
            childSpan.setBaggageItem("requestType", "MTOP");
        }
        if (!"1".equals(networkLTSpan.getTagItem("prefetchHandled")) && !"1".equals(networkLTSpan.getTagItem("resetStartTime"))) {
            networkLTSpan.resetStartTime(now);
            networkSpan.setTag("resetStartTime", "1");
        }
    }
}
