package com.alibaba.security.realidentity.algo.wrapper;

/**
 * Told by the detection state machine when a detection has finished.
 */
public interface BiometricsCallback {
    void onFinish();
}
