// Stand-in for the security-guard kit (a device security service, not served): its keys live in a
// protected image that can't be had, so nothing decrypts (the result is null).
package com.taobao.wireless.security.sdk;

import android.content.Context;

import com.taobao.wireless.security.sdk.staticdataencrypt.IStaticDataEncryptComponent;

public class SecurityGuardManager {
    private static final SecurityGuardManager INSTANCE = new SecurityGuardManager();

    private SecurityGuardManager() {
    }

    public static SecurityGuardManager getInstance(Context context) {
        return INSTANCE;
    }

    public IStaticDataEncryptComponent getStaticDataEncryptComp() {
        return new IStaticDataEncryptComponent() {
            @Override
            public String staticSafeDecrypt(int mode, String keyName, String data) {
                return null;
            }
        };
    }

    /** A component of the kit: none is installed (see the open kit's stand-in), so it answers a SecException. */
    public <T> T getInterface(Class<T> type) throws com.alibaba.wireless.security.open.SecException {
        return com.alibaba.wireless.security.open.SecurityGuardManager.getInstance(null).getInterface(type);
    }

    private static final Initializer INITIALIZER = new Initializer();

    /** The kit's set-up step. */
    public static Initializer getInitializer() {
        return INITIALIZER;
    }

    public static class Initializer {
        /** Loads the kit's components: there are none here, so it answers 0 (done) at once. */
        public int initialize(Context context) {
            return 0;
        }
    }
}
