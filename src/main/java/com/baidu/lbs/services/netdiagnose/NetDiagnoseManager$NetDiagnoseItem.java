package com.baidu.lbs.services.netdiagnose;

import java.util.List;

/** One diagnosis as it is stored and uploaded (JSON). */
public class NetDiagnoseManager$NetDiagnoseItem {
    public String product_line;
    public String domain;
    public long request_time;
    public NetDiagnoseManager$AppInfoItem app_info;
    public List<String> dns_server;
    public List<String> dns_result;
    public List<NetDiagnoseManager$PingItem> ping;
    public List<NetDiagnoseManager$TracerouteItem> traceroute;

    NetDiagnoseManager$NetDiagnoseItem(NetDiagnoseManager manager) {
    }
}
