package com.alibaba.security.realidentity.service.camera;

/**
 * Hears a camera preview: its start, its failure and each frame.
 */
public interface PreviewCallback {
    void onSuccess();

    void onError(int errorCode, String errorMsg);

    void onFrame(byte[] frameData, int width, int height, int rotation);
}
