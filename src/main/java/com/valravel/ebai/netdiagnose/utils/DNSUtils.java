/*
 * Works out how a host name resolves by asking several resolvers and gathering every answer into
 * one DNSMo. diagnoiseHost first uses the platform resolver. It then queries each server in a set
 * directly over DNS with dnsjava, and finally asks HTTP-based resolvers by fetching a URL. Each
 * step returns a DNSAnalysisMo holding its strategy, its server, the addresses or error text, and
 * the elapsed time. The netdiagnose.dns and netdiagnose.httpdns settings can replace the servers
 * used. getLocalDNSList separately finds the device's configured DNS servers, trying the
 * connectivity service first, then system properties, then the getprop command.
 */
package com.valravel.ebai.netdiagnose.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.valravel.ebai.netdiagnose.model.DNSStragtegy;
import com.valravel.ebai.netdiagnose.model.net.DNSAnalysisMo;
import com.valravel.ebai.netdiagnose.model.net.DNSMo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;

import p.r.o.x.y.PrivacyApi;

public class DNSUtils {
    /**
     * These are used only when netdiagnose.httpdns is empty. getHttpDNSResult gives the first
     * entry its own URL path and splits its reply on ';'.
     */
    public static final String[] HTTPDNS_LIST = {"119.29.29.29", "180.76.76.112"};

