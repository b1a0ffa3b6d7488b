package me.ele.wp.watercube.httpdns.internal;

import java.util.List;

import me.ele.wp.watercube.httpdns.ElemeInetAddress;

/**
 * One way of looking a host name up; null when it has no answer.
 */
public interface IDNS {
    ElemeInetAddress lookupIp(String host);

    ElemeInetAddress lookupIpV6(String host);

    List<ElemeInetAddress> lookupIps(String host);
}
