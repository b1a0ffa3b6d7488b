/*
 * Receives a page stage as a React Native map for performance reporting.
 */
package com.baidu.lbs.xinlingshou.rn;

import com.facebook.react.bridge.ReadableMap;

public interface PageApmStat {
    void reportPageStage(ReadableMap stage);
}
