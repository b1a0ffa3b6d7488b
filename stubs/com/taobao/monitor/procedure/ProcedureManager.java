// Stand-in for the APM monitor kit: keeps one procedure per page and one for the launch, in memory.
package com.taobao.monitor.procedure;

import java.util.Map;
import java.util.WeakHashMap;

public class ProcedureManager {
    private final Map<IPage, IProcedure> pages = new WeakHashMap<>();
    private final IProcedure launcher = new ProcedureProxy(new ProcedureImpl("/startup"));

    public synchronized IProcedure getProcedure(IPage page) {
        if (page == null) {
            return null;
        }
        IProcedure procedure = pages.get(page);
        if (procedure == null) {
            procedure = new ProcedureProxy(new ProcedureImpl("/pageLoad"));
            pages.put(page, procedure);
        }
        return procedure;
    }

    public synchronized void remove(IPage page) {
        IProcedure procedure = pages.remove(page);
        if (procedure instanceof ProcedureProxy && ((ProcedureProxy) procedure).base() instanceof ProcedureImpl) {
            ((ProcedureImpl) ((ProcedureProxy) procedure).base()).end();
        }
    }

    public IProcedure getLauncherProcedure() {
        return launcher;
    }
}
