// Stand-in for the analytics kit's UTTeamWork: session id, exposure start and the collector
// hosts, which are only kept (logs stay on this machine).
package com.ut.mini.internal;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

public class UTTeamWork {
    private static final UTTeamWork INSTANCE = new UTTeamWork();
    private final String utsid = UUID.randomUUID().toString();
    private String tnetHost;
    private int tnetPort;
    private String tnetHostIpv6;
    private int tnetPortIpv6;
    private String httpsHost;
    private Activity expoActivity;

    public static UTTeamWork getInstance() {
        return INSTANCE;
    }

    public String getUtsid() {
        return utsid;
    }

    public void startExpoTrack(Activity activity) {
        expoActivity = activity;
    }

    public Activity getExpoActivity() {
        return expoActivity;
    }

    public void setHostPort4Tnet(Context context, String host, int port) {
        tnetHost = host;
        tnetPort = port;
    }

    public void setHostPort4TnetIpv6(Context context, String host, int port) {
        tnetHostIpv6 = host;
        tnetPortIpv6 = port;
    }

    public void setHost4Https(Context context, String host) {
        httpsHost = host;
    }

    public void clearHost4Https(Context context) {
        httpsHost = null;
    }

    public void clearHostPort4Tnet(Context context) {
        tnetHost = null;
        tnetPort = 0;
    }

    public String getHost4Https() {
        return httpsHost;
    }
}