    /**
     * Returns null when the host has no valid domain. If a set is passed, the servers are added to
     * the caller's set itself. The cost covers all three kinds of lookup, run one after another on
     * the calling thread.
     */
    public static DNSMo diagnoiseHost(String host, Set<String> dnsList) {
        String domain = ValidityCheckUtils.getValidityDomain(host);
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        long startTime = System.currentTimeMillis();
        DNSMo dnsMo = new DNSMo();
        dnsMo.setHost(domain);
        //获取默认DNS地址
        dnsMo.addDnsAnalysis(getDefaultDNSResult(domain));
        // A null set is replaced so that the default servers, or the servers from the setting, can
        // still be added.
        if (dnsList == null) {
            dnsList = new HashSet<>();
        }
        // The setting netdiagnose.dns (addresses separated by commas) names the resolvers to compare
        // with in place of the public ones.
        String dnsSetting = SystemPropertiesUtils.get("netdiagnose.dns", "");
        if (!TextUtils.isEmpty(dnsSetting)) {
            // Entries are split on commas only and are not trimmed. When this setting is present,
            // none of the built-in servers below are added.
            Collections.addAll(dnsList, dnsSetting.split(","));
        } else {
            if (!dnsList.contains("8.8.8.8")) {
                //添加Google DNS
                dnsList.add("8.8.8.8");
            }
            if (!dnsList.contains("114.114.114.114")) {
                dnsList.add("114.114.114.114");
            }
            if (!dnsList.contains("223.5.5.5")) {
                //添加Aliyun DNS
                dnsList.add("223.5.5.5");
            }
            if (!dnsList.contains("223.6.6.6")) {
                //添加Aliyun DNS
                dnsList.add("223.6.6.6");
            }
        }
        // The set is a HashSet when created here, and its iteration order is not fixed, so the
        // analyses may come out in any order.
        for (String dns : dnsList) {
            dnsMo.addDnsAnalysis(getSpecifiedDNSResult(domain, dns));
        }

        // The setting netdiagnose.httpdns (host or host:port, separated by commas) names the HTTP
        // resolvers in place of HTTPDNS_LIST.
        String httpDnsSetting = SystemPropertiesUtils.get("netdiagnose.httpdns", "");
        for (String dns : TextUtils.isEmpty(httpDnsSetting) ? HTTPDNS_LIST : httpDnsSetting.split(",")) {
            dnsMo.addDnsAnalysis(getHttpDNSResult(domain, dns));
        }
        // Only the list's size decides the outcome. A failed lookup records its failure as text in
        // that analysis's IP list rather than leaving the analysis out.
        if (null != dnsMo.getDnsAnalysisList() && dnsMo.getDnsAnalysisList().size() > 0) {
            dnsMo.setResult(1);
        } else {
            dnsMo.setResult(0);
            dnsMo.setResultDes("全部DNS策略均解析失败");
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        dnsMo.setCost(cost);
        return dnsMo;
    }

    /**
     * Resolves through the platform resolver. On UnknownHostException, the analysis gets one error
     * text in place of addresses. The cost is still recorded when the lookup fails.
     */
    public static DNSAnalysisMo getDefaultDNSResult(String host) {
        long startTime = System.currentTimeMillis();
        DNSAnalysisMo analysisMo = new DNSAnalysisMo();
        analysisMo.setStragtegy(DNSStragtegy.DefaultDNS);
        try {
            //调取系统默认DNS的方法
            InetAddress[] addresses = InetAddress.getAllByName(host);
            for (InetAddress address : addresses) {
                String dnsAddress = PrivacyApi.getHostAddress(address);
                Log.e("TAG", "DNS地址：" + dnsAddress);
                analysisMo.addIp(dnsAddress);
            }
        } catch (UnknownHostException e) {
            analysisMo.addIp("默认DNS解析错误");
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        analysisMo.setCost(cost);
        return analysisMo;
    }

    /**
     * These are read in this order by readDnsServersFromSystemProperties, and each empty value is
     * skipped.
     */
    private final static String[] DNS_SERVER_PROPERTIES = {
            "net.dns1","net.dns2","net.dns3","net.dns4",
    };

    /**
     * Tries each source only when the one before it gave no servers. All three readers return a
     * new set, so the result is never null but may be empty.
     */
    public static Set<String> getLocalDNSList(Context context){
        Set<String> dnsServers = readDnsServersFromConnectionManager(context);
        if (dnsServers == null || dnsServers.size() <= 0) {
            dnsServers = readDnsServersFromSystemProperties();
            if (dnsServers == null || dnsServers.size() <= 0) {
                dnsServers = readDnsServersFromCommand();
            }
        }
        return dnsServers;
    }

    /**
     * 获取指定DNS解析结果
     */
    public static DNSAnalysisMo getSpecifiedDNSResult(String host, String dns) {
        long startTime = System.currentTimeMillis();
        DNSAnalysisMo analysisMo = new DNSAnalysisMo();
        analysisMo.setStragtegy(DNSStragtegy.AppointDNS);
        analysisMo.setDns(dns);
        try {
            Lookup l = new Lookup(host);
            Resolver resolver = new SimpleResolver(dns);
            l.setResolver(resolver);
            l.run();

            int result = l.getResult();
            if (result == Lookup.SUCCESSFUL) {
                Record[] records = l.getAnswers();
                for (Record record : records) {
                    analysisMo.addIp(record.rdataToString());
                }
            } else {
                analysisMo.addIp(l.getErrorString());
            }
        } catch (Exception e) {
            analysisMo.addIp("指定DNS解析错误");
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        analysisMo.setCost(cost);
        return analysisMo;
    }

    public static DNSAnalysisMo getHttpDNSResult(String host, String dns) {
        long startTime = System.currentTimeMillis();
        DNSAnalysisMo analysisMo = new DNSAnalysisMo();
        analysisMo.setStragtegy(DNSStragtegy.AppointHttpDNS);
        analysisMo.setDns(dns);

        HttpURLConnection connection = null;
        String result = "";
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("http://");
            if ("119.29.29.29".equals(dns)) {
                builder.append(dns).append("/d?dn=");
            } else {
                builder.append(dns).append("/?dn=");
            }
            builder.append(host);

            URL url = new URL(builder.toString());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.connect();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String temp;
            // All lines of the reply are joined into one string before it is parsed below.
            while ((temp = reader.readLine()) != null) {
                result += temp;
            }
            reader.close();
            connection.disconnect();
        } catch (Exception e) {
            analysisMo.addIp("HttpDNS解析错误");
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // If the request failed, result is still "". Splitting it gives one empty token, which
        // isIp rejects, so only the error text stays in the analysis.
        String[] ips;
        if ("119.29.29.29".equals(dns)) {
            ips = result.trim().split(";");
        } else {
            ips = result.trim().split("\\s+");
        }
        if (ips != null && ips.length > 0) {
            for (int i = 0; i < ips.length; i++) {
                // Tokens that are not in dotted numeric form are dropped, so a non-empty reply
                // with no addresses adds nothing.
                if (isIp(ips[i])) {
                    analysisMo.addIp(ips[i]);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        analysisMo.setCost(cost);
        return analysisMo;
    }

    private static boolean isIp(String addr) {
        if (TextUtils.isEmpty(addr)) {
            return false;
        }
        String pattern = "^[0-9]*\\.[0-9]*\\.[0-9]*\\.[0-9]*$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(addr);
        return m.find();
    }

    /**
     * Runs getprop and reads its output, where each line looks like "[name]: [value]". It keeps
     * every resolved value whose property name ends in .dns or .dns1 through .dns4.
     */
    private static Set<String> readDnsServersFromCommand() {
        Set<String> publicDNSServer = new HashSet<>();
        java.lang.Process process = null;
        LineNumberReader lnr = null;
        try {
            process = Runtime.getRuntime().exec("getprop");
            InputStream inputStream = process.getInputStream();
            lnr = new LineNumberReader(new InputStreamReader(inputStream));
            String line;
            while ((line = lnr.readLine()) != null) {
                int split = line.indexOf("]: [");
                if (split == -1) {
                    continue;
                }
                String property = line.substring(1, split);
                String value = line.substring(split + 4, line.length() - 1);
                if (property.endsWith(".dns") || property.endsWith(".dns1") || property.endsWith(".dns2")
                        || property.endsWith(".dns3") || property.endsWith(".dns4")) {
                    // UnknownHostException is an IOException and is caught outside the loop. So
                    // one value that cannot be resolved ends the whole read, and the method
                    // returns what was gathered up to that point.
                    InetAddress address = InetAddress.getByName(value);
                    if (address == null) {
                        continue;
                    }
                    String ip = PrivacyApi.getHostAddress(address);
                    if (ip == null) {
                        continue;
                    }
                    if (ip.length() == 0) {
                        continue;
                    }
                    publicDNSServer.add(ip);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed and the process destroyed whether or not parsing failed.
            if (lnr != null) {
                try {
                    lnr.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return publicDNSServer;
    }
    /**
     * 获取系统设置的当前DNS
     * 通过ConnectivityManager 的方法获取。
     *
     * @param context 上下文
     * @return 返回系统设置的DNS
     */
    private static Set<String> readDnsServersFromConnectionManager(Context context) {
        Set<String> dnsServers = new HashSet<>();
        // Before API 21, or without a context, an empty set is returned, so getLocalDNSList falls
        // through to system properties.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || context == null) {
            return dnsServers;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return dnsServers;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return dnsServers;
        }
        // Collects DNS servers from every network whose type matches the active one, not only from
        // the active network itself. A set removes any duplicates.
        Network[] networks = connectivityManager.getAllNetworks();
        LinkProperties linkProperties;
        for (Network network : networks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo != null && networkInfo.getType() == activeNetwork.getType()) {
                linkProperties = connectivityManager.getLinkProperties(network);
                // A network the manager no longer knows has no link properties.
                if (linkProperties == null) {
                    continue;
                }
                for (InetAddress inetAddress : linkProperties.getDnsServers()) {
                    dnsServers.add(PrivacyApi.getHostAddress(inetAddress));
                }
            }
        }
        return dnsServers;
    }

    /**
     * 获取系统网络配置中存在的DNS
     *
     * @return 返回配置中的DNS
     */
    private static Set<String> readDnsServersFromSystemProperties() {
        Set<String> dnsServers = new HashSet<>();
        // Any Throwable while resolving one property skips only that property.
        for (String sysProp : DNS_SERVER_PROPERTIES) {
            String value = SystemPropertiesUtils.get(sysProp, "");
            if (value == null || value.isEmpty()) {
                continue;
            }

            try {
                InetAddress address = InetAddress.getByName(value);
                if (address == null) {
                    continue;
                }
                String ip = PrivacyApi.getHostAddress(address);
                if (ip == null) {
                    continue;
                }
                if (ip.isEmpty()) {
                    continue;
                }
                dnsServers.add(ip);
            } catch (Throwable e) {
                continue;
            }
        }
        return dnsServers;
    }
}
