// Stand-in for the Meizu push kit (a vendor push service, not served): registration reaches no
// push server, so no push id ever comes back.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
