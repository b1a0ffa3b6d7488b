// Stand-in for the face-verification kit's detection options (the kit is not served): where the
// session's progress and result messages go.
package com.alibaba.security.realidentity.algo.wrapper.options;

import android.os.Handler;

public class BiometricsOptions {
    public Handler.Callback messageCallback;
}
