// Stand-in for the privacy kit's facade (aliprivacyext): names of permission kinds and states as pages write them.
package com.alibaba.wireless.aliprivacyext;

import com.alibaba.wireless.aliprivacy.ApException;
import com.alibaba.wireless.aliprivacy.AuthStatus;
import com.alibaba.wireless.aliprivacy.AuthType;

import java.util.Locale;

public class ApUtils {
    /** The kind a page names ("location", "camera", ...). */
    public static AuthType getAuthStatusByStringName(String name) throws ApException {
        try {
            return AuthType.valueOf(String.valueOf(name).toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            throw new ApException("unknown permission kind: " + name);
        }
    }

    /** The state as pages read it: 1 granted, 2 refused, 0 not decided. */
    public static int getAuthStatusCodeByEnum(AuthStatus status) {
        if (status == AuthStatus.GRANTED) {
            return 1;
        }
        return status == AuthStatus.DENIED ? 2 : 0;
    }
}
