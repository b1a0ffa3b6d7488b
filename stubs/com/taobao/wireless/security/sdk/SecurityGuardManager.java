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
}
