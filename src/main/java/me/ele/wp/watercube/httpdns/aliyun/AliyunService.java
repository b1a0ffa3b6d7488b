/*
 * Adapts the Aliyun HTTPDNS SDK to the IDNS lookup interface. The constructor gets the SDK
 * service, applies the builder's settings, and installs a degradation filter and an optional
 * logger bridge. loadConfig can later overwrite those settings with any non-null remote values.
 * Each lookup method passes the same gates (non-empty host, remote enable flag, service present),
 * asks the SDK's async getter for an answer, and wraps each returned string in an
 * ElemeInetAddress. An empty answer for a host in the ModeSelector whitelist is counted as a
 * failure there, and an address string that cannot be converted is reported through
 * AnswerInstance.
 */
package me.ele.wp.watercube.httpdns.aliyun;

import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.ILogger;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import me.ele.foundation.EnvManager;
import me.ele.wp.watercube.httpdns.ElemeInetAddress;
import me.ele.wp.watercube.httpdns.HttpDnsServiceWrapper;
import me.ele.wp.watercube.httpdns.IDNSLogger;
import me.ele.wp.watercube.httpdns.IRemoteConfig;
import me.ele.wp.watercube.httpdns.internal.AnswerInstance;
import me.ele.wp.watercube.httpdns.internal.DNSLog;
import me.ele.wp.watercube.httpdns.internal.IDNS;
import me.ele.wp.watercube.httpdns.internal.TimeUtil;
import me.ele.wp.watercube.httpdns.strategy.ModeSelector;

public class AliyunService implements IDNS {

    private static final String TAG = "AliyunService";

    private static final String APP_KEY = "YOUR_ACCOUNT_ID";

    private static final String APP_SECRET = "YOUR_SECRET_KEY";

    private HttpDnsService httpDnsService;

    private ModeSelector modeSelector;

    private final IRemoteConfig remoteConfig;

    /**
     * The degradation filter set up here keeps the builder reference and reads remoteConfig each
     * time it is called, not when it is created.
     */
    public AliyunService(HttpDnsServiceWrapper.Builder builder, ModeSelector modeSelector) {
        this.modeSelector = modeSelector;
        httpDnsService = HttpDns.getService(builder.context, APP_KEY, APP_SECRET);
        applyConfig(builder);
        remoteConfig = builder.config;
        httpDnsService.setLogEnabled(EnvManager.isTesting());
        httpDnsService.setDegradationFilter(new DegradationFilter() {
            @Override
            public boolean shouldDegradeHttpDNS(String hostName) {
                // A non-null builder filter list decides on its own. The remote list is checked
                // only when the builder list is null, so a host missing from a non-null builder
                // list returns false even if remote config names it. A true result marks the host
                // for degradation.
                if (builder.filterList != null) {
                    return builder.filterList.contains(hostName);
                }
                if (remoteConfig.filterListHost() != null) {
                    return remoteConfig.filterListHost().contains(hostName);
                }
                return false;
            }
        });
        httpDnsService.setLogEnabled(builder.logEnable);
        final IDNSLogger logger = builder.logger;
        // Without a builder logger no SDK logger is installed. With one, each SDK message is
        // forwarded unchanged.
        if (logger != null) {
            httpDnsService.setLogger(new ILogger() {
                @Override
                public void log(String msg) {
                    logger.log(msg);
                }
            });
        }
    }

    /**
     * Copies the builder's values into the SDK. Only the preload list is skipped when null; every
     * other field is passed as is, so the builder's values become the SDK's starting settings.
     */
    private void applyConfig(HttpDnsServiceWrapper.Builder builder) {
        if (builder.preloadList != null) {
            httpDnsService.setPreResolveHosts(builder.preloadList);
        }
        httpDnsService.setPreResolveAfterNetworkChanged(builder.preResolveAfterNetworkChanged);
        httpDnsService.setExpiredIPEnabled(builder.expiredIPEnabled);
        httpDnsService.setCachedIPEnabled(builder.cacheIPEnable);
        httpDnsService.setTimeoutInterval(builder.timeoutInterval);
        httpDnsService.setHTTPSRequestEnabled(builder.httpsRequestEnabled);
        httpDnsService.setIPProbeList(builder.ipProbeList);
        httpDnsService.enableIPv6(builder.enableHttpDNSIpV6);
    }

