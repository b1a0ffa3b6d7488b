/*
 * Declares the detection entry points: starting monitoring, detecting a tracked page with its
 * model, and managing per-page key-element configuration.
 */
package me.ele.ewatcher.detect;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Set;

public interface IDetector {
    void configKeyElement(Object trackPage, JSONObject jSONObject);

    void detect(Object trackPage, EWatcherDetectModel eWatcherDetectModel);

    void initKeyElementWhenCreate(Map<String, Set<String>> map);

    void removeKeyElement(Object trackPage);

    void startMonitor();
}
