package com.valravel.ebai.netdiagnose.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valravel.ebai.netdiagnose.model.DNSStragtegy;
import com.valravel.ebai.netdiagnose.model.net.DNSAnalysisMo;
import com.valravel.ebai.netdiagnose.model.net.DNSMo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;

/** The network check's DNS step asks the resolvers its settings name in place of its public ones. */
@RunWith(RobolectricTestRunner.class)
public class DNSUtilsTest {

    @Test
    public void theLookupsGoToThisMachine() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = "127.0.0.9".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            String httpDns = "127.0.0.1:" + server.getAddress().getPort();
            ShadowSystemProperties.override("netdiagnose.dns", "127.0.0.1");
            ShadowSystemProperties.override("netdiagnose.httpdns", httpDns);
            DNSMo result = DNSUtils.diagnoiseHost("http://localhost/", null);

            Set<String> asked = new HashSet<>();
            for (DNSAnalysisMo analysis : result.getDnsAnalysisList()) {
                if (analysis.getDns() != null) {
                    asked.add(analysis.getStragtegy() + " " + analysis.getDns());
                }
                if (analysis.getStragtegy() == DNSStragtegy.AppointHttpDNS) {
                    assertTrue(analysis.getIps().contains("127.0.0.9"));
                }
            }
            Set<String> expected = new HashSet<>();
            expected.add(DNSStragtegy.AppointDNS + " 127.0.0.1");
            expected.add(DNSStragtegy.AppointHttpDNS + " " + httpDns);
            assertEquals(expected, asked);
        } finally {
            server.stop(0);
        }
    }
}
