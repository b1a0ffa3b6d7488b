// Stand-in for the performance monitor kit (APM): its event channels by name; the kit's processors aren't here, so no channel is set up.
package com.taobao.monitor.impl.common;

import com.taobao.monitor.impl.trace.IDispatcher;

public final class APMContext {
    private APMContext() {
    }

    /** Null: no channel exists. */
    public static IDispatcher getDispatcher(String name) {
        return null;
    }
}
