package com.valravel.ebai.netdiagnose.model;

/** Which resolver a DNS check asked: the system's, a named DNS server, or HTTP DNS. */
public enum DNSStragtegy {
    DefaultDNS("defaultDNS"), AppointDNS("appointDNS"), AppointHttpDNS("appointHttpDNS");

    public final String value;

    DNSStragtegy(String value) {
        this.value = value;
    }
}
