/*
 * Resolves hostnames through the platform resolver (InetAddress.getAllByName) and wraps the chosen
 * results as ElemeInetAddress objects tagged with the queried hostname. Each lookup times itself
 * with System.nanoTime. It reports the elapsed milliseconds, a found/not-found flag and the remote
 * config to the AnswerInstance singleton, then logs the cost. A resolver failure is reported both
 * to AnswerInstance and to the shared ModeSelector.
 */
package me.ele.wp.watercube.httpdns.local;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import me.ele.wp.watercube.httpdns.ElemeInetAddress;
import me.ele.wp.watercube.httpdns.IRemoteConfig;
import me.ele.wp.watercube.httpdns.internal.AnswerInstance;
import me.ele.wp.watercube.httpdns.internal.DNSLog;
import me.ele.wp.watercube.httpdns.internal.IDNS;
import me.ele.wp.watercube.httpdns.internal.TimeUtil;
import me.ele.wp.watercube.httpdns.strategy.ModeSelector;

public class LocalService implements IDNS {
    private ModeSelector modeSelector;
    private IRemoteConfig remoteConfig;

    public LocalService(ModeSelector modeSelector, IRemoteConfig iRemoteConfig) {
        this.modeSelector = modeSelector;
        this.remoteConfig = iRemoteConfig;
    }

    /**
     * Keeps only the first IPv4 address in resolver order and skips IPv6 results. On
     * UnknownHostException it returns null at once, without recording a cost time.
     */
    @Override
    public ElemeInetAddress lookupIp(String hostname) {
        long start = System.nanoTime();
        InetAddress[] inetAddresses = null;
        try {
            inetAddresses = InetAddress.getAllByName(hostname);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            AnswerInstance.getInstance().recordLocalFail(hostname);
            modeSelector.addLocalFail();
            return null;
        }
        if (inetAddresses == null) {
            return null;
        }

        ElemeInetAddress elemeInetAddress = null;
        // If the resolver yields only IPv6 addresses, the result stays null and the cost is
        // recorded with flag 0.
        for (InetAddress inetAddress : inetAddresses) {
            if (inetAddress instanceof Inet4Address) {
                InetAddress inetV4Address = inetAddress;
                elemeInetAddress = new ElemeInetAddress(0, inetV4Address, hostname);
                break;
            }
        }

        long end = System.nanoTime();
        // The second argument is 1 when an address was chosen and 0 otherwise. The nanosecond
        // difference is converted to milliseconds before recording.
        AnswerInstance.getInstance().recordLocalDnsCostTime(hostname, elemeInetAddress == null ? 0 : 1, TimeUtil.nanosecondToMills(end - start), remoteConfig);
        DNSLog.logD("LocalService", "lookupIp consume" + TimeUtil.nanosecondToMills(end - start) + "ms");
        return elemeInetAddress;
    }

    /**
     * Unlike lookupIp, this keeps every address that is not an Inet6Address, in resolver order, so
     * the list can hold several entries. A resolver failure gives null, while a host with only
     * IPv6 answers gives an empty list and a recorded flag of 0.
     */
    @Override
    public List<ElemeInetAddress> lookupIps(String hostname) {
        long start = System.nanoTime();
        InetAddress[] inetAddresses;
        try {
            inetAddresses = InetAddress.getAllByName(hostname);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            AnswerInstance.getInstance().recordLocalFail(hostname);
            modeSelector.addLocalFail();
            return null;
        }
        if (inetAddresses == null) {
            return null;
        }
        List<ElemeInetAddress> inetV4Addresses = new ArrayList<>();
        for (InetAddress inetAddress : inetAddresses) {
            if (!(inetAddress instanceof Inet6Address)) {
                inetV4Addresses.add(new ElemeInetAddress(0, inetAddress, hostname));
            }
        }

        long end = System.nanoTime();
        AnswerInstance.getInstance().recordLocalDnsCostTime(hostname, inetV4Addresses.size() == 0 ? 0 : 1, TimeUtil.nanosecondToMills(end - start), remoteConfig);
        DNSLog.logD("LocalService", "lookupIps consume" + TimeUtil.nanosecondToMills(end - start) + "ms");
        return inetV4Addresses;
    }

    /**
     * Returns the first IPv6 address. A resolver failure does not return early here: the failure
     * is recorded, the address stays null, and the cost time is still recorded with flag 0 and
     * logged before null is returned.
     */
    @Override
    public ElemeInetAddress lookupIpV6(String hostname) {
        long start = System.nanoTime();
        InetAddress[] inetAddresses = null;
        try {
            inetAddresses = InetAddress.getAllByName(hostname);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            AnswerInstance.getInstance().recordLocalFail(hostname);
            modeSelector.addLocalFail();
        }
        ElemeInetAddress elemeInetAddress = null;
        if (inetAddresses != null) {
            for (InetAddress inetAddress : inetAddresses) {
                if (inetAddress instanceof Inet6Address) {
                    InetAddress inetV6Address = inetAddress;
                    elemeInetAddress = new ElemeInetAddress(0, inetV6Address, hostname);
                    break;
                }
            }
        }

        long end = System.nanoTime();
        AnswerInstance.getInstance().recordLocalDnsCostTime(hostname, elemeInetAddress == null ? 0 : 1, TimeUtil.nanosecondToMills(end - start), remoteConfig);
        DNSLog.logD("LocalService", "lookupIpV6 consume" + TimeUtil.nanosecondToMills(end - start) + "ms");
        return elemeInetAddress;
    }

}
