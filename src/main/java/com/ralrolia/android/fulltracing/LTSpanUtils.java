/*
 * Helpers for tracing spans and request statistics: span2Json flattens an LTSpan into a fastjson
 * object, using getParentSpanContext to find the parent by reading the span's references field
 * reflectively; finishSpan closes a span at a chosen time; getMtopStatistics renders an
 * MtopStatistics as one key=value line; countCharacters counts matching chars. Each method first
 * offers its call to the shared $ipChange hook and returns that result when the hook supports it.
 */
package com.ralrolia.android.fulltracing;

import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.utils.ReflectUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.impl.LTSpan;
import com.taobao.opentracing.impl.OTSpanContext;
import com.taobao.opentracing.impl.Reference;

import java.util.List;
import java.util.Map;

import mtopsdk.mtop.util.MtopStatistics;
import mtopsdk.network.domain.NetworkStats;

public class LTSpanUtils {
    private static transient IpChange $ipChange;

    /**
     * Start, finish and duration are stored as the span reports them, under keys naming
     * microseconds, and isFinished is the string 1 or 0 rather than a boolean. parentSpanId is
     * added only for a non-root span that has a child_of reference. A null span gives null.
     */
    public static JSONObject span2Json(LTSpan span) {
        if (AndroidInstantRuntime.support($ipChange, "660485421")) {
            return (JSONObject) $ipChange.ipc$dispatch("660485421", new Object[]{span});
        }
        if (span == null) {
            return null;
        }
        JSONObject spanJson = new JSONObject();
        spanJson.put("spanName", span.operationName()); // 埋点名字
        spanJson.put("spanId", span.context().toSpanId());
        spanJson.put("traceId", span.context().toTraceId());
        spanJson.put("startTimeMicroseconds", span.startTime());
        spanJson.put("finishTimeMicroseconds", span.finishTime());
        spanJson.put("isFinished", span.isFinished() ? "1" : "0");
        spanJson.put("durationMicroseconds", span.getDurationMicroseconds());

        if (!span.isRootSpan()) {
            OTSpanContext parentSpanContext = getParentSpanContext(span);
            if (parentSpanContext != null) {
                spanJson.put("parentSpanId", parentSpanContext.toSpanId());
            }
        }

        JSONObject baggagesJson = new JSONObject();
        // Baggage entries with a blank key or value are dropped, and the baggages key is left out
        // entirely when nothing remains, so readers must treat it as optional.
        for (Map.Entry<String, String> item : span.context().baggageItems()) {
            if (StringUtils.isNotBlank(item.getKey()) && StringUtils.isNotBlank(item.getValue())) {
                baggagesJson.put(item.getKey(), item.getValue());
            }
        }
        if (!baggagesJson.isEmpty()) {
            spanJson.put("baggages", baggagesJson);
        }
        return spanJson;
    }

    /**
     * Reads the span's private references list by reflection and returns the context of the first
     * child_of reference, skipping other reference types and non-Reference items. A null span, a
     * missing or non-List field, or no child_of reference gives null.
     */
    public static OTSpanContext getParentSpanContext(LTSpan span) {
        if (AndroidInstantRuntime.support($ipChange, "-1489516946")) {
            return (OTSpanContext) $ipChange.ipc$dispatch("-1489516946", new Object[]{span});
        }
        if (span == null) {
            return null;
        }
        Object o = ReflectUtils.getDeclaredValue(span, "references");
        if (!(o instanceof List)) {
            return null;
        }
        List<?> referenceList = (List<?>) o;
        for (Object item : referenceList) {
            if (item instanceof Reference) {
                Reference reference = (Reference) item;
                if ("child_of".equals(reference.getReferenceType())) {
                    return reference.getSpanContext();
                }
            }
        }
        return null;
    }

    public static void finishSpan(LTSpan span, long timestamp) {
        if (AndroidInstantRuntime.support($ipChange, "1485692740")) {
            $ipChange.ipc$dispatch("1485692740", new Object[]{span, timestamp});
            return;
        }
        if (span == null) {
            return;
        }
        // Reopening before finish lets a span that may already be finished be closed again at the
        // given timestamp; a null span is ignored.
        span.reopen();
        span.finish(timestamp);
    }

