// Stand-in for the mPaaS scan kit: the kinds of code the engine tells apart.
package com.alipay.mobile.mascanengine;

public enum MaScanType {
    QR, PRODUCT, EXPRESS, DM, PDF417, UNKNOWN
}
