/*
 * Listener for a Wukong component that turns its callbacks into presenter side effects: both init
 * outcomes become a Wukong init track log sent through BiometricsPresenter.sendTrackLog, while
 * detection results are only written to the long log. The init parameter captured at construction
 * is attached to both init logs, so each success or failure record carries the settings it was
 * made with.
 */
package com.alibaba.security.realidentity.ui.c;

import com.alibaba.security.common.log.Logger2;
import com.alibaba.security.realidentity.plugin.wukong.WukongListener;
import com.alibaba.security.realidentity.service.track.model.TrackLog;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 悟空回调，上报初始化结果、打印检测结果日志
 *
 */
public final class BiometricsPresenter$9 implements WukongListener {
    private static transient IpChange $ipChange;
    final BiometricsPresenter presenter;
    /**
     * Captured init parameter, copied into every init track log this listener sends.
     */
    final String val$initParam;

    public BiometricsPresenter$9(BiometricsPresenter presenter, String initParam) {
        this.presenter = presenter;
        val$initParam = initParam;
    }

    @Override
    public final void onInitFailed(String errorMsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-9097469")) {
            ipChange.ipc$dispatch("-9097469", new Object[]{this, errorMsg});
            return;
        }
        BiometricsPresenter.sendTrackLog(presenter, TrackLog.createWukongInitLog(false, errorMsg, val$initParam));
    }

    @Override
    public final void onInitSuccess() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "757731705")) {
            ipChange.ipc$dispatch("757731705", new Object[]{this});
            return;
        }
        // Success passes true and an empty string where the failure path passes false and
        // errorMsg.
        BiometricsPresenter.sendTrackLog(presenter, TrackLog.createWukongInitLog(true, "", val$initParam));
    }

    @Override
    public final void onDetectResult(String pid, boolean isSuccess, boolean isRisk, String errorMsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1833143347")) {
            ipChange.ipc$dispatch("-1833143347", new Object[]{this, pid, Boolean.valueOf(isSuccess), Boolean.valueOf(isRisk), errorMsg});
            return;
        }
        // Detection results produce no track log and no presenter call; pid, both flags and
        // errorMsg are only joined into one log line under the ALBiometricsPresenter tag.
        Logger2.logLong("ALBiometricsPresenter", "Wukong detect result: pid: " + pid + ", isSuccess: " + isSuccess + ", isRisk: " + isRisk + ", errorMsg: " + errorMsg);
    }
}
