// Stand-in for the Honor push kit (a vendor push service, not served): there is no Honor push
// service on this device, so asking for a token fails.
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorInstanceId {
    private HonorInstanceId() {
    }

    public static HonorInstanceId getInstance(Context context) {
        return new HonorInstanceId();
    }

    public String getPushToken() throws Exception {
        throw new Exception("Honor push service is not available");
    }
}
