package com.valravel.ebai.netdiagnose;

/** Hosts that a diagnosis pings when the caller names none, to tell a dead network from a dead server. */
public class DefaultPingHosts {
    public static final String[] HOSTS = {"www.baidu.com", "www.taobao.com", "www.qq.com"};
}
