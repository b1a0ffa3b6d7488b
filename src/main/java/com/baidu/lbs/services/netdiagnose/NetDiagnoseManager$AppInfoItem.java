package com.baidu.lbs.services.netdiagnose;

/** The app and device a diagnosis ran on. */
public class NetDiagnoseManager$AppInfoItem {
    public String from;
    public String cuid;
    public String os;
    public String sv;
    public String module;
    public String net_type;
    public String isp;

    NetDiagnoseManager$AppInfoItem(NetDiagnoseManager manager) {
    }
}
