// Stand-in for the network kit's full-trace analysis (falco): the tracer the process registered. The app registers
// none, so there is no tracer and no span is made.
package com.taobao.analysis.v3;

public class FalcoGlobalTracer {
    private static volatile FalcoTracer tracer;

    public static FalcoTracer get() {
        return tracer;
    }
}
