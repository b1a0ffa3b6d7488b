package com.baidu.lbs.services.netdiagnose;

/** One ping of a diagnosis: rtt in ms. */
public class NetDiagnoseManager$PingItem {
    public String domain;
    public String ip;
    public float rtt;
    public int ttl;
    public boolean success;
    public String exception;

    NetDiagnoseManager$PingItem(NetDiagnoseManager manager) {
    }
}
