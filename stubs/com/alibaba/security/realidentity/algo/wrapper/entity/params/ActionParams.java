// Stand-in for the face-verification kit's action-start message (the kit is not served): which
// action starts, at which step, under which settings.
package com.alibaba.security.realidentity.algo.wrapper.entity.params;

import com.alibaba.security.realidentity.algo.wrapper.entity.detector.ABDetectType;
import com.alibaba.security.realidentity.biz.config.RPBizConfig;

public class ActionParams {
    public final ABDetectType actionType;
    public final RPBizConfig.BiometricsConfig settings;
    public final int actionIndex;

    public ActionParams(ABDetectType actionType, RPBizConfig.BiometricsConfig settings, int actionIndex) {
        this.actionType = actionType;
        this.settings = settings;
        this.actionIndex = actionIndex;
    }
}
