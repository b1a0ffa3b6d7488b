// Stand-in for the mPaaS scan kit's camera control. The camera is a device: there is none here,
// so opening it reports an open error to the host's callback and no frame is ever delivered.
package com.alipay.mobile.bqcscanservice;

import android.content.Context;

import java.util.Map;

public class CameraHandler {
    public static boolean mConsiderContext;

    private BQCScanCallback callback;
    private boolean opened;

    public void init(Context context, BQCScanCallback callback, int startScene) {
        this.callback = callback;
    }

    public void onSurfaceViewAvailable() {
        if (callback != null) {
            callback.onSurfaceAvaliable();
        }
    }

    public void configAndOpenCamera(Map<String, Object> params) {
        opened = false;
        if (callback != null) {
            callback.onError(new BQCScanError(BQCScanError.CameraNotFound, "no camera on this device"));
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void closeCamera() {
        if (opened && callback != null) {
            callback.onCameraClose();
        }
        opened = false;
    }

    public void release(long postcode) {
        closeCamera();
        callback = null;
    }
}
