/*
 * Mist action that hands the calling page's context and the action data to
 * EWatcherDetector.configKeyElement. The data is first converted to a JSONObject through fastjson.
 */
package me.ele.ewatcher.mist.magex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrezo.android.mist.flex.action.NodeAction;
import com.lorrezo.android.mist.flex.event.NodeEvent;

import me.ele.ewatcher.detect.EWatcherDetector;
import me.ele.ewatcher.utils.LogUtils;

/**
 * Mist
 * 声明当前页面关注元素名
 * API_NAME = "configEWatcher";
 */
public class EWatcherConfigKeyElementAction implements NodeAction {

    /**
     * 函  数：configEWatcher
     * 说  明：声明当前页面关注元素名
     * 举  例：configEWatcher("关注控件名")
     */
    public static final String API_NAME = "configEWatcher";

    @Override
    public void invoke(NodeEvent event, String action, Object data) {

        if (event != null && event.context != null) {
            // Only event and event.context are checked, so a null inner context is passed on as
            // is. The JSON round trip turns data of any shape, such as a Map, into a JSONObject.
            EWatcherDetector.getInstance().configKeyElement(event.context.context, JSONObject.parseObject(JSON.toJSONString(data)));
        }
        // Logged on every call, even when no event was available.
        LogUtils.logE(API_NAME, "------" + API_NAME + " new------->" + data);
    }

    @Override
    public String name() {
        return API_NAME;
    }
}