    /**
     * Produces one comma-separated key=value line, e.g.
     * apiKey=...,httpResponseStatus=200,retCode=...; several keys differ from the field names,
     * such as httpResponseStatus for statusCode, isCbMain for isMain and networkTotalTime for
     * netTotalTime. mtopStatistics must be non-null, and a null field prints as null.
     */
    public static String getMtopStatistics(MtopStatistics mtopStatistics) {
        if (AndroidInstantRuntime.support($ipChange, "1419271163")) {
            return (String) $ipChange.ipc$dispatch("1419271163", new Object[]{mtopStatistics});
        }
        StringBuilder sb = new StringBuilder(128);
        sb.append("apiKey=").append(mtopStatistics.apiKey);
        sb.append(",httpResponseStatus=").append(mtopStatistics.statusCode);
        sb.append(",retCode=").append(mtopStatistics.retCode);
        sb.append(",retType=").append(mtopStatistics.retType);
        sb.append(",reqSource=").append(mtopStatistics.reqSource);
        sb.append(",eagleEyeTraceId=").append(mtopStatistics.eagleEyeTraceId);
        sb.append(",isCbMain=").append(mtopStatistics.isMain);
        sb.append(",isReqMain=").append(mtopStatistics.isReqMain);
        sb.append(",isReqSync=").append(mtopStatistics.isReqSync);

        sb.append(",mtopTotalTime=").append(mtopStatistics.totalTime);
        sb.append(",requestPocTime=").append(mtopStatistics.requestPocTime);
        sb.append(",waitExecuteTime=").append(mtopStatistics.waitExecuteTime);
        sb.append(",waitExecute2BuildParamTime=").append(mtopStatistics.waitExecute2BuildParamTime);
        sb.append(",buildParamsTime=").append(mtopStatistics.buildParamsTime);

        sb.append(",buildParams2NetworkTime=").append(mtopStatistics.buildParams2NetworkTime);
        sb.append(",networkTotalTime=").append(mtopStatistics.netTotalTime);
        sb.append(",waitCallbackTime=").append(mtopStatistics.waitCallbackTime);
        sb.append(",startCallBack2EndTime=").append(mtopStatistics.startCallBack2EndTime);

        sb.append(",computeSignTime=").append(mtopStatistics.computeSignTime);
        sb.append(",computeMiniWuaTime=").append(mtopStatistics.computeMiniWuaTime);
        sb.append(",computeWuaTime=").append(mtopStatistics.computeWuaTime);


        sb.append(",cacheSwitch=").append(mtopStatistics.cacheSwitch);
        sb.append(",cacheHitType=").append(mtopStatistics.cacheHitType);
        sb.append(",cacheCostTime=").append(mtopStatistics.cacheCostTime);
        sb.append(",cacheResponseParseTime=").append(mtopStatistics.cacheResponseParseTime);

        sb.append(",isPrefetch=").append(mtopStatistics.isPrefetch);
        sb.append(",pTraceId=").append(mtopStatistics.pTraceId);
        sb.append(",isSignDegraded=").append(mtopStatistics.isSignDegraded);
        sb.append(",isJsTimeoutEnable=").append(mtopStatistics.isJsTimeoutEnable);

        sb.append(",streamRequest=").append(mtopStatistics.streamRequest);
        sb.append(",streamResponse=").append(mtopStatistics.streamResponse);
        sb.append(",streamFirstResponseSize=").append(mtopStatistics.streamFirstResponseSize);
        sb.append(",responseCount=").append(mtopStatistics.responseCount);
        sb.append(",responseValidCount=").append(mtopStatistics.responseValidCount);

        sb.append(",startTime=").append(mtopStatistics.startTime);
        sb.append(",callbackPocTime=").append(mtopStatistics.callbackPocTime);

        NetworkStats networkStats = mtopStatistics.netStats;
        // Network sizes and times are appended only when netStats is present, and the two timings
        // below only when getRbStatData returns data, so these keys may be absent.
        if (networkStats != null) {
            sb.append(",sendSize=").append(networkStats.sendSize);
            sb.append(",recvSize=").append(networkStats.recvSize);
            sb.append(",recDataTime=").append(networkStats.recDataTime);
            sb.append(",firstDataTime=").append(networkStats.firstDataTime);
            sb.append(",serverRT=").append(networkStats.serverRT);
        }

        MtopStatistics.RbStatisticData rbStatisticData = mtopStatistics.getRbStatData();
        if (rbStatisticData != null) {
            sb.append(",toMainThTime=").append(rbStatisticData.toMainThTime);
            sb.append(",jsonParseTime=").append(rbStatisticData.jsonParseTime);
        }

        return sb.toString();
    }

    /**
     * Counts every position in text whose char occurs in characters. Example: ("a/b/c", "/") gives
     * 2. Both arguments must be non-null; an empty text gives 0.
     */
    public static int countCharacters(String text, String characters) {
        if (AndroidInstantRuntime.support($ipChange, "-471545517")) {
            return (Integer) $ipChange.ipc$dispatch("-471545517", new Object[]{text, characters});
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each position counts at most once, since indexOf only tests membership; repeated
            // chars in characters add nothing, e.g. ("aa", "aa") gives 2.
            if (characters.indexOf(text.charAt(i)) != -1) {
                count++;
            }
        }
        return count;
    }

}
