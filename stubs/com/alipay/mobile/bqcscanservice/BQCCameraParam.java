// Stand-in for the mPaaS scan kit: camera and engine parameters.
package com.alipay.mobile.bqcscanservice;

public class BQCCameraParam {
    public enum MaEngineType {
        DEFAULT, ALL, BAR, QRCODE
    }
}
