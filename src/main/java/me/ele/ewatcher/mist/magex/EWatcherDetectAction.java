/*
 * Mist action that starts page detection through EWatcherDetectTrigger, for the page behind the
 * event's context when one exists.
 */
package me.ele.ewatcher.mist.magex;

import com.lorrezo.android.mist.flex.action.NodeAction;
import com.lorrezo.android.mist.flex.event.NodeEvent;

import me.ele.ewatcher.trigger.EWatcherDetectTrigger;

/**
 * Mist
 * 触发页面检测
 * API_NAME = "eWatcherTriggerDetect";
 */
public class EWatcherDetectAction implements NodeAction {

    /**
     * 函  数：eWatcherTriggerDetect
     * 说  明：触发页面检测
     * 举  例：eWatcherTriggerDetect()
     */
    private static final String API_NAME = "eWatcherTriggerDetect";

    @Override
    public void invoke(NodeEvent event, String action, Object data) {

        if (event != null && event.context != null && event.context.context != null) {
            EWatcherDetectTrigger.getInstance().detect(event.context.context);
        } else {
            // Without a usable context, detect is still called, with null in place of a page.
            EWatcherDetectTrigger.getInstance().detect(null);
        }
    }

    @Override
    public String name() {
        return API_NAME;
    }
}