    /**
     * Overrides the constructor's settings with remote values. Each setting changes only when its
     * remote getter returns non-null, so a null keeps whatever applyConfig or an earlier
     * loadConfig set. The preload list is handed over as a new ArrayList copy.
     */
    public void loadConfig() {
        List<String> preloads = remoteConfig.preloadHost();
        if (preloads != null) {
            httpDnsService.setPreResolveHosts(new ArrayList<String>(preloads));
        }
        if (remoteConfig.preResolveAfterNetworkChanged() != null) {
            httpDnsService.setPreResolveAfterNetworkChanged(
                remoteConfig.preResolveAfterNetworkChanged());
        }
        if (remoteConfig.expiredIPEnabled() != null) {
            httpDnsService.setExpiredIPEnabled(remoteConfig.expiredIPEnabled());
        }
        if (remoteConfig.cacheIPEnable() != null) {
            httpDnsService.setCachedIPEnabled(remoteConfig.cacheIPEnable());
        }
        if (remoteConfig.timeoutInterval() != null) {
            httpDnsService.setTimeoutInterval(remoteConfig.timeoutInterval());
        }
        if (remoteConfig.httpsRequestEnabled() != null) {
            httpDnsService.setHTTPSRequestEnabled(remoteConfig.httpsRequestEnabled());
        }
        if (remoteConfig.ipProbeList() != null) {
            httpDnsService.setIPProbeList(remoteConfig.ipProbeList());
        }
        if (remoteConfig.enableHttpDNSIPv6() != null) {
            httpDnsService.enableIPv6(remoteConfig.enableHttpDNSIPv6());
        }
    }

    @Override
    public ElemeInetAddress lookupIpV6(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            DNSLog.logD(TAG, "hostname can not be null");
            return null;
        }
        if (!remoteConfig.enable()) {
            DNSLog.logD(TAG, "httpdns disable");
            return null;
        }
        // IPv6 lookups also need the remote IPv6 flag to be true. A null flag counts as off,
        // whatever the builder's enableHttpDNSIpV6 was.
        Boolean enableIpv6 = remoteConfig.enableHttpDNSIPv6();
        if (enableIpv6 == null || !enableIpv6) {
            DNSLog.logD(TAG, " IPv6 unable");
            return null;
        }
        if (httpDnsService == null) {
            DNSLog.logD(TAG, "aliYunSDK is null");
            return null;
        }

