package com.valravel.ebai.netdiagnose.diagnose.net;

import static org.junit.Assert.assertEquals;

import com.valravel.ebai.netdiagnose.model.net.DNSResultsMo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The DNS step of the network check ends normally when its lookups time out. */
@RunWith(RobolectricTestRunner.class)
public class DNSDiagnoseTest {

    @Test
    public void lookupsThatTimeOutLeaveNoResults() throws Exception {
        // An HTTP resolver on this machine that takes the connections and never answers, so each
        // lookup waits until its task is cancelled.
        ServerSocket resolver = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        try {
            ShadowSystemProperties.override("netdiagnose.dns", "127.0.0.78");
            ShadowSystemProperties.override("netdiagnose.httpdns", "127.0.0.1:" + resolver.getLocalPort());
            Map<String, Set<String>> hosts = new LinkedHashMap<>();
            hosts.put("127.0.0.1", null);
            hosts.put("127.0.0.2", null);
            DNSDiagnose diagnose = new DNSDiagnose();
            diagnose.setTimeOut(1);
            diagnose.bindHostsAndIps(hosts);

            DNSResultsMo result = diagnose.executeDiagnose();

            assertEquals(0, result.getDnsResultList().size());
        } finally {
            resolver.close();
        }
    }
}
