/*
 * Caches resolved addresses per hostname with an absolute expiry time and answers the same lookup
 * calls as the resolvers, but only from stored entries. Writers replace a host's whole entry list
 * in one locked step, using a TTL in minutes chosen by the nested TTLManager. Readers scan the
 * current list without locking and skip entries past their expiry. The group type fixed at
 * construction picks the log tag and decides what a free-to-pro switch does: the local group drops
 * its entries, while the HTTP group moves TTLManager between a fixed and a growing TTL.
 */
package me.ele.wp.watercube.httpdns.strategy;

import java.net.Inet6Address;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.wp.watercube.httpdns.ElemeInetAddress;
import me.ele.wp.watercube.httpdns.internal.DNSLog;
import me.ele.wp.watercube.httpdns.internal.IDNS;
import me.ele.wp.watercube.httpdns.internal.TimeUtil;

import p.r.o.x.y.PrivacyApi;

public class GroupCache implements IDNS {
    /**
     * Maps each host to its entries; the lists are CopyOnWriteArrayList so lookups can iterate
     * while a writer clears and refills them.
     */
    private ConcurrentHashMap<String, List<DNSCache>> hostCache = new ConcurrentHashMap<>();
    private int groupType;
    private TTLManager ttlManager;

    private static class DNSCache {
        private String host;
        private ElemeInetAddress address;
        private long expireTime;

        DNSCache(String host, ElemeInetAddress address, long expireTime) {
            this.host = host;
            this.address = address;
            this.expireTime = expireTime;
        }
    }

    GroupCache(int groupType) {
        this.groupType = groupType;
        this.ttlManager = new TTLManager(groupType);
    }

    /**
     * When the local group switches to pro, each host's list is emptied but its key stays, so
     * lookups return null until the host is added again. Switching back to free leaves the local
     * cache untouched.
     */
    void markFreeToProStatus(boolean status) {
        if (groupType == ModelGroup.GROUP_TYPE_LOCAL && status) {
            //free->pro 清楚之前dns缓存
            for (String host : hostCache.keySet()) {
                List<DNSCache> dnsCaches = hostCache.get(host);
                if (dnsCaches != null) {
                    dnsCaches.clear();
                }
            }
        }
        if (groupType == ModelGroup.GROUP_TYPE_HTTP) {
            if (status) {
                DNSLog.logI("httpCache", "free to pro,http cache use dynamic ttl");
            } else {
                DNSLog.logI("httpCache", "pro back to free,use default ttl");
            }
            ttlManager.reset(status);
        }
    }

    void addOrUpdateAddress(String host, ElemeInetAddress elemeInetAddress) {
        List<DNSCache> dnsCaches = hostCache.get(host);
        if (dnsCaches == null) {
            // Double-checked creation: the lock makes two first writers for the same host share
            // one list rather than one replacing the other's.
            synchronized (this) {
                dnsCaches = hostCache.get(host);
                if (dnsCaches == null) {
                    //create diff dns cache
                    dnsCaches = new CopyOnWriteArrayList<>();
                    hostCache.put(host, dnsCaches);
                }
            }
        }
        // getTTL can advance the host's TTL step, so in HTTP pro mode each add leads to a longer
        // TTL on the next one.
        int ttl = ttlManager.getTTL(host);
        long overdueTime = System.currentTimeMillis() + TimeUtil.minuteToMillis(ttl);
        String ipLog = PrivacyApi.getHostAddress(elemeInetAddress.getInetAddress());
        DNSLog.logD(groupType == ModelGroup.GROUP_TYPE_HTTP ? "httpCache" : "localCache", "add cache,host:" + host + ",ip:" + ipLog + ",ttl:" + ttl + " Minute");
        // The clear and add run under the same lock as every other writer, so concurrent updates
        // for one host cannot interleave into two entries.
        synchronized (this) {
            dnsCaches.clear();
            dnsCaches.add(new DNSCache(host, elemeInetAddress, overdueTime));
        }
    }

    void addOrUpdateAddressList(String host, List<ElemeInetAddress> elemeInetAddressList) {
        List<DNSCache> dnsCaches = hostCache.get(host);
        if (dnsCaches == null) {
            synchronized (this) {
                dnsCaches = hostCache.get(host);
                if (dnsCaches == null) {
                    dnsCaches = new CopyOnWriteArrayList<>();
                    hostCache.put(host, dnsCaches);
                }
            }
        }
        int ttl = ttlManager.getTTL(host);

        long overdueTime = System.currentTimeMillis() + TimeUtil.minuteToMillis(ttl);
        // Entries are built outside the lock and all share one expiry time. An empty input list
        // leaves the host with no entries.
        List<DNSCache> newDnSCaches = new ArrayList<>(elemeInetAddressList.size());
        for (ElemeInetAddress elemeInetAddress : elemeInetAddressList) {
            String ipLog = PrivacyApi.getHostAddress(elemeInetAddress.getInetAddress());
            DNSLog.logD(groupType == ModelGroup.GROUP_TYPE_HTTP ? "httpCache" : "localCache", "add cache,host:" + host + ",ip:" + ipLog + ",ttl:" + ttl + " Minute");
            DNSCache dnsCache = new DNSCache(host, elemeInetAddress, overdueTime);
            newDnSCaches.add(dnsCache);
        }
        synchronized (this) {
            dnsCaches.clear();
            dnsCaches.addAll(newDnSCaches);
        }
    }

