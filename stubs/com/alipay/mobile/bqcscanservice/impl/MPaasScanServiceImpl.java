// Stand-in for the mPaaS scan kit's scan service: keeps what it is told; there is no camera, so
// there is no torch, zoom or frame.
package com.alipay.mobile.bqcscanservice.impl;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.TextureView;

import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.bqcscanservice.MPaasScanService;

import java.util.HashMap;
import java.util.Map;

public class MPaasScanServiceImpl extends MPaasScanService {
    private final CameraHandler cameraHandler = new CameraHandler();
    private final Map<String, String> parameters = new HashMap<>();
    private final Map<String, BQCScanEngine.EngineCallback> engines = new HashMap<>();
    private boolean scanEnable;
    private String scanType;
    private Rect scanRegion;

    @Override
    public void serviceInit(Bundle bundle) {
    }

    @Override
    public void serviceOut(Bundle bundle) {
        scanEnable = false;
        engines.clear();
        MPaasLogger.setLogger(null);
    }

    @Override
    public void setServiceParameters(Map<String, String> values) {
        if (values != null) {
            parameters.putAll(values);
        }
    }

    @Override
    public CameraHandler getCameraHandler() {
        return cameraHandler;
    }

    @Override
    public void setDisplay(TextureView textureView) {
    }

    @Override
    public void setDisplay(SurfaceView surfaceView) {
    }

    @Override
    public void setScanEnable(boolean enable) {
        scanEnable = enable;
    }

    @Override
    public boolean isScanEnable() {
        return scanEnable;
    }

    @Override
    public Camera getCamera() {
        return null;
    }

    @Override
    public void setScanRegion(Rect region) {
        scanRegion = region;
    }

    @Override
    public void setFocusArea(Rect area) {
    }

    @Override
    public boolean isTorchOn() {
        return false;
    }

    @Override
    public void setTorch(boolean on) {
    }

    @Override
    public void setZoom(int zoom) {
    }

    @Override
    public void setTraceLogger(MPaasLogger.BqcLogger logger) {
        MPaasLogger.setLogger(logger);
    }

    @Override
    public boolean regScanEngine(String type, BQCScanEngine.EngineCallback callback) {
        engines.put(type, callback);
        return true;
    }

    @Override
    public void setScanType(String type, BQCCameraParam.MaEngineType engineType) {
        scanType = type;
    }

    @Override
    public String getScanType() {
        return scanType;
    }
}
