package com.baidu.lbs.netdiagnose.executor;

import java.util.ArrayList;
import java.util.List;

/**
 * What one diagnosis of a domain found: the network, the addresses each DNS server gave, the
 * pings to those addresses and the route to the domain, hop by hop.
 */
public class NetDiagnoseInfo {
    public String domain;
    /** When the diagnosis started, in milliseconds, as text. */
    public String start_time;
    public String net_type;
    public String isp;
    public DnsResult dns = new DnsResult();
    public PingResult ping = new PingResult();
    public TracerouteResult traceroute = new TracerouteResult();

    public static class DnsResult {
        public List<DnsInfo> list = new ArrayList<>();
    }

    public static class PingResult {
        public List<PingInfo> list = new ArrayList<>();
    }

    public static class TracerouteResult {
        public List<TracerouteInfo> list = new ArrayList<>();
    }

    /** The addresses a DNS server gave for the domain. */
    public static class DnsInfo {
        public String dns_server;
        public List<String> dns_result = new ArrayList<>();
    }

    /** One ping: the address answering, the round trip in ms and the ttl, as ping printed them. */
    public static class PingInfo {
        public String domain;
        public String ip;
        public String rtt;
        public String ttl;
        public boolean success;
        public String exception;
    }

    /** One hop of the route: count is its distance, rtt the round trip in ms. */
    public static class TracerouteInfo {
        public String ip;
        public String rtt;
        public int count;
        public boolean success;
        public String exception;
    }
}
