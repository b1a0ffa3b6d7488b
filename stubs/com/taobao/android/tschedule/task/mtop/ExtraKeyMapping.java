// Stand-in for the request pre-scheduling kit (an engine, not rebuilt): which page parameter a prefetch's extra key is read from
package com.taobao.android.tschedule.task.mtop;

public class ExtraKeyMapping {
    public final String jsBridgeMappingKey;
    public final String extraKeyOut;
    public ExtraKeyMapping(String jsBridgeMappingKey, String extraKeyOut) {
        this.jsBridgeMappingKey = jsBridgeMappingKey;
        this.extraKeyOut = extraKeyOut;
    }
}
