/*
 * Collects stage timestamps, durations and optional network data for one Weex page, then computes
 * derived durations and sends them with device, network and user tags as a single Trackers trace.
 * Callers record stages through setStageTimeStamp and durations through setApmInteractiveDuring
 * and setTemplateDownloadDuring, optionally hand over a network data map, and then call
 * reportMonitorData. The stage and property maps are concurrent, while fields, tags and extras are
 * plain HashMaps that are filled during a report and cleared afterwards. A report goes out only
 * when its guards pass, and after one succeeds the reported flag blocks any later report.
 */
package com.baidu.lbs.xinlingshou.weex2.config.apm.utils;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.utils.NetWorkUtils;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.taobao.android.weex.WeexInstance;
import com.taobao.android.weex_framework.MUSEnvironment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RetailMonitorUtils {
    /**
     * Name of the trace passed to Trackers.traceBuilder, so every report from this class is logged
     * under it.
     */
    public static final String MONITOR_HEADER = "weex_monitor_report_u";// 前缀
    public static final String TAG = "RetailMonitorUtils";
    public static final String APM_INTERACTIVE_DURING = "apm_interactive";
    /**
     * Read only by the next report and set to null in its finally block, so each map is used for
     * at most one report attempt.
     */
    private Map<String, Object> networkApiData;
    /**
     * Holds absolute stage timestamps under MonitorStage keys, and durations under
     * APM_INTERACTIVE_DURING and WEEX_TEMPLATE_DOWNLOAD, in the same map.
     */
    private Map<String, Long> stageTimestamps = new ConcurrentHashMap<>();
    private Map<String, Object> properties = new ConcurrentHashMap<>();
    private String pageName;
    /**
     * These three maps collect one report's payload and are cleared only when a report reaches its
     * try block.
     */
    Map<String, Number> fields = new HashMap<>();
    Map<String, String> tags = new HashMap<>();
    Map<String, Object> extras = new HashMap<>();
    /**
     * Set just before logging and never reset, so one instance logs at most once.
     */
    private boolean reported;

    /**
     * With no Retention given, Java keeps this annotation in the class file but not at runtime; it
     * only marks parameters that take stage keys.
     */
    @Target(ElementType.PARAMETER)
    @interface StageName {
    }

    public RetailMonitorUtils(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Names of the computed metrics written into fields; WEEX_TEMPLATE_DOWNLOAD is also the
     * stageTimestamps key for the download duration.
     */
    public interface ReportMonitorKey {
        String TOTAL_CONTAINER = "container_total";
        String WEEX_INIT = "weex_init";
        String TOTAL_JS = "js_total";
        String WEEX_BUILD_INSTANCE_BEFORE = "weex_build_instance_before";
        String WEEX_TEMPLATE_DOWNLOAD = "weex_template_download";
        String WEEX_BUILD_INSTANCE_AFTER = "weex_build_instance_after";
        String WEEX_BUILD_INSTANCE = "weex_build_instance";

        // js 相关
        String JS_REQUEST_END_CONTAINER_CREATE = "request_end_to_container_start";

        String JS_REQUEST_START_END = "js_request_start_to_end";
        String JS_REQUEST_END_TO_INTERACTIVE = "js_request_end_to_interactive";

        String JS_CHANNEL_START_END = "js_channel_start_to_end";

        String JS_COLLECTION_START_END = "js_collection_start_to_end";

        String JS_WEEX_END_CHANNEL_START = "js_weex_end_to_channel_start";

    }

    /**
     * Stage keys; the JS_* and DATA_PREFETCH_HIT keys are looked up in networkApiData, not in
     * stageTimestamps.
     */
    public static class MonitorStage {
        public static final String CONTAINER_CREATE = "container_create";
        public static final String CONTAINER_START_LOAD_BUNDLE = "container_renderUrl";
        // weex 逻辑
        public static final String WEEX_PREPARE_SUCCESS = "prepare_success";
        public static final String WEEX_RENDER_SUCCESS = "render_success";

        public static final String APM_VISIBLE = "apm_visible";

        // APM_INTERACTIVE上报时机
        public static final String APM_INTERACTIVE_TIMESTAMP = "APM_INTERACTIVE_REPORT";

        public static final String JS_CHANNEL_START = "channel_start";
        public static final String JS_CHANNEL_END = "channel_end";
        public static final String JS_COLLECTION_START = "collection_start";
        public static final String JS_COLLECTION_END = "collection_end";

        public static final String DATA_PREFETCH_HIT = "data_prefetch_hit";

    }

    public void setStageTimeStamp(@StageName String stageName, long currentTime) {
        stageTimestamps.put(stageName, currentTime);
    }

    /**
     * Returns null for a stage that was never recorded, which isOrdered treats as not ordered.
     */
    public Long getStageTimeStamp(@StageName String stageName) {
        if (stageTimestamps.containsKey(stageName)) {
            return stageTimestamps.get(stageName);
        }
        return null;
    }

    public boolean containsKey(@StageName String stageName) {
        return stageTimestamps.containsKey(stageName);
    }

    public void addProperties(String key, Object value) {
        properties.put(key, value);
    }

    public void setNetworkApiData(Map<String, Object> networkApiData) {
        this.networkApiData = networkApiData;
    }

    public void reportMonitorData(WeexInstance instance) {
        Long containerCreate = getStageTimeStamp(MonitorStage.CONTAINER_CREATE);
        Long containerLoadBundle = getStageTimeStamp(MonitorStage.CONTAINER_START_LOAD_BUNDLE);
        Long weexPrepareSuccess = getStageTimeStamp(MonitorStage.WEEX_PREPARE_SUCCESS);
        Long apmInteractive = getStageTimeStamp(MonitorStage.APM_INTERACTIVE_TIMESTAMP);
        // 没有有效的 apm 可交互耗时则不上报
        if (!stageTimestamps.containsKey(APM_INTERACTIVE_DURING) || stageTimestamps.get(APM_INTERACTIVE_DURING) <= 0) {
            return;
        }

        // String.valueOf lets both Integer 0 and "0" pass; any other errorCode, e.g. 500, skips
        // the report.
        if (properties.containsKey("errorCode") && !TextUtils.equals(String.valueOf(properties.get("errorCode")), "0")) {
            return;
        }

        // Requires load bundle <= prepare success <= interactive, and a missing stage fails the
        // check; containerCreate is not required here.
        if (TextUtils.isEmpty(pageName) || !isOrdered(containerLoadBundle, weexPrepareSuccess) || !isOrdered(weexPrepareSuccess, apmInteractive) || reported) {
            return;
        }

        try {
            Trackers.TraceBuilder traceBuilder = Trackers.traceBuilder(MONITOR_HEADER);

            // Defaults to 0 so that WEEX_INIT subtracts nothing when no download was recorded;
            // e.g. load bundle 1000, prepare 1800, download 300 gives weex_init 500.
            Long weexTemplateDownload = 0L;
            if (stageTimestamps.containsKey(ReportMonitorKey.WEEX_TEMPLATE_DOWNLOAD)) {
                weexTemplateDownload = stageTimestamps.get(ReportMonitorKey.WEEX_TEMPLATE_DOWNLOAD);
                fields.put(ReportMonitorKey.WEEX_TEMPLATE_DOWNLOAD, weexTemplateDownload);
            }
            fields.put(ReportMonitorKey.WEEX_INIT, weexPrepareSuccess - containerLoadBundle - weexTemplateDownload);
            // For example, interactive 2600 and prepare 1800 give js_total 800.
            fields.put(ReportMonitorKey.TOTAL_JS, apmInteractive - weexPrepareSuccess);

            if (stageTimestamps.containsKey(APM_INTERACTIVE_DURING)) {
                fields.put(APM_INTERACTIVE_DURING, stageTimestamps.get(APM_INTERACTIVE_DURING));
            }

            if (networkApiData != null) {
                // start and end become the overall JS request window: first the channel pair, then
                // widened by the collection pair.
                Long start = null, end = null;
                if (networkApiData.get(MonitorStage.JS_CHANNEL_START) instanceof Long &&
                        networkApiData.get(MonitorStage.JS_CHANNEL_END) instanceof Long) {

                    start = (Long) networkApiData.get(MonitorStage.JS_CHANNEL_START);
                    end = (Long) networkApiData.get(MonitorStage.JS_CHANNEL_END);

                    //weex准备完成 -> js开始发请求
                    if (isOrdered(weexPrepareSuccess, start)) {
                        fields.put(ReportMonitorKey.JS_WEEX_END_CHANNEL_START, start - weexPrepareSuccess);
                    }


                    //js请求start -> end
                    if (isOrdered(start, end)) {
                        fields.put(ReportMonitorKey.JS_CHANNEL_START_END, end - start);
                    }

                    if (isOrdered(containerCreate, end)) {
                        fields.put(ReportMonitorKey.JS_REQUEST_END_CONTAINER_CREATE, end - containerCreate);
                    }
                }

                if (networkApiData.get(MonitorStage.JS_COLLECTION_START) instanceof Long &&
                        networkApiData.get(MonitorStage.JS_COLLECTION_END) instanceof Long) {
                    Long startC = (Long)networkApiData.get(MonitorStage.JS_COLLECTION_START);
                    Long endC = (Long)networkApiData.get(MonitorStage.JS_COLLECTION_END);

                    // 取start最小值
                    start = start == null? startC : Math.min(start, startC);

                    // 取end最大值
                    end = end == null? endC : Math.max(end, endC);

                    //js数据收集start -> end
                    if (isOrdered(startC, endC)) {
                        fields.put(ReportMonitorKey.JS_COLLECTION_START_END, endC - startC);
                    }

                    if (isOrdered(containerCreate, endC)) {
                        fields.put(ReportMonitorKey.JS_REQUEST_END_CONTAINER_CREATE, endC - containerCreate);
                    }

                }


                // With the window 1850–2300 above, js_request_start_to_end is 450, and interactive
                // at 2600 gives js_request_end_to_interactive 300.
                if (isOrdered(start, end)) {
                    fields.put(ReportMonitorKey.JS_REQUEST_START_END, end - start);

                    //结束请求 -> 可交互
                    if (isOrdered(end, apmInteractive)) {
                        fields.put(ReportMonitorKey.JS_REQUEST_END_TO_INTERACTIVE, apmInteractive - end);
                    }
                }


                if (networkApiData.containsKey(MonitorStage.DATA_PREFETCH_HIT) &&
                        networkApiData.get(MonitorStage.DATA_PREFETCH_HIT) instanceof Number) {
                    // Stored as given, with no conversion to long.
                    fields.put(MonitorStage.DATA_PREFETCH_HIT, (Number)networkApiData.get(MonitorStage.DATA_PREFETCH_HIT));
                }

                Object monitorExtraFieldsJson = networkApiData.get("retail_weex_monitor_extra_fields");
                if (monitorExtraFieldsJson instanceof JSONObject) {
                    Set<Map.Entry<String, Object>> entries = ((JSONObject) monitorExtraFieldsJson).entrySet();
                    for (Map.Entry<String, Object> entry: entries) {
                        String monitorKey = entry.getKey();
                        Object monitorValue = entry.getValue();
                        if (monitorKey != null) {
                            // Goes through the string form, so 12.7 becomes 12; a null or
                            // non-numeric value throws, the outer catch drops the whole report,
                            // and reported stays false.
                            long value = new BigDecimal(String.valueOf(monitorValue)).longValue();
                            fields.put(monitorKey, value);
                        }
                    }
                }

                Object monitorExtraTagsJson = networkApiData.get("retail_weex_monitor_extra_tags");
                if (monitorExtraTagsJson instanceof JSONObject) {
                    Set<Map.Entry<String, Object>> entries = ((JSONObject) monitorExtraTagsJson).entrySet();
                    for (Map.Entry<String, Object> entry: entries) {
                        String monitorKey = entry.getKey();
                        Object monitorValue = entry.getValue();
                        if (monitorKey != null) {
                            // A null value is stored as the text "null".
                            String value = String.valueOf(monitorValue);
                            tags.put(monitorKey, value);
                        }
                    }
                }

            }

            tags.put("pageName", pageName);
            tags.put("deviceModel", Build.MODEL);
            // Dereferences instance, so the report needs a non-null WeexInstance.
            tags.put("networkType", NetWorkUtils.getNetworkType(instance.getContext()));
            tags.put("accessibilityEnabled", MUSEnvironment.isAccessibilityEnabled() ? "1" : "0");

            extras.put("userId", LoginManager.getInstance().getUserId());

            // Set before log(), so an exception thrown while logging still leaves the instance
            // marked as reported.
            reported = true;

            traceBuilder.fields(fields);
            traceBuilder.tags(tags);
            traceBuilder.extras(extras);
            traceBuilder.log();
        } catch (Exception ex) {

        } finally {
            // Runs after success or an exception but not after the early returns above, so tags
            // added through appendMonitorTags survive a skipped report.
            tags.clear();
            fields.clear();
            extras.clear();
            networkApiData = null;
        }
    }

    /**
     * Null-safe check; equal timestamps count as ordered.
     */
    private boolean isOrdered(Long t1, Long t2) {
        if (t1 == null || t2 == null) return false;
        return t2 >= t1;
    }

    // apm 可交互的时间
    public void setApmInteractiveDuring(long stamp) {
        // Stored as a duration; reportMonitorData needs it to be positive before it will report.
        stageTimestamps.put(APM_INTERACTIVE_DURING, stamp);
    }

    // 资源包下载
    public void setTemplateDownloadDuring(long stamp) {
        // Subtracted from the prepare time when weex_init is computed, and also reported as its
        // own field.
        stageTimestamps.put(ReportMonitorKey.WEEX_TEMPLATE_DOWNLOAD, stamp);
    }

    public Long getTemplateDownloadDuring() {
        return stageTimestamps.get(ReportMonitorKey.WEEX_TEMPLATE_DOWNLOAD);
    }

    /**
     * Tags added here are sent with the next report and cleared once a report reaches its try
     * block.
     */
    public void appendMonitorTags(String key, String value) {
        if (tags != null) {
            tags.put(key, value);
        }
    }

    @Override
    public String toString() {
        // Serializes only the stage map with fastjson; properties and pending fields are left out.
        return " stage: " + JSONObject.toJSONString(stageTimestamps);
    }
}
