// Stand-in for the security guard kit (a device-bound signing service, not served): it holds no keys,
// so it installs no component and every component lookup answers with a SecException.
package com.alibaba.wireless.security.open;

import android.content.Context;

import com.alibaba.wireless.security.open.umid.IUMIDComponent;

public class SecurityGuardManager {
    /** The error code for a component that this device doesn't have. */
    public static final int NO_COMPONENT = 1098;

    private static SecurityGuardManager instance;

    private SecurityGuardManager() {
    }

    public static synchronized SecurityGuardManager getInstance(Context context) throws SecException {
        if (instance == null) {
            instance = new SecurityGuardManager();
        }
        return instance;
    }

    public <T> T getInterface(Class<T> type) throws SecException {
        throw new SecException("no security component: " + type.getSimpleName(), NO_COMPONENT);
    }

    public IUMIDComponent getUMIDComp() throws SecException {
        return getInterface(IUMIDComponent.class);
    }
}
