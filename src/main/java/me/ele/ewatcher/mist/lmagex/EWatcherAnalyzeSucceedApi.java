/*
 * Exposes a callable named "eWatcherAnalyzeSucceed" that records a custom analysis result on the
 * detect model of the current page. The model comes from the caller's context when one is present,
 * otherwise from the trigger's current detect page; with no model, nothing is recorded. The
 * analyzer is built with 1, where the fail counterpart uses 0. invoke always returns null and
 * never calls the callback.
 */
package me.ele.ewatcher.mist.lmagex;

import java.util.Map;

import me.ele.android.lmagex.LMagexContext;
import me.ele.android.lmagex.api.IApi;
import me.ele.ewatcher.analyzer.custom.CustomAnalyzer;
import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.trigger.EWatcherDetectTrigger;

/**
 * 🔍分析成功
 */

public class EWatcherAnalyzeSucceedApi implements IApi {
    private static final String analyzeSucceedApiName = "eWatcherAnalyzeSucceed";

    @Override
    public Object invoke(LMagexContext context, Object data, Map attrs, IApiCallback callback) {
        EWatcherDetectModel detectModel = null;
        if (context != null && context.getContext() != null) {
            // 委托模式
            detectModel = EWatcherDetectTrigger.getInstance().fetchPageInfo(context.getContext());
        } else {
            // 堆栈顶页面模式
            Object topPage = EWatcherDetectTrigger.getInstance().getCurrentDetectPage();
            if (topPage != null) {
                detectModel = EWatcherDetectTrigger.getInstance().fetchPageInfo(topPage);
            }
        }

        if (detectModel != null) {
            CustomAnalyzer customAnalyzer = new CustomAnalyzer(1);
            // Non-Map data, including null, still records the result, but without setting code or
            // message.
            if (data instanceof Map) {
                // A key missing from the map leaves the matching field null.
                String customCode = ((Map<String, String>) data).get("errorCode");
                String customMsg = ((Map<String, String>) data).get("errorMsg");
                customAnalyzer.customCode = customCode;
                customAnalyzer.customMsg = customMsg;
            }
            detectModel.addCustomAnalysisResult(customAnalyzer);
        }
        return null;
    }

    @Override
    public String getName() {
        return analyzeSucceedApiName;
    }

}
