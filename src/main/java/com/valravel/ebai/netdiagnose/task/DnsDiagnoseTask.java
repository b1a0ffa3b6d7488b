/*
 * Callable that runs DNSUtils.diagnoiseHost for one host and its IP set on the executing thread
 * and returns the resulting DNSMo.
 */
package com.valravel.ebai.netdiagnose.task;

import com.valravel.ebai.netdiagnose.model.net.DNSMo;
import com.valravel.ebai.netdiagnose.utils.DNSUtils;

import java.util.Set;
import java.util.concurrent.Callable;

public class DnsDiagnoseTask implements Callable<DNSMo> {
    private String host;
    private Set<String> ips;

    public DnsDiagnoseTask(String host, Set<String> ips) {
        this.host = host;
        this.ips = ips;
    }

    @Override
    public DNSMo call() {
        return DNSUtils.diagnoiseHost(host, ips);
    }
}
