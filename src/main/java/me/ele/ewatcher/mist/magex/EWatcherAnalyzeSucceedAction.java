/*
 * Mist action with the same flow as the fail action, except that the result is a CustomAnalyzer
 * built with 1. The page comes from the event's context when that is present, otherwise from the
 * trigger's current detect page.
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
 * 检测成功当前页面
 * API_NAME = "eWatcherAnalyzeSucceed";
 */
public class EWatcherAnalyzeSucceedAction implements NodeAction {

    /**
     * 函  数：eWatcherAnalyzeSucceed
     * 说  明：检测成功当前页面
     * 举  例：eWatcherAnalyzeSucceed()
     */
    public static final String API_NAME = "eWatcherAnalyzeSucceed";

    @Override
    public void invoke(NodeEvent event, String action, Object data) {

        EWatcherDetectModel model = null;

        if (event != null && event.context != null && event.context.context != null) {
            model = EWatcherDetectTrigger.getInstance().fetchPageInfo(event.context.context);
        } else {
            Object detectPage = EWatcherDetectTrigger.getInstance().getCurrentDetectPage();
            if (detectPage != null) {
                model = EWatcherDetectTrigger.getInstance().fetchPageInfo(detectPage);
            }
        }


        // No result is recorded when no model is found, for example when there is no event context
        // and no current detect page.
        if (null != model) {
            CustomAnalyzer succeed = new CustomAnalyzer(1);
            if (data instanceof Map) {
                Map map = (Map) data;
                // The same errorCode and errorMsg keys are read here as in the fail action.
                // Missing keys leave both fields null on the recorded result.
                String errorCode = (String) map.get("errorCode");
                String errorMsg = (String) map.get("errorMsg");
                succeed.customCode = errorCode;
                succeed.customMsg = errorMsg;
            }
            model.addCustomAnalysisResult(succeed);
        }
    }

    @Override
    public String name() {
        return API_NAME;
    }
}
