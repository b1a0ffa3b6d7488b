/*
 * Single callback for reporting an APM procedure's timings under a page name.
 */
package com.baidu.lbs.xinlingshou.init.apm;

import com.taobao.monitor.procedure.IProcedure;

public interface IProcedureReporter {
    void reportAnswer(String apmPage, IProcedure procedure);
}
