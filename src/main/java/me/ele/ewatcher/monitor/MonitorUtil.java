/*
 * Turns a finished page check (an EWatcherDetectModel) into four reports: an availability trace,
 * one count event per invalid key element, a flat tag map passed to the provider's sendUtResult,
 * and a result callback through the provider's sendResult. The singleton keeps the model being
 * reported in detectModel. report sets it first, and every private reporting method reads it from
 * there, so concurrent report calls can mix models. The three reporting steps run only when
 * resultsCombo has entries. Debug info is forwarded whenever the model has a page code.
 */
package me.ele.ewatcher.monitor;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.tool.EWatcherTool;
import me.ele.ewatcher.utils.LogUtils;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;
import me.ele.wp.apfanswers.core.log.LogCount;
import me.ele.wp.apfanswers.core.log.LogTrace;

public class MonitorUtil {

    private static final String MODULE_NAME = "EWatcher";
    private static final String EVENT_NAME = "page_availability";
    private static final String LOG_MODULE = "EWatcher";
    private static final String EMPTY_STRING = "";
    private static final String TAG = MonitorUtil.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final MonitorUtil INSTANCE = new MonitorUtil();
    /**
     * Model of the report in progress; it is replaced on every report call, even when that model
     * is then rejected.
     */
    private EWatcherDetectModel detectModel;

    private MonitorUtil() {
    }

    public static MonitorUtil getInstance() {
        return INSTANCE;
    }


    /**
     * Entry point. It rejects a null model or an empty pageCode, runs availability, invalid-key
     * and tracking reports only for a non-empty resultsCombo, then always hands the model to the
     * debug tool.
     */
    public void report(EWatcherDetectModel watcherModel) {
        detectModel = watcherModel;
        if (watcherModel == null || TextUtils.isEmpty(watcherModel.pageCode)) {
            LogUtils.logE(TAG, "page name is null");
            return;
        }
        // With no combo results nothing is logged or sent to the result callback, but the debug
        // report below still runs.
        if (watcherModel.resultsCombo != null && !watcherModel.resultsCombo.isEmpty()) {
            reportAvailability();
            reportInvalidKeyTags();
            reportToUt();
            LogUtils.logI(TAG, "report monitor info success");
        }

        reportDebugInfo(watcherModel);
    }

