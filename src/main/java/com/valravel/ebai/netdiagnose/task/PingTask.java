/*
 * Callable that stores a host, ping count and timeout and passes them unchanged to
 * PingUtils.getPingResult when run. This lets one ping job be submitted to an executor.
 */
package com.valravel.ebai.netdiagnose.task;

import com.valravel.ebai.netdiagnose.model.net.PingMo;
import com.valravel.ebai.netdiagnose.utils.PingUtils;

import java.util.concurrent.Callable;

public class PingTask implements Callable<PingMo> {

    private String host;
    private int count;
    private long timeout;

    public PingTask(String host, int count, long timeout) {
        this.host = host;
        this.count = count;
        this.timeout = timeout;
    }

    @Override
    public PingMo call() {
        return PingUtils.getPingResult(host, count, timeout);
    }
}
