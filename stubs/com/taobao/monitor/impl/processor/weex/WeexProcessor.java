// Stand-in for the APM monitor kit: the processor that keeps a Weex page's procedure.
package com.taobao.monitor.impl.processor.weex;

import com.taobao.monitor.procedure.IProcedure;

public class WeexProcessor {
    private IProcedure procedure;

    public WeexProcessor(IProcedure procedure) {
        this.procedure = procedure;
    }

    public IProcedure getProcedure() {
        return procedure;
    }
}