        // The logged time covers only the getIPv6ByHostAsync call itself.
        long nanoTime = System.nanoTime();
        String ipv6 = httpDnsService.getIPv6ByHostAsync(hostname);
        DNSLog.logD(TAG, "lookupIpV6 consume" + TimeUtil.nanosecondToMills(
            System.nanoTime() - nanoTime) + "ms");
        // An empty answer counts as an SDK failure in modeSelector only for whitelisted hosts;
        // other hosts are just logged. Either way the caller gets null.
        if (TextUtils.isEmpty(ipv6)) {
            if (modeSelector.inWhiteList(hostname)) {
                DNSLog.logD(TAG, "lookupIpV6 " + hostname + ",alisdk return null");
                modeSelector.addAliFail();
            } else {
                DNSLog.logD(TAG, hostname + " not in remote config");
            }
            return null;
        }
        try {
            // An IP literal is parsed without a DNS query. If the string cannot be turned into an
            // address, the exception is recorded as a convert failure with the host and the raw
            // string, and null is returned.
            InetAddress address = Inet6Address.getByName(ipv6);
            return new ElemeInetAddress(1,
                address, hostname);
        } catch (UnknownHostException e) {
            AnswerInstance.getInstance().recordIPConvertFail(hostname, ipv6);
            DNSLog.logD(TAG, "lookupIpV6 " + hostname + " ConvertFail");
            return null;
        }
    }

    @Override
    public ElemeInetAddress lookupIp(String hostname) {
        // Same gates as lookupIpV6 except the IPv6 flag, so IPv4 lookups run whenever remote
        // config is enabled.
        if (TextUtils.isEmpty(hostname)) {
            DNSLog.logD(TAG, "hostname can not be null");
            return null;
        }
        if (!remoteConfig.enable()) {
            DNSLog.logD(TAG, "httpdns disable");
            return null;
        }
        if (httpDnsService == null) {
            DNSLog.logD(TAG, "aliYunSDK is null");
            return null;
        }
        long nanoTime = System.nanoTime();
        String ip = httpDnsService.getIpByHostAsync(hostname);
        DNSLog.logD(TAG, "lookupIp consume" + TimeUtil.nanosecondToMills(
            System.nanoTime() - nanoTime) + "ms");

        if (TextUtils.isEmpty(ip)) {
            if (modeSelector.inWhiteList(hostname)) {
                DNSLog.logD(TAG, "lookup " + hostname + ",alisdk return null");
                modeSelector.addAliFail();
            } else {
                DNSLog.logD(TAG, hostname + " not in remote config");
            }
            return null;
        }
        try {
            // Same conversion and failure handling as lookupIpV6. InetAddress.getByName accepts
            // both IPv4 and IPv6 literals.
            InetAddress address = InetAddress.getByName(ip);
            return new ElemeInetAddress(1,
                address, hostname);
        } catch (UnknownHostException e) {
            AnswerInstance.getInstance().recordIPConvertFail(hostname, ip);
            DNSLog.logD(TAG, "lookup " + hostname + " ConvertFail");
            return null;
        }
    }

    @Override
    public List<ElemeInetAddress> lookupIps(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            DNSLog.logD(TAG, "hostname can not be null");
            return null;
        }
        if (!remoteConfig.enable()) {
            DNSLog.logD(TAG, "httpdns disable");
            return null;
        }
        if (httpDnsService == null) {
            DNSLog.logD(TAG, "aliYunSDK is null");
            return null;
        }
        long nanoTime = System.nanoTime();
        String[] ips = httpDnsService.getIpsByHostAsync(hostname);
        DNSLog.logD(TAG, "lookupIps consume" + TimeUtil.nanosecondToMills(
            System.nanoTime() - nanoTime) + "ms");

        // A null or zero-length array takes the failure branch below. A non-empty array whose
        // entries all fail conversion returns an empty list, not null, and counts no failure in
        // modeSelector.
        if (ips != null && ips.length > 0) {
            List<ElemeInetAddress> result = new ArrayList<>();
            // One entry per convertible string, in the SDK's order. A conversion failure is
            // recorded and that string is skipped, but it does not stop the loop.
            for (String ip : ips) {
                InetAddress address = null;
                try {
                    address = InetAddress.getByName(ip);
                } catch (UnknownHostException e) {
                    AnswerInstance.getInstance().recordIPConvertFail(hostname, ip);
                    DNSLog.logD(TAG, "lookupIps " + hostname + " ConvertFail");
                    continue;
                }
                ElemeInetAddress elemeAddress = new ElemeInetAddress(1,
                    address, hostname);
                result.add(elemeAddress);
            }
            DNSLog.logD(TAG, "lookupIps " + hostname + " result size:" + result.size());
            return result;
        } else {
            if (modeSelector.inWhiteList(hostname)) {
                DNSLog.logD(TAG, "lookupIps " + hostname + ",alisdk return null");
                modeSelector.addAliFail();
            } else {
                DNSLog.logD(TAG, hostname + " not in remote config");
            }
            return null;
        }
    }
}
