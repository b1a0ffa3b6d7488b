package com.alibaba.sdk.android.httpdns.b;

/**
 * One resolved host kept for a network: its IP addresses (comma-separated), their time to live in
 * seconds and when they were resolved, in milliseconds.
 */
public class HostEntry {
    public String host;
    public String network;
    public String ips;
    public long ttl;
    public long time;
}
