// Stand-in for the mPaaS scan kit: what the scan service tells its host about the camera.
package com.alipay.mobile.bqcscanservice;

public interface BQCScanCallback {
    void onParametersSetted(long pcode);

    void onSurfaceAvaliable();

    void onFrameRecognized(byte[] frame, int format);

    void onParametersConfirmed();

    void onCameraClose();

    void onCameraAutoFocus(boolean success);

    void onCameraReady();

    void onCameraFrameRecognized(boolean recognized, long cost);

    void onCameraErrorResult(int code);

    void onCameraOpened();

    void onCameraManualFocusResult(boolean success);

    void onCameraParametersSetFailed();

    void onStartingPreview();

    void onEngineLoadSuccess();

    void onOuterEnvDetected(boolean detected);

    void onPreviewFrameShow();

    void onSurfaceUpdated();

    void onFirstFrameRecognized();

    void onError(BQCScanError error);

    void onOperateCameraException(BQCScanError.OperateCameraException exception);

    void onSetEnable();

    String getBizToken();
}
