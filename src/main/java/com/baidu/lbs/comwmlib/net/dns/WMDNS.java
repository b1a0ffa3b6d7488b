package com.baidu.lbs.comwmlib.net.dns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * The HTTP client's resolver: addresses that HttpDNSUtil keeps for expiredTime seconds, else the
 * system's lookup.
 */
public class WMDNS implements Dns {

    private final Context context;
    private final long expiredTime;

    public WMDNS(Context context, long expiredTime) {
        this.context = context;
        this.expiredTime = expiredTime;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<String> ips = HttpDNSUtil.getIPByHost(context, hostname, expiredTime);
        if (ips != null && !ips.isEmpty()) {
            List<InetAddress> addresses = new ArrayList<>();
            for (String ip : ips) {
                addresses.add(InetAddress.getByName(ip));
            }
            return addresses;
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
