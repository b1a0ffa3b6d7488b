package com.ralrolia.android.fulltracing;

import com.ralrolia.android.ltracker.thread.SubHandler;

/**
 * The one background thread on which page tracers are read and changed, so their spans are only
 * touched from it.
 */
public class FullTraceHandler {

    private static final class Holder {
        private static final SubHandler instance = SubHandler.get("FullTrace");
    }

    public static SubHandler get() {
        return Holder.instance;
    }
}
