// Stand-in for the performance monitor kit (APM): whether a channel has anyone to hand events to.
package com.taobao.monitor.impl.trace;

public final class DispatcherManager {
    private DispatcherManager() {
    }

    /** Null: the kit's processors aren't here, so no channel is set up. */
    public static IDispatcher getDispatcher(String name) {
        return null;
    }

    /** A missing channel has nobody listening. */
    public static boolean isEmpty(IDispatcher dispatcher) {
        return dispatcher == null;
    }
}