    /**
     * Returns the first unexpired entry of either address family. Expired entries are only logged
     * here and never removed.
     */
    @Override
    public ElemeInetAddress lookupIp(String hostname) {
        List<DNSCache> dnsCaches = hostCache.get(hostname);
        if (dnsCaches == null || dnsCaches.size() == 0) {
            return null;
        }
        for (DNSCache dnsCache : dnsCaches) {
            if (System.currentTimeMillis() > dnsCache.expireTime) {
                DNSLog.logD(groupType == ModelGroup.GROUP_TYPE_HTTP ? "httpCache" : "localCache",
                        "host:" + hostname + ",find but over overdueTime" + dnsCache.address.getInetAddress());
            } else {
                return dnsCache.address;
            }
        }
        return null;
    }

    @Override
    public ElemeInetAddress lookupIpV6(String hostname) {
        List<DNSCache> dnsCaches = hostCache.get(hostname);
        if (dnsCaches == null || dnsCaches.size() == 0) {
            return null;
        }
        for (DNSCache dnsCache : dnsCaches) {
            if (System.currentTimeMillis() > dnsCache.expireTime) {
                DNSLog.logD(groupType == ModelGroup.GROUP_TYPE_HTTP ? "httpCache" : "localCache", "host:" + hostname + ",find but over overdueTime" + dnsCache.address.getInetAddress());
            } else {
                if (dnsCache.address.getInetAddress() instanceof Inet6Address) {
                    return dnsCache.address;
                }
            }
        }
        return null;
    }

    /**
     * Collects every unexpired entry in stored order. An empty result becomes null, so callers see
     * null both for an unknown host and for a host whose entries have all expired.
     */
    @Override
    public List<ElemeInetAddress> lookupIps(String hostname) {
        List<DNSCache> dnsCaches = hostCache.get(hostname);
        if (dnsCaches == null || dnsCaches.size() == 0) {
            return null;
        }
        List<ElemeInetAddress> inetAddressList = new ArrayList<>();
        for (DNSCache dnsCache : dnsCaches) {
            if (System.currentTimeMillis() > dnsCache.expireTime) {
                DNSLog.logD(groupType == ModelGroup.GROUP_TYPE_HTTP ? "httpCache" : "localCache", "host:" + hostname + ",find but over overdueTime" + dnsCache.address.getInetAddress());
            } else {
                inetAddressList.add(dnsCache.address);
            }
        }
        return inetAddressList.size() == 0 ? null : inetAddressList;
    }

    /**
     * Chooses per-host TTLs in minutes. Outside HTTP pro mode every call returns 5. In HTTP pro
     * mode, successive calls for one host return 1, 4, 8, 16, then stay at 16.
     */
    public static class TTLManager {
        //unit minute
        static final int DEFAULT_INDEX = 0;
        static final int defaultTTL = 5;
        static final int[] TTL = {1, 4, 8, 16};
        ConcurrentHashMap<String, Integer> ttlIndex = new ConcurrentHashMap<>();
        boolean freeToPro = false;
        int type;

        TTLManager(int type) {
            this.type = type;
        }

        int getTTL(String host) {
            if (freeToPro && type == ModelGroup.GROUP_TYPE_HTTP) {
                Integer index = ttlIndex.get(host);
                if (index != null) {
                    // The read index is capped at 3. The stored index reaches at most 4, since
                    // after that 3 + 1 is written back each time.
                    index = Math.min(TTL.length - 1, index);
                    ttlIndex.put(host, index + 1);
                    return TTL[index];
                } else {
                    ttlIndex.put(host, 1);
                    return TTL[DEFAULT_INDEX];
                }
            }
            return defaultTTL;
        }

        /**
         * Sets the mode and rewinds every known host to index 0, so the next pro call for that
         * host returns 1 minute again.
         */
        void reset(boolean freeToPro) {
            this.freeToPro = freeToPro;
            for (String host : ttlIndex.keySet()) {
                ttlIndex.put(host, DEFAULT_INDEX);
            }
        }
    }
}
