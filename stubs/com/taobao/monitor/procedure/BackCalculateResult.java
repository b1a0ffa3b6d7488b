// Stand-in for the APM monitor kit: a page's visible-end time and coverage worked out after the fact.
package com.taobao.monitor.procedure;

public class BackCalculateResult {
    public final long endTime;
    public final float coverage;

    public BackCalculateResult(long endTime, float coverage) {
        this.endTime = endTime;
        this.coverage = coverage;
    }
}
