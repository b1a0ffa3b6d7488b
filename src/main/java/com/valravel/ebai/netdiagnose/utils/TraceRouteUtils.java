package com.valravel.ebai.netdiagnose.utils;

import android.text.TextUtils;

import com.valravel.ebai.netdiagnose.model.net.RouteMo;
import com.valravel.ebai.netdiagnose.model.net.TraceRouteMo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Traces the route to a host with ping: one packet with a time-to-live of 1, 2, 3 ... and the
 * router that drops it answers, until the host itself replies or MAX_HOPS is reached.
 */
public class TraceRouteUtils {
    private static final int MAX_HOPS = 30;
    private static final Pattern FROM_PATTERN = Pattern.compile("(?i)from ([0-9a-fA-F.:]+)");

    public static TraceRouteMo diagnoseHost(String host) {
        TraceRouteMo traceRouteMo = new TraceRouteMo();
        String domain = ValidityCheckUtils.getValidityDomain(host);
        if (TextUtils.isEmpty(domain)) {
            traceRouteMo.setResult(0);
            traceRouteMo.setResultDes("失败，域名解析错误");
            return traceRouteMo;
        }
        traceRouteMo.setHost(domain);
        List<RouteMo> routes = new ArrayList<>();
        long start = System.currentTimeMillis();
        boolean reached = false;
        for (int ttl = 1; ttl <= MAX_HOPS && !reached; ttl++) {
            long hopStart = System.currentTimeMillis();
            String output = PingUtils.ping("ping -c 1 -W 1 -t " + ttl + " " + domain);
            RouteMo route = new RouteMo();
            route.setHop(ttl);
            route.setCost(System.currentTimeMillis() - hopStart);
            route.setIp(parseHopIp(output));
            routes.add(route);
            reached = output != null && output.contains("bytes from");
        }
        traceRouteMo.setRouteList(routes);
        traceRouteMo.setCost(System.currentTimeMillis() - start);
        traceRouteMo.setResult(reached ? 1 : 0);
        traceRouteMo.setResultDes(reached ? "成功" : "失败，未到达目标主机");
        return traceRouteMo;
    }

    /** The address that answered one probe, or "*" when none did. */
    static String parseHopIp(String output) {
        if (output != null) {
            Matcher matcher = FROM_PATTERN.matcher(output);
            if (matcher.find()) {
                String ip = matcher.group(1);
                return ip.endsWith(":") ? ip.substring(0, ip.length() - 1) : ip;
            }
        }
        return "*";
    }
}
