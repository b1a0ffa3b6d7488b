// Stand-in for the mPaaS scan kit: a recognition engine and the callback it reports to.
package com.alipay.mobile.bqcscanservice;

public abstract class BQCScanEngine {
    /** What an engine reports to; each engine type has its own callback interface. */
    public interface EngineCallback {
    }
}
