package com.baidu.lbs.comwmlib.net.dns;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host to address lookups kept for a while, so that each host is resolved once per cache time
 * (in seconds), and the rewrite of a URL from its host to one of those addresses.
 */
public class HttpDNSUtil {

    private static final Map<String, List<String>> sIps = new HashMap<>();
    private static final Map<String, Long> sExpires = new HashMap<>();

    public static List<String> getIPByHost(Context context, String host, long cacheTime) {
        if (host == null || host.length() == 0) {
            return null;
        }
        long now = System.currentTimeMillis();
        synchronized (sIps) {
            Long expires = sExpires.get(host);
            if (expires != null && expires > now) {
                return sIps.get(host);
            }
        }
        List<String> ips = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                ips.add(address.getHostAddress());
            }
        } catch (Exception e) {
            return null;
        }
        synchronized (sIps) {
            sIps.put(host, ips);
            sExpires.put(host, now + cacheTime * 1000L);
        }
        return ips;
    }

    /** The url with its first occurrence of host replaced by ip. */
    public static String getIpUrl(String url, String host, String ip) {
        if (url == null || host == null || ip == null) {
            return url;
        }
        int at = url.indexOf(host);
        return at < 0 ? url : url.substring(0, at) + ip + url.substring(at + host.length());
    }
}
