// Stand-in for the APM monitor kit: the global procedure manager.
package com.taobao.monitor;

import com.taobao.monitor.procedure.ProcedureManager;

public class ProcedureGlobal {
    public static final ProcedureManager PROCEDURE_MANAGER = new ProcedureManager();
}
