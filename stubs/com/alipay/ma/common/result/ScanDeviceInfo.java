// Stand-in for the mPaaS scan kit: what the engine learnt about the device's camera.
package com.alipay.ma.common.result;

public class ScanDeviceInfo {
    public String deviceModel;
    public int previewWidth;
    public int previewHeight;
}
