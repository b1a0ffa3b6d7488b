// Stand-in for the Xiaomi push kit (a vendor push service, not served): registration reaches no
// push server, so no token ever comes back.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