    /**
     * Gives a stable order so the same set always produces the same tag value; for example
     * {"b","a"} yields "a,b", and an empty or null set yields "".
     */
    private String joinSortedTags(Set<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return "";
        }
        String[] sortedTags = tags.toArray(new String[]{});
        Arrays.sort(sortedTags);
        StringBuilder tagsBuilder = new StringBuilder();
        for (String tag : sortedTags) {
            tagsBuilder.append(tag).append(",");
        }
        // Drops the trailing comma left by the loop.
        if (tagsBuilder.length() > 0) {
            tagsBuilder.setLength(tagsBuilder.length() - 1);
        }
        return tagsBuilder.toString();
    }

    /**
     * Builds the availability trace from string tags, numeric results and free-form extras. A
     * later put replaces an earlier one with the same key.
     */
    private void reportAvailability() {
        HashMap<String, String> tags = new HashMap<>();
        tags.put("pageCode", detectModel.pageCode);
        tags.put("pageType", detectModel.pageType);
        tags.put("hasScreenShotUrl", TextUtils.isEmpty(detectModel.screenshotUrl) ? "0" : "1");

        //业务埋点
        if (!TextUtils.isEmpty(detectModel.bizTag)) {
            tags.put("bizTag", detectModel.bizTag);
        }

        // Custom tags can replace pageCode, pageType, hasScreenShotUrl and bizTag. Status tags,
        // customCode and validKeyTags are put afterwards and can in turn replace custom tags.
        if (detectModel.customTagsForEWatcher != null && !detectModel.customTagsForEWatcher.isEmpty()) {
            tags.putAll(detectModel.customTagsForEWatcher);
        }

        putResultStatus(tags, detectModel.analysisResult);

        if (detectModel.customAnalyzer != null) {
            tags.put("customCode", detectModel.customAnalyzer.customCode);
        }
        if (detectModel.validKeyTags != null && !detectModel.validKeyTags.isEmpty()) {
            String validTags = joinSortedTags(detectModel.validKeyTags);
            if (!TextUtils.isEmpty(validTags)) {
                tags.put("validKeyTags", validTags);
            }
        }

        // Starts from the combo results; the fixed keys below replace any combo entries with the
        // same names.
        HashMap<String, Number> results = new HashMap<>();
        results.putAll(detectModel.resultsCombo);
        results.put("blackRate", detectModel.blackRate);
        results.put("totalTime", detectModel.totalTime);
        results.put("countAnalyzerTime", detectModel.analysisCost.get("countAnalyzer"));
        results.put("screenshotAnalyzerTime", detectModel.analysisCost.get("screenshotAnalyzer"));
        results.put("validKeyTagCount", detectModel.validKeyTags != null ? detectModel.validKeyTags.size() : 0);

        HashMap<String, Object> extras = new HashMap<>();
        // One random id per report, shared by the trace extras and the result callback so the two
        // can be matched.
        String ewatcherId = UUID.randomUUID().toString();
        extras.put("ewatcherId", ewatcherId);
        if (!TextUtils.isEmpty(detectModel.screenshotUrl)) {
            extras.put("screenshotUrl", detectModel.screenshotUrl);
        }
        if (detectModel.pageExtra != null) {
            extras.put("pageExtra", detectModel.pageExtra);
        }
        extras.put("visibleElementCount", detectModel.visibleElementsCount);
        // Extra info goes in last, so a key such as ewatcherId here replaces the generated value
        // in the trace only, not in the callback.
        if (detectModel.extraInfo != null) {
            extras.putAll(detectModel.extraInfo);
        }
        recordAvailabilityLog(tags, results, extras);
        LogUtils.logI(TAG, "report ewatcher info to sls");
        notifyResultCallback(ewatcherId);
    }

    /**
     * Maps each analyzer code to a status word: 0 gives "fail", 1 gives "success", any other value
     * such as 2 gives "unqualified". The tag key is the analyzer's own key.
     */
    private void putResultStatus(Map<String, String> tags, Map<String, Integer> resultsCombo) {
        for (Map.Entry<String, Integer> result : resultsCombo.entrySet()) {
            String status;
            switch (result.getValue()) {
                case 0:
                    status = "fail";
                    break;

                case 1:
                    status = "success";
                    break;

                default:
                    status = "unqualified";
                    break;
            }
            tags.put(result.getKey(), status);
        }
    }

    //无效关键元素上报
    private void reportInvalidKeyTags() {
        // Sends one count event per invalid key element, tagged with the page code and that
        // element's key as content.
        if (detectModel.invalidKeyTags != null && !detectModel.invalidKeyTags.isEmpty()) {
            HashMap<String, String> tags = new HashMap<>();
            tags.put("event", "keyElementEmpty");
            tags.put("pageCode", detectModel.pageCode);
            HashMap<String, Number> results = new HashMap<>();
            results.put("result", 0);
            // The same tags map is reused across events; content is set to the current key before
            // each record.
            for (String content : detectModel.invalidKeyTags.keySet()) {
                tags.put("content", content);
                LogCount.build("ewatcher_event")
                        .module(LOG_MODULE)
                        .tags(tags)
                        .record(MODULE_NAME, EMPTY_STRING);
            }
            LogUtils.logI(TAG, "report invalid keyElement monitor to sls");
        }
    }

    /**
     * Records the availability trace at Error log level under the EWatcher module.
     */
    private void recordAvailabilityLog(HashMap<String, String> tags, HashMap<String, Number> results, HashMap<String, Object> extras) {
        LogTrace
                .build(EVENT_NAME, results)
                .level(APFAnswersLogLevel.Error)
                .module(LOG_MODULE)
                .tags(tags)
                .extra(extras)
                .record(MODULE_NAME, EMPTY_STRING);
    }

    private void notifyResultCallback(final String ewatcherId) {
        int result = 1;
        // Defaults to 1 when the combo has no "result" entry, so a model without it is reported to
        // the callback as a pass.
        if (detectModel.resultsCombo.containsKey("result")) {
            result = detectModel.resultsCombo.get("result").intValue();
        }
        // Screenshot URL is added only when present; the id is the same one written to the trace
        // extras.
        EWatcherContext.provider().sendResult(detectModel.pageCode, result, new HashMap<String, Object>() {
            {
                put("eWatcherId", ewatcherId);
                put("pageType", detectModel.pageType);
                if (!TextUtils.isEmpty(detectModel.screenshotUrl)) {
                    put("screenshotUrl", detectModel.screenshotUrl);
                }
            }
        });
    }

    /**
     * Flattens everything into string tags for sendUtResult. Order decides overrides: custom tags,
     * then status words, then combo values, then pageExtra values.
     */
    private void reportToUt() {
        HashMap<String, String> tags = new HashMap<>();
        tags.put("pageCode", detectModel.pageCode);
        tags.put("pageType", detectModel.pageType);
        //业务埋点
        if (!TextUtils.isEmpty(detectModel.bizTag)) {
            tags.put("bizTag", detectModel.bizTag);
        }

        if (detectModel.customTagsForEWatcher != null && !detectModel.customTagsForEWatcher.isEmpty()) {
            tags.putAll(detectModel.customTagsForEWatcher);
        }
        putResultStatus(tags, detectModel.analysisResult);
        if (detectModel.resultsCombo != null) {
            // Combo values are written as their string form, for example 1 becomes "1". That
            // replaces a status word stored under the same key.
            for (Map.Entry<String, ? extends Number> result : detectModel.resultsCombo.entrySet()) {
                tags.put(result.getKey(), String.valueOf(result.getValue()));
            }
        }
        if (detectModel.pageExtra != null) {
            for (Map.Entry<String, Object> result : detectModel.pageExtra.entrySet()) {
                tags.put(result.getKey(), String.valueOf(result.getValue()));
            }
        }
        EWatcherContext.provider().sendUtResult(tags);
        LogUtils.logI(TAG, "report result to ut");
    }

    /**
     * Public, so debug info can also be sent without the monitoring reports; report calls it on
     * every accepted model.
     */
    public void reportDebugInfo(EWatcherDetectModel watcherModel) {
        EWatcherTool.getInstance().reportDebugInfo(watcherModel);
    }

}
