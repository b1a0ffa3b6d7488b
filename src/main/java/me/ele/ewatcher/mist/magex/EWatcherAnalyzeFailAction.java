/*
 * Mist action that finds the current page's detect model and attaches a failure result to it. It
 * uses the page behind the event's context, or else the trigger's current detect page, and adds a
 * CustomAnalyzer built with 0. The action data can supply an errorCode and an errorMsg.
 */
package me.ele.ewatcher.mist.magex;

import com.lorrezo.android.mist.flex.action.NodeAction;
import com.lorrezo.android.mist.flex.event.NodeEvent;

import java.util.Map;

import me.ele.ewatcher.analyzer.custom.CustomAnalyzer;
import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.trigger.EWatcherDetectTrigger;

/**
 * Mist
 * 检测失败当前页面
 * API_NAME = "eWatcherAnalyzeFail";
 */
public class EWatcherAnalyzeFailAction implements NodeAction {

    /**
     * 函  数：eWatcherAnalyzeFail
     * 说  明：检测失败当前页面
     * 举  例：eWatcherAnalyzeFail()
     */
    public static final String API_NAME = "eWatcherAnalyzeFail";

    @Override
    public void invoke(NodeEvent event, String action, Object data) {

        EWatcherDetectModel model = null;

        // All three links must be non-null to use the event's own context. A null anywhere falls
        // back to the trigger's current detect page.
        if (event != null && event.context != null && event.context.context != null) {
            model = EWatcherDetectTrigger.getInstance().fetchPageInfo(event.context.context);
        } else {
            Object detectPage = EWatcherDetectTrigger.getInstance().getCurrentDetectPage();
            if (detectPage != null) {
                model = EWatcherDetectTrigger.getInstance().fetchPageInfo(detectPage);
            }
        }


        if (null != model) {
            CustomAnalyzer fail = new CustomAnalyzer(0);
            // Data that is not a Map leaves code and message unset. A Map whose values are not
            // Strings throws ClassCastException at the casts below.
            if (data instanceof Map) {
                Map map = (Map) data;
                String errorCode = (String) map.get("errorCode");
                String errorMsg = (String) map.get("errorMsg");
                fail.customCode = errorCode;
                fail.customMsg = errorMsg;
            }
            // Nothing is recorded when neither source yields a model.
            model.addCustomAnalysisResult(fail);
        }
    }

    @Override
    public String name() {
        return API_NAME;
    }
}
