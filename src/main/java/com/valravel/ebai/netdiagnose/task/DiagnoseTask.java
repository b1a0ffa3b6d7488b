/*
 * Adapts a Diagnose to Callable so an executor can run it. The constructor binds every dependency
 * at once, and call runs executeDiagnose on the executor thread and returns its result.
 */
package com.valravel.ebai.netdiagnose.task;

import android.content.Context;
import android.os.Handler;

import com.valravel.ebai.netdiagnose.NetDiagnoseHelper;
import com.valravel.ebai.netdiagnose.definition.Diagnose;
import com.valravel.ebai.netdiagnose.definition.DiagnoseListener;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class DiagnoseTask implements Callable<BaseDiagnoseMo> {

    private Diagnose diagnose;

    public DiagnoseTask(Diagnose diagnose, Context context, NetDiagnoseHelper helper, Map<String, Set<String>> hostsAndIps, Handler handler, DiagnoseListener diagnoseListener, Map<String, Object> extraData) {
        this.diagnose = diagnose;
        // Binding happens per task because BaseDiagnoseImpl clears these references after each
        // run. If two tasks share one diagnose, the later constructor's bindings win.
        diagnose.bindContext(context).bindHelper(helper).bindHostsAndIps(hostsAndIps).bindHandler(handler).bindDiagnoseListener(diagnoseListener).bindExtraData(extraData);
    }

    @Override
    public BaseDiagnoseMo call() {
        return diagnose.executeDiagnose();
    }
}
