// Stand-in for the vendor open-id service (a device service): its service is not on this device,
// so it is not supported and gives no ids.
package com.alibaba.openid.oppo;

import android.content.Context;

public class OppoServiceHelper {
    public boolean getOppoSupported(Context context) {
        return false;
    }

    public String getOppoIdByName(Context context, String name) {
        return null;
    }
}
