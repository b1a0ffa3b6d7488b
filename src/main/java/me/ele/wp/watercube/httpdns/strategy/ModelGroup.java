/*
 * Puts one resolver behind a per-group GroupCache: each lookup tries the cache first, and on a
 * miss calls the delegate and caches what it returns. The cache gets rebuilt ElemeInetAddress
 * objects, tagged 2 for the local group and 3 for any other group type. The caller of a miss gets
 * the delegate's own object or list. ModeSelector builds one HTTP instance and one local instance,
 * and passes the free-to-pro state to the cache through markUrgency.
 */
package me.ele.wp.watercube.httpdns.strategy;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.watercube.httpdns.ElemeInetAddress;
import me.ele.wp.watercube.httpdns.internal.DNSLog;
import me.ele.wp.watercube.httpdns.internal.IDNS;

import p.r.o.x.y.PrivacyApi;

public class ModelGroup implements IDNS {
    private static transient IpChange $ipChange;

    /**
     * Group type picks the log tags and the tag on cached addresses; these two values are the only
     * ones used.
     */
    static int GROUP_TYPE_HTTP = 1;

    static int GROUP_TYPE_LOCAL = 0;

    private int groupType;

    private IDNS delegate;

    private GroupCache cache;

    ModelGroup(int groupType, final IDNS delegate) {
        this.groupType = groupType;
        this.delegate = delegate;
        this.cache = new GroupCache(groupType);
    }

    /**
     * Only passes the flag on to GroupCache.
     */
    synchronized void markUrgency(boolean freeToProStatus) {
        IpChange change = $ipChange;
        // Same AndroidInstantRuntime guard as in every method here: a supported id sends the call
        // to IpChange and skips the body.
        if (AndroidInstantRuntime.support(change, "1214732887")) {
            change.ipc$dispatch("1214732887", new Object[]{this, freeToProStatus});
            return;
        }
        cache.markFreeToProStatus(freeToProStatus);
    }

    @Override
    public ElemeInetAddress lookupIp(String requestHost) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1176142078")) {
            return (ElemeInetAddress) change.ipc$dispatch("-1176142078", new Object[]{this, requestHost});
        }
        // A cache hit skips the delegate. On a miss, the delegate's answer is returned and a
        // tagged copy is cached. A failed resolve caches nothing, so the next call asks the
        // delegate again.
        ElemeInetAddress eleme = cache.lookupIp(requestHost);
        if (eleme == null) {
            DNSLog.logD(groupType == GROUP_TYPE_HTTP ? "http_cache" : "local_cache", "host:" + requestHost + ",lookupIp not hit");

            eleme = delegate.lookupIp(requestHost);
            if (eleme != null) {
                DNSLog.logD(groupType == GROUP_TYPE_HTTP ? "http_service" : "local_service", "host:" + requestHost + ",lookupIp resolve success,ip:" + PrivacyApi.getHostAddress(eleme.getInetAddress()));

                // Tag 2 for the local group, 3 otherwise; the copy reuses the delegate's
                // InetAddress with the requested host.
                ElemeInetAddress reqData = new ElemeInetAddress(groupType == GROUP_TYPE_LOCAL ? 2 : 3, eleme.getInetAddress(), requestHost);
                cache.addOrUpdateAddress(requestHost, reqData);
            } else {
                DNSLog.logD(groupType == GROUP_TYPE_HTTP ? "http_service" : "local_service", "host:" + requestHost + ",lookupIp resolve fail");
            }
        } else {
            DNSLog.logD(groupType == GROUP_TYPE_HTTP ? "http_cache" : "local_cache", "host:" + requestHost + ",lookupIp hit,ip:" + PrivacyApi.getHostAddress(eleme.getInetAddress()));
        }
        return eleme;
    }

    @Override
    public ElemeInetAddress lookupIpV6(String requestHost) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1115815010")) {
            return (ElemeInetAddress) change.ipc$dispatch("1115815010", new Object[]{this, requestHost});
        }
        // Same flow as lookupIp; the copy goes into the cache through the same addOrUpdateAddress
        // call.
        ElemeInetAddress eleme = cache.lookupIpV6(requestHost);
        if (eleme == null) {

            DNSLog.logD(groupType == GROUP_TYPE_HTTP ? "http_cache" : "local_cache", "host:" + requestHost + ",lookupIpV6 not hit");

            eleme = delegate.lookupIpV6(requestHost);
            if (eleme != null) {

                DNSLog.logD(groupType == GROUP_TYPE_HTTP ? "http_service" : "local_service", "host:" + requestHost + ",lookupIpV6 resolve success,ip:" + PrivacyApi.getHostAddress(eleme.getInetAddress()));

                ElemeInetAddress reqData = new ElemeInetAddress(groupType == GROUP_TYPE_LOCAL ? 2 : 3, eleme.getInetAddress(), requestHost);
                cache.addOrUpdateAddress(requestHost, reqData);
            } else {

                DNSLog.logD(groupType == GROUP_TYPE_HTTP ? "http_service" : "local_service", "host:" + requestHost + ",lookupIpV6 resolve fail");
            }
        } else {

            DNSLog.logD(groupType == GROUP_TYPE_HTTP ? "http_cache" : "local_cache", "host:" + requestHost + ",lookupIpV6 hit,ip:" + PrivacyApi.getHostAddress(eleme.getInetAddress()));
        }
        return eleme;
    }

    @Override
    public List<ElemeInetAddress> lookupIps(String requestHost) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1592306858")) {
            return (List<ElemeInetAddress>) change.ipc$dispatch("-1592306858", new Object[]{this, requestHost});
        }
        // Only a null cache result counts as a miss; a non-null list, even an empty one, is
        // returned as a hit.
        List<ElemeInetAddress> addressList = cache.lookupIps(requestHost);
        if (addressList == null) {
            DNSLog.logD(groupType == GROUP_TYPE_HTTP ? "http_cache" : "local_cache", "host:" + requestHost + ",lookupIps not hit");

            addressList = delegate.lookupIps(requestHost);
            // A null or empty delegate result returns null and caches nothing, which lets
            // ModeSelector move on to the next group.
            if (addressList != null && addressList.size() != 0) {

                DNSLog.logD(groupType == GROUP_TYPE_HTTP ? "http_service" : "local_service", "host:" + requestHost + ",lookupIps resolve success,ips size:" + addressList.size());

                // Each address gets a tagged copy, and the copies are stored as one list; the
                // caller still receives the delegate's list.
                List<ElemeInetAddress> reqList = new ArrayList<>(addressList.size());
                for (ElemeInetAddress eleme : addressList) {
                    ElemeInetAddress address = new ElemeInetAddress(groupType == GROUP_TYPE_LOCAL ? 2 : 3, eleme.getInetAddress(), requestHost);
                    reqList.add(address);
                }
                cache.addOrUpdateAddressList(requestHost, reqList);
            } else {

                DNSLog.logD(groupType == GROUP_TYPE_HTTP ? "http_service" : "local_service", "host:" + requestHost + ",lookupIps resolve fail");
                return null;
            }
        } else {

            DNSLog.logD(groupType == GROUP_TYPE_HTTP ? "http_cache" : "local_cache", "host:" + requestHost + ",lookupIps hit,ips size:" + addressList.size());

        }
        return addressList;
    }

}
