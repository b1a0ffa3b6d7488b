package com.alibaba.security.realidentity.service.camera;

import android.graphics.Point;

import java.util.Map;

/**
 * What a camera of the verification screens offers: a preview with a frame callback.
 */
public interface CameraApi {
    void setCallback(PreviewCallback callback);

    void stop();

    boolean isPreviewing();

    Map<String, Object> getPreviewInfo();

    Point getPreviewSize();

    byte[] getFrameData();

    int getFrameRotation();
}
