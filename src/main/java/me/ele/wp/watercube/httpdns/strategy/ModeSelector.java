/*
 * Chooses, per host, the order in which a local-DNS resolver group and an HTTP-DNS resolver group
 * are tried, and returns the first non-null answer. Hosts configured as pro try the HTTP group
 * first, and so does every host while the free-to-pro switch is on; all other hosts try the local
 * group first. Certificate errors and local resolve failures are counted in separate time windows.
 * Reaching a threshold turns the switch on for a set number of minutes, and DiskCache stores that
 * state so a new instance restores it. The switch lapses at the first group selection after its
 * due time; HTTP-DNS failures are only reported and never flip it.
 */
package me.ele.wp.watercube.httpdns.strategy;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.ele.foundation.Application;
import me.ele.wp.watercube.httpdns.ElemeInetAddress;
import me.ele.wp.watercube.httpdns.HttpDnsServiceWrapper;
import me.ele.wp.watercube.httpdns.IRemoteConfig;
import me.ele.wp.watercube.httpdns.aliyun.AliyunService;
import me.ele.wp.watercube.httpdns.internal.AnswerInstance;
import me.ele.wp.watercube.httpdns.internal.DNSLog;
import me.ele.wp.watercube.httpdns.internal.DiskCache;
import me.ele.wp.watercube.httpdns.internal.IDNS;
import me.ele.wp.watercube.httpdns.internal.TimeUtil;
import me.ele.wp.watercube.httpdns.local.LocalService;

public class ModeSelector implements IDNS {
    private static transient IpChange $ipChange;

    /**
     * Maps a host to its HostMode value from remote config. loadConfig writes it while
     * selectGroups and inWhiteList read it, hence the concurrent map; hosts missing from it get
     * free order.
     */
    private ConcurrentHashMap<String, Integer> hostModes = new ConcurrentHashMap<>();

    /**
     * Free order tries local then HTTP, pro order tries HTTP then local. Both lists hold the same
     * two ModelGroup instances, so each group's cache is shared by both orders.
     */
    private List<ModelGroup> freeGroups = new ArrayList<>();
    private List<ModelGroup> proGroups = new ArrayList<>();

    private AliyunService aliyunService;

    private IRemoteConfig remoteConfig;

    private DiskCache diskCache;

    /**
     * Free-to-pro switch. switchToPro sets it; checkDueTime clears it, and so does restoreState
     * when the stored due time has passed.
     */
    private boolean freeToProActive = false;

    /**
     * Wall-clock millis at which the switch lapses; Long.MAX_VALUE until restored from disk or set
     * by switchToPro.
     */
    private long dueTime = Long.MAX_VALUE;

    /**
     * Held separately so switchToPro and checkDueTime can set the urgency flag on the HTTP group's
     * cache.
     */
    private ModelGroup httpGroup;

    private boolean localEnabled = true;
    private boolean httpDnsEnabled = true;

    /**
     * One independent window per failure kind, so certificate, local and HTTP failures never add
     * to each other's counts.
     */
    private AggregationPeriod localFailPeriod;

    private AggregationPeriod httpFailPeriod;

    private AggregationPeriod certFailPeriod;

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public ModeSelector(final HttpDnsServiceWrapper.Builder builder) {
        this.localEnabled = builder.enableLocalDNSModel;
        this.httpDnsEnabled = builder.enableHttpNDSModel;

        // diskCache must exist before restoreState reads it, and the switch state is restored
        // before any group exists to serve a lookup.
        diskCache = new DiskCache();
        remoteConfig = builder.config;
        restoreState(diskCache);

        localFailPeriod = new AggregationPeriod(builder.config);
        certFailPeriod = new AggregationPeriod(builder.config);
        httpFailPeriod = new AggregationPeriod(builder.config);

        aliyunService = new AliyunService(builder, this);
        httpGroup = new ModelGroup(ModelGroup.GROUP_TYPE_HTTP, aliyunService);
        LocalService local = new LocalService(this, builder.config);
        ModelGroup localGroup = new ModelGroup(ModelGroup.GROUP_TYPE_LOCAL, local);

        // The insertion order here is the order in which lookupIp and the other lookups try the
        // groups.
        freeGroups.add(localGroup);
        freeGroups.add(httpGroup);

        proGroups.add(httpGroup);
        proGroups.add(localGroup);
    }

