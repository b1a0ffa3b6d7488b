// Stand-in for the code-scan kit's licence check: the licence server can't be had, so it always refuses.
package com.alipay.scansdk.comm;

import android.content.Context;

public final class AuthManager {
    private AuthManager() {
    }

    /** The host app's signature licence: never granted here. */
    public static boolean checkSign(Context context) {
        return false;
    }
}
