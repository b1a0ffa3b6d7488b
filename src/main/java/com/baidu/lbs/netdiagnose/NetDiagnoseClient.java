package com.baidu.lbs.netdiagnose;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.baidu.lbs.netdiagnose.executor.NetDiagnoseInfo;
import com.baidu.lbs.netdiagnose.utils.NetStatusUtil;
import com.baidu.lbs.netdiagnose.utils.PingStatusUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Diagnoses the way to a domain in the background: resolves it, pings each address once with the
 * system's ping and follows the route by pinging with growing ttl. The listener gets the result on
 * the main thread.
 */
public class NetDiagnoseClient {
    private static final int MAX_HOPS = 30;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface NetDiagnoseListener {
        void onNetDiagnoseDone(NetDiagnoseInfo info);
    }

    public void startDiagnose(final Context context, final String domain, final NetDiagnoseListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final NetDiagnoseInfo info = diagnose(context, domain);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onNetDiagnoseDone(info);
                        }
                    }
                });
            }
        });
    }

    NetDiagnoseInfo diagnose(Context context, String domain) {
        NetDiagnoseInfo info = new NetDiagnoseInfo();
        info.domain = domain;
        info.start_time = String.valueOf(System.currentTimeMillis());
        info.net_type = NetStatusUtil.getNetWorkType(context);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        info.isp = tm == null ? "" : tm.getNetworkOperatorName();

        NetDiagnoseInfo.DnsInfo dnsInfo = new NetDiagnoseInfo.DnsInfo();
        dnsInfo.dns_server = dnsServers(context);
        String resolveError = null;
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                dnsInfo.dns_result.add(address.getHostAddress());
            }
        } catch (Exception e) {
            // an unresolved domain leaves the list empty; its ping entry carries the resolution error
            resolveError = e.toString();
        }
        info.dns.list.add(dnsInfo);

        if (dnsInfo.dns_result.isEmpty()) {
            NetDiagnoseInfo.PingInfo unresolved = ping(domain, domain);
            if (!unresolved.success && resolveError != null) {
                unresolved.exception = resolveError;
            }
            info.ping.list.add(unresolved);
        }
        for (String ip : dnsInfo.dns_result) {
            info.ping.list.add(ping(domain, ip));
        }

        for (int hop = 1; hop <= MAX_HOPS; hop++) {
            NetDiagnoseInfo.TracerouteInfo step = new NetDiagnoseInfo.TracerouteInfo();
            step.count = hop;
            try {
                String out = run("ping -c 1 -W 2 -t " + hop + " " + domain);
                String replyIp = PingStatusUtil.getPingIp(out);
                step.ip = replyIp.isEmpty() ? PingStatusUtil.getTraceIp(out) : replyIp;
                step.rtt = PingStatusUtil.getPingTime(out);
                step.success = !step.ip.isEmpty();
                info.traceroute.list.add(step);
                if (!replyIp.isEmpty()) {
                    break;
                }
            } catch (Exception e) {
                step.exception = e.toString();
                info.traceroute.list.add(step);
                break;
            }
        }
        return info;
    }

    private NetDiagnoseInfo.PingInfo ping(String domain, String target) {
        NetDiagnoseInfo.PingInfo pingInfo = new NetDiagnoseInfo.PingInfo();
        pingInfo.domain = domain;
        try {
            String out = run("ping -c 1 -W 5 " + target);
            pingInfo.ip = PingStatusUtil.getPingIp(out);
            pingInfo.rtt = PingStatusUtil.getPingTime(out);
            pingInfo.ttl = PingStatusUtil.getPingTtl(out);
            pingInfo.success = !pingInfo.rtt.isEmpty();
        } catch (Exception e) {
            pingInfo.ip = target;
            pingInfo.exception = e.toString();
        }
        return pingInfo;
    }

    private static String dnsServers(Context context) {
        StringBuilder servers = new StringBuilder();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
        if (properties != null) {
            for (InetAddress server : properties.getDnsServers()) {
                if (servers.length() > 0) {
                    servers.append(',');
                }
                servers.append(server.getHostAddress());
            }
        }
        return servers.toString();
    }

    private static String run(String command) throws Exception {
        Process process = Runtime.getRuntime().exec(command);
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
             BufferedReader errors = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
            StringBuilder err = new StringBuilder();
            while ((line = errors.readLine()) != null) {
                err.append(line).append('\n');
            }
            if (out.length() == 0 && err.length() > 0) {
                throw new Exception(err.toString().trim());
            }
        } finally {
            process.destroy();
        }
        return out.toString();
    }
}
