/*
 * Exposes "configEWatcher", which serializes the payload to JSON and parses it back into a
 * JSONObject for the detector's configKeyElement on the caller's context. Without a context
 * nothing is configured, and invoke always returns null.
 */
package me.ele.ewatcher.mist.lmagex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import me.ele.android.lmagex.LMagexContext;
import me.ele.android.lmagex.api.IApi;
import me.ele.ewatcher.detect.EWatcherDetector;

/**
 * 关键指标配置
 */

public class EWatcherConfigKeyElementApi implements IApi {
    private static final String configKeyElementApiName = "configEWatcher";

    @Override
    public Object invoke(LMagexContext context, Object data, Map attrs, IApiCallback callback) {
        if (context != null && context.getContext() != null) {
            EWatcherDetector.getInstance().configKeyElement(context.getContext(),
                    JSONObject.parseObject(JSON.toJSONString(data)));
        }
        return null;
    }

    @Override
    public String getName() {
        return configKeyElementApiName;
    }
}