    private void restoreState(DiskCache diskCache) {
        IpChange change = $ipChange;
        // When AndroidInstantRuntime reports support for this method's id, the call goes to the
        // registered IpChange and the body is skipped; every method in this file opens with the
        // same guard.
        if (AndroidInstantRuntime.support(change, "1168498537")) {
            change.ipc$dispatch("1168498537", new Object[]{this, diskCache});
            return;
        }
        freeToProActive = diskCache.isHappened();
        dueTime = diskCache.getDueTime();

        // A stored due time that has already passed leaves the switch off after a restart.
        if (System.currentTimeMillis() > dueTime) {
            freeToProActive = false;
        }
    }

    private List<ModelGroup> selectGroups(String requestHost) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1822787893")) {
            return (List<ModelGroup>) change.ipc$dispatch("-1822787893", new Object[]{this, requestHost});
        }
        // The enable flags decide before anything else. With local off, pro order is used; with
        // only HTTP-DNS off, free order is used; with both off, the local check comes first, so
        // pro order is returned. Both lists still contain both groups.
        if (!localEnabled) {
            DNSLog.logI("getModel", "host:" + requestHost + ",local unable");
            return proGroups;
        } else if (!httpDnsEnabled) {
            DNSLog.logI("getModel", "host:" + requestHost + ",httpdns unable");
            return freeGroups;
        }

        // Runs before freeToProActive is read, so an expired switch is cleared instead of honored.
        checkDueTime();

        if (freeToProActive) {
            DNSLog.logI("getModel", "host:" + requestHost + ",freetopro so return pro mode");
            return proGroups;
        }

        // A missing host or HostMode.MODE_FREE gives free order; any other mode value gives pro
        // order.
        Integer mode = hostModes.get(requestHost);

        if (mode == null) {
            DNSLog.logI("getModel", "host:" + requestHost + ",no predefine mode so return free mode");
            return freeGroups;
        } else if (mode.intValue() == HostMode.MODE_FREE) {
            DNSLog.logI("getModel", "host:" + requestHost + ",is free mode");
            return freeGroups;
        } else {
            DNSLog.logI("getModel", "host:" + requestHost + ",is pro mode");
            return proGroups;
        }
    }

    @Override
    public ElemeInetAddress lookupIp(String requestHost) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-502858866")) {
            return (ElemeInetAddress) change.ipc$dispatch("-502858866", new Object[]{this, requestHost});
        }
        // Groups are tried in order and the first non-null answer wins; null means every group
        // returned null.
        List<ModelGroup> modelGroups = selectGroups(requestHost);

        //本次请求 具体要执行的组
        for (ModelGroup group : modelGroups) {
            ElemeInetAddress elemeInetAddress = group.lookupIp(requestHost);
            if (elemeInetAddress != null) {
                return elemeInetAddress;
            }
        }
        return null;
    }

    @Override
    public ElemeInetAddress lookupIpV6(String requestHost) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-399079954")) {
            return (ElemeInetAddress) change.ipc$dispatch("-399079954", new Object[]{this, requestHost});
        }
        // Same first-non-null rule as lookupIp, using each group's IPv6 lookup.
        List<ModelGroup> modelGroups = selectGroups(requestHost);

        //本次请求 具体要执行的组
        for (ModelGroup group : modelGroups) {
            ElemeInetAddress elemeInetAddress = group.lookupIpV6(requestHost);
            if (elemeInetAddress != null) {
                return elemeInetAddress;
            }
        }
        return null;
    }

    @Override
    public List<ElemeInetAddress> lookupIps(String requestHost) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "468765514")) {
            return (List<ElemeInetAddress>) change.ipc$dispatch("468765514", new Object[]{this, requestHost});
        }
        // Only null moves on to the next group; a non-null list from the first group is returned
        // even if it is empty.
        List<ModelGroup> modelGroups = selectGroups(requestHost);

        //本次请求 具体要执行的组
        for (ModelGroup group : modelGroups) {
            List<ElemeInetAddress> elemeInetAddresses = group.lookupIps(requestHost);
            if (elemeInetAddresses != null) {
                return elemeInetAddresses;
            }
        }
        return null;
    }

    public void loadConfig() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1228098499")) {
            change.ipc$dispatch("-1228098499", new Object[]{this});
            return;
        }
        long start = System.nanoTime();

        // Null entries and entries with an empty host are skipped. A duplicate host keeps the
        // later entry's mode, and hosts already in the map are never removed, so a reload only
        // adds or overwrites entries.
        List<HostMode> hosts = remoteConfig.getDefaultModel();
        if (hosts != null) {
            for (HostMode h : hosts) {
                if (h == null) {
                    continue;
                }
                String host = h.getHost();
                int mode = h.getMode();
                if (TextUtils.isEmpty(host)) {
                    continue;
                }
                hostModes.put(host, mode);
            }
        }

        if (aliyunService != null) {
            aliyunService.loadConfig();
        }

        long end = System.nanoTime();
        // Elapsed time is measured with nanoTime and logged in milliseconds.
        DNSLog.logD("ModeSelector", "loadConfig consume" + TimeUtil.nanosecondToMills(end - start) + "ms");
    }

    private boolean isNetworkConnected() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-143161718")) {
            return (Boolean) change.ipc$dispatch("-143161718", new Object[]{this});
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; a network that is still
        // connecting counts as connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) Application.getApplicationContext().getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public synchronized void addCertificateError() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1405530419")) {
            change.ipc$dispatch("1405530419", new Object[]{this});
            return;
        }
        // Errors that arrive while offline are dropped, so a lost connection cannot trip the
        // switch.
        if (!isNetworkConnected()) {
            return;
        }
        Integer threshold = remoteConfig.aggregationCertFailThreshold();
        // Null or zero config means 5. With that default, the fifth error inside one window
        // returns true once and switches to pro; later errors in the same window hit the tripped
        // flag and do nothing.
        if (threshold == null || threshold == 0) {
            threshold = 5;
        }
        if (certFailPeriod.addFailCount(threshold)) {
            DNSLog.logI("switchPro", "Certificate error reach limit");
            AnswerInstance.getInstance().recordCertificateErrorLimit();
            switchToPro();
        }
    }

    public synchronized void addLocalFail() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2113773955")) {
            change.ipc$dispatch("-2113773955", new Object[]{this});
            return;
        }
        if (!isNetworkConnected()) {
            return;
        }
        Integer threshold = remoteConfig.aggregationLocalFailThreshold();
        // Null or zero config means 10 local failures per window before switching to pro.
        if (threshold == null || threshold == 0) {
            threshold = 10;
        }
        if (localFailPeriod.addFailCount(threshold)) {
            DNSLog.logI("switchPro", "local resolve error reach limit");
            AnswerInstance.getInstance().recordLocalFailLimit();
            switchToPro();
        }
    }

    public synchronized void addAliFail() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2119988522")) {
            change.ipc$dispatch("2119988522", new Object[]{this});
            return;
        }
        if (!isNetworkConnected()) {
            return;
        }
        // Null or zero config means 30. Unlike the other two counters, reaching it is only
        // recorded and does not call switchToPro.
        Integer threshold = remoteConfig.aggregationHttpDNSFailCount();
        if (threshold == null || threshold == 0) {
            threshold = 30;
        }
        if (httpFailPeriod.addFailCount(threshold)) {
            DNSLog.logI("aliyunError", "aliyun resolve error reach limit");
            AnswerInstance.getInstance().recordHttpDNSFailLimit();
        }
    }

    private void switchToPro() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "675223891")) {
            change.ipc$dispatch("675223891", new Object[]{this});
            return;
        }
        // Duration in minutes, with null or zero meaning 60. For example, 60 puts the due time
        // 3,600,000 ms after now. A new trip while the switch is on pushes the due time further
        // out.
        Integer effectiveTime = remoteConfig.freeToProEffectiveTime();
        if (effectiveTime == null || effectiveTime == 0) {
            effectiveTime = 60;
        }
        freeToProActive = true;
        dueTime = System.currentTimeMillis() + TimeUtil.minuteToMillis(effectiveTime);
        // Storing both the flag and the due time is what lets restoreState bring the switch back
        // in a new instance.
        diskCache.freeHappened();
        diskCache.setDueTime(dueTime);
        // Only the HTTP group's cache is told about the switch.
        httpGroup.markUrgency(true);
    }

    private synchronized void checkDueTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "617963948")) {
            change.ipc$dispatch("617963948", new Object[]{this});
            return;
        }
        // Runs on each group selection. Once the switch is on and past due, it clears the
        // in-memory flag, the disk record and the HTTP group's urgency together.
        if (freeToProActive && System.currentTimeMillis() > dueTime) {
            DNSLog.logI("checkDueTime", "over urgencyOverDueTime,switch to free");
            freeToProActive = false;
            diskCache.reset();
            httpGroup.markUrgency(false);
        }
    }

    public boolean inWhiteList(String requestHost) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-351021327")) {
            return (Boolean) change.ipc$dispatch("-351021327", new Object[]{this, requestHost});
        }
        // True for any configured host, whether its mode is free or pro.
        if (TextUtils.isEmpty(requestHost)) {
            return false;
        }
        return hostModes.containsKey(requestHost);
    }

    /**
     * Fixed, non-sliding failure window. Counting restarts when a call lands outside [pStart,
     * pEnd], and each window reports true at most once.
     */
    public static class AggregationPeriod {
        private static transient IpChange $ipChange;
        /**
         * Because both bounds start at zero, the first addFailCount call finds the current time
         * past pEnd and opens a window.
         */
        private volatile long pStart = 0;
        private volatile long pEnd = 0;
        private volatile long pCount = 0;
        private volatile boolean pTripped = false;
        private IRemoteConfig config;

        public AggregationPeriod(IRemoteConfig config) {
            this.config = config;
        }

        private void resetWindow() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2081550539")) {
                change.ipc$dispatch("-2081550539", new Object[]{this});
                return;
            }
            int period;
            // Period in seconds, with null or zero meaning 30; for example, 30 sets pEnd to about
            // pStart + 30,000 ms.
            if (config.aggregationPeriod() == null || config.aggregationPeriod() == 0) {
                period = 30;
            } else {
                period = config.aggregationPeriod();
            }
            pStart = System.currentTimeMillis();
            pEnd = System.currentTimeMillis() + TimeUtil.secondToMillis(period);
            pCount = 0;
            pTripped = false;
        }

        synchronized boolean addFailCount(int threshold) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "473911185")) {
                return (Boolean) change.ipc$dispatch("473911185", new Object[]{this, threshold});
            }
            long now = System.currentTimeMillis();
            // A time before pStart also resets the window, which covers a clock that moved
            // backwards.
            if (now < pStart || now > pEnd) {
                resetWindow();
            }
            // Once tripped, later calls in the same window neither count nor report again.
            if (pTripped) {
                return false;
            }
            pCount++;
            // For example, with threshold 3, calls 1 and 2 return false and call 3 returns true;
            // with threshold 1, the first call trips.
            if (pCount >= threshold) {
                pTripped = true;
                return true;
            }
            return false;
        }
    }
}
