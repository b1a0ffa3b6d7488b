/*
 * Supplies the identifier through OppoOpenIDSDK and returns null when that SDK reports the device
 * as unsupported.
 */
package com.alibaba.openid;

import android.content.Context;

import com.alibaba.openid.oppo.OppoOpenIDSDK;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class OppoDeviceIdSupplier implements IDeviceIdSupplier {
    private static transient IpChange $ipChange;

    public OppoDeviceIdSupplier(Context context) {
       // Initialising here fixes the supported flag for this construction and ensures isSupported
       // will not throw its init-first exception.
       OppoOpenIDSDK.init(context);
    }

    @Override
    public String getOAID(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-160389150")) {
            return (String) change.ipc$dispatch("-160389150", new Object[]{this, context});
        }
        if (OppoOpenIDSDK.isSupported()) {
            return OppoOpenIDSDK.getOAID(context);
        }
        return null;
    }
}
