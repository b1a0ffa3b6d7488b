/*
 * Callable that runs TraceRouteUtils.diagnoseHost for one host on the executing thread and returns
 * its TraceRouteMo.
 */
package com.valravel.ebai.netdiagnose.task;

import com.valravel.ebai.netdiagnose.model.net.TraceRouteMo;
import com.valravel.ebai.netdiagnose.utils.TraceRouteUtils;

import java.util.concurrent.Callable;

public class TraceRouteTask implements Callable<TraceRouteMo> {

    private String host;

    public TraceRouteTask(String host) {
        this.host = host;
    }

    @Override
    public TraceRouteMo call() {
        return TraceRouteUtils.diagnoseHost(host);
    }
}
