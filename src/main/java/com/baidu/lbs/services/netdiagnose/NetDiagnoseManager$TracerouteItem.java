package com.baidu.lbs.services.netdiagnose;

/** One hop of a diagnosis' route: cost is its round trip in ms, count its distance. */
public class NetDiagnoseManager$TracerouteItem {
    public String ip;
    public float cost;
    public int count;
    public boolean success;
    public String exception;

    NetDiagnoseManager$TracerouteItem(NetDiagnoseManager manager) {
    }
}
