// Stand-in for the push notification kit's vendor channels (agoo assist): this device has no
// vendor push channel, so no vendor is asked to register; tokens reported are kept.
package org.android.agoo.assist;

import android.content.Context;

public final class AssistManager {
    private static volatile AssistCallback callback;
    private static volatile String token;

    private AssistManager() {
    }

    public static void init(Context context, AssistCallback assistCallback) {
        callback = assistCallback;
    }

    public static void reportToken(String vendorToken) {
        token = vendorToken;
    }

    public static String getToken() {
        return token;
    }
}
