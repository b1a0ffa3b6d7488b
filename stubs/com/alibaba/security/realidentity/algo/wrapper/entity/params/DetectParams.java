// Stand-in for the face-verification kit's detection outcome message (the kit is not served):
// a status (0 success, 1 failure) and its result bundle.
package com.alibaba.security.realidentity.algo.wrapper.entity.params;

import android.os.Bundle;

public class DetectParams {
    public final int status;
    public final Bundle bundle;

    public DetectParams(int status, Bundle bundle) {
        this.status = status;
        this.bundle = bundle;
    }
}
