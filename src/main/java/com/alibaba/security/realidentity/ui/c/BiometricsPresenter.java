package com.alibaba.security.realidentity.ui.c;

import android.content.Context;

import com.alibaba.security.realidentity.algo.wrapper.DetectController;
import com.alibaba.security.realidentity.algo.wrapper.options.BiometricsOptions;
import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.alibaba.security.realidentity.service.track.model.TrackLog;

/**
 * Runs the liveness detection of one verification screen through its detect controller.
 */
public final class BiometricsPresenter {
    private final DetectController detectController;

    public BiometricsPresenter(Context context, RPBizConfig bizConfig, BiometricsContext biometricsContext,
                               BiometricsOptions options) {
        detectController = new DetectController(context, bizConfig, biometricsContext, options);
    }

    static void finishDetect(BiometricsPresenter presenter) {
        presenter.detectController.stop();
    }

    static void sendTrackLog(BiometricsPresenter presenter, TrackLog trackLog) {
        presenter.detectController.sendTrackLog(trackLog);
    }

    void release() {
        detectController.destroy();
    }
}
