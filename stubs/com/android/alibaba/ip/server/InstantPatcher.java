// Stand-in for the instant-patch kit's patcher (the kit is not served): there are no patches to
// apply, so applying them does nothing.
package com.android.alibaba.ip.server;

import android.content.Context;

public final class InstantPatcher {
    private InstantPatcher() {
    }

    public static InstantPatcher create(Context context) {
        return new InstantPatcher();
    }

    public void applyPatch() {
    }
}
