// Stand-in for the mPaaS scan kit: what the code engine tells about each frame it decodes.
package com.alipay.mobile.mascanengine;

import com.alipay.ma.common.result.ScanDeviceInfo;

import java.util.Map;

public interface IOnMaSDKDecodeInfo {
    void onGetAvgGray(int gray, int sampleCount);

    void onGetDiagnosedScanScene(Map<String, String> scene);

    void onGetMaPosition(int x, int y, int size);

    void onGetOverExposurePosition(int x, int y, int size);

    void onGetRecognizeStage(int stage);

    void onGetWhetherFrameBlur(float blur, float threshold, boolean isBlur);

    void onGetWhetherFrameBlurSVM(boolean isBlur, long frameId, long cost);

    void onLostMaPosition();

    void updateDeviceInfo(ScanDeviceInfo info);

    boolean isFocusAreaChange();
}
