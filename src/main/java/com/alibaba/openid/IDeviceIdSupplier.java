package com.alibaba.openid;

/**
 * Reads the device's open advertising id (OAID) from one vendor's id service.
 */
public interface IDeviceIdSupplier {
    String getOAID(android.content.Context context);
}
