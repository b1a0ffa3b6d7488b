/*
 * Gathers settings for NetDiagnoseHelper through chained setters that each return the builder;
 * build hands the whole builder to the helper's constructor. Host names pass through
 * ValidityCheckUtils.getValidityHost, and any host it maps to null is dropped silently. Target
 * hosts live in hostsAndIps, which maps each normalized host to a set of IPs. The ping host set
 * starts from DefaultPingHosts.HOSTS and can be extended, trimmed, replaced or cleared. Diagnose
 * items go into a DiagnoseQueue, which is created on the first add.
 */
package com.valravel.ebai.netdiagnose;

import android.content.Context;

import com.valravel.ebai.netdiagnose.definition.Diagnose;
import com.valravel.ebai.netdiagnose.definition.DiagnoseListener;
import com.valravel.ebai.netdiagnose.utils.ValidityCheckUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NetDiagnoseHelperBuilder {
    protected Context context;
    /**
     * Read by addDiagnose at each insertion, so a change affects only items added afterwards.
     */
    protected boolean canRepet = false;
    protected boolean canAsync = false;
    /**
     * Null until addHost or setHostIp first runs; a host added only by addHost maps to an empty IP
     * set.
     */
    protected Map<String, Set<String>> hostsAndIps;
    protected DiagnoseListener diagnoseListener;
    protected DiagnoseQueue diagnoseQueue;
    /**
     * Seeded with the default hosts; setCommonPingHosts replaces this set and can set it to null.
     */
    protected Set<String> commonPingHosts = new HashSet<>(Arrays.asList(DefaultPingHosts.HOSTS));
    protected Map<String, Object> extraData = new HashMap<>();
    /**
     * Stays 0 unless setTimeOut is called.
     */
    protected int timeOut;

    public NetDiagnoseHelperBuilder(Context context) {
        this.context = context;
    }

    /**
     * 设置超时时间
     */
    public NetDiagnoseHelperBuilder setTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    /**
     * 设置诊断列表中是否允许诊断项重复<br>默认为false（即：不可重复）
     */
    private NetDiagnoseHelperBuilder setCanRepet(boolean canRepet) {
        this.canRepet = canRepet;
        return this;
    }

    /**
     * 设置诊断是否异步执行<br>默认为false（即：同步执行）
     *
     * @param canAsyncInvoke 是否可以异步执行
     */
    public NetDiagnoseHelperBuilder setCanAsync(boolean canAsyncInvoke) {
        this.canAsync = canAsyncInvoke;
        return this;
    }

    public NetDiagnoseHelperBuilder setExtraData(Map<String, Object> data) {
        if (extraData == null) {
            extraData = data;
        } else if (data != null) {
            for (Map.Entry<String, Object> e : data.entrySet()) {
                extraData.put(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    public NetDiagnoseHelperBuilder addExtraData(String key, Object value) {
        // Overwrites any earlier value stored under the same key.
        extraData.put(key, value);
        return this;
    }

    /**
     * 添加Ping诊断的常用网页
     *
     * @param commonPingHost 网页
     */
    public NetDiagnoseHelperBuilder addCommonPingHost(String commonPingHost) {
        String host = ValidityCheckUtils.getValidityHost(commonPingHost);
        // A host rejected by getValidityHost leaves the builder unchanged.
        if (host == null) {
            return this;
        }
        // The set is null after setCommonPingHosts was given null or empty input, so it is rebuilt
        // before adding.
        if (commonPingHosts == null) {
            commonPingHosts = new HashSet<>();
        }
        commonPingHosts.add(host);
        return this;
    }

    /**
     * 移除掉指定的Ping诊断的常用网页
     *
     * @param commonPingHost 网页
     */
    public NetDiagnoseHelperBuilder removeCommonPingHost(String commonPingHost) {
        String host = ValidityCheckUtils.getValidityHost(commonPingHost);
        if (host == null) {
            return this;
        }
        // Removal uses the normalized form, so "host" and its raw spelling remove the same entry.
        commonPingHosts.remove(host);
        return this;
    }

    /**
     * 设置Ping诊断的常用网页列表
     *
     * @param commonPingHosts Set集合
     */
    public NetDiagnoseHelperBuilder setCommonPingHosts(Set<String> commonPingHosts) {
        // The set is replaced only if at least one entry is valid: for input where every host is
        // rejected the previous set stays, while null or empty input clears it.
        if (commonPingHosts != null && commonPingHosts.size() > 0) {
            Set<String> newCommonPingHosts = new HashSet<>();
            for (String item : commonPingHosts) {
                String host = ValidityCheckUtils.getValidityHost(item);
                if (host == null) {
                    continue;
                }
                newCommonPingHosts.add(host);
            }
            // Guards against swapping in an empty set when every supplied host was rejected.
            if (newCommonPingHosts.size() > 0) {
                this.commonPingHosts = newCommonPingHosts;
            }
        } else {
            this.commonPingHosts = null;
        }
        return this;
    }

    /**
     * 设置Ping诊断的常用网页列表
     *
     * @param commonPingHosts 字符串数组
     */
    public NetDiagnoseHelperBuilder setCommonPingHosts(String[] commonPingHosts) {
        // Follows the same rules as the Set overload: all invalid keeps the old set, null or empty
        // clears it.
        if (commonPingHosts != null && commonPingHosts.length > 0) {
            Set<String> newCommonPingHosts = new HashSet<>();
            for (String item : commonPingHosts) {
                String host = ValidityCheckUtils.getValidityHost(item);
                if (host == null) {
                    continue;
                }
                newCommonPingHosts.add(host);
            }
            if (newCommonPingHosts.size() > 0) {
                this.commonPingHosts = newCommonPingHosts;
            }
        } else {
            this.commonPingHosts = null;
        }
        return this;
    }

    /**
     * 设置诊断项结果事件监听
     *
     * @param diagnoseListener 回调接口
     */
    public NetDiagnoseHelperBuilder setDiagnoseListener(DiagnoseListener diagnoseListener) {
        this.diagnoseListener = diagnoseListener;
        return this;
    }

    /**
     * 添加诊断项
     *
     * @param diagnose 诊断项
     */
    public NetDiagnoseHelperBuilder addDiagnose(Diagnose diagnose) {
        // The queue stays null until the first item is added.
        if (diagnoseQueue == null) {
            diagnoseQueue = new DiagnoseQueue();
        }
        // With canRepet false, an item equal to one already queued is skipped.
        diagnoseQueue.addDiagnose(diagnose, canRepet);
        return this;
    }

    /**
     * 设置普通需要被诊断的域名列表
     *
     * @param hosts Set集合
     */
    public NetDiagnoseHelperBuilder setHosts(Set<String> hosts) {
        // Adds to any hosts already set rather than replacing them.
        for (String item : hosts) {
            this.addHost(item);
        }
        return this;
    }

    /**
     * 添加普通域名诊断项
     *
     * @param host 域名
     */
    public NetDiagnoseHelperBuilder addHost(String host) {
        if (hostsAndIps == null) {
            hostsAndIps = new HashMap<>();
        }
        // Only the normalized host is stored, so spellings that normalize alike share one entry.
        String trueHost = ValidityCheckUtils.getValidityHost(host);

        if (trueHost == null) {
            return this;
        }

        // A host already present keeps its IPs; a new host gets an empty IP set.
        if (!hostsAndIps.containsKey(trueHost)) {
            Set<String> ips = new HashSet<>();

            hostsAndIps.put(trueHost, ips);
        }
        return this;
    }

    /**
     * 设置普通需要被诊断的域名解析的Ip列表
     *
     * @param host Map集合
     */
    public NetDiagnoseHelperBuilder setHostsAndIps(Map<String, HashSet<String>> host) {
        // Each HashSet value selects the Set overload of setHostIps, merging IPs into existing
        // entries.
        for (Map.Entry<String, HashSet<String>> item : host.entrySet()) {
            setHostIps(item.getKey(), item.getValue());
        }
        return this;
    }

    /**
     * 设置普通需要被诊断的域名解析的Ip列表
     *
     * @param host 域名
     * @param ips  Ip列表
     */
    public NetDiagnoseHelperBuilder setHostIps(String host, List<String> ips) {
        // Each IP goes through setHostIp, so an empty list leaves the host unregistered, unlike
        // addHost.
        for (String item : ips) {
            setHostIp(host, item);
        }
        return this;
    }

    /**
     * 设置普通需要被诊断的域名解析的Ip列表
     *
     * @param host 域名
     * @param ips  Ip列表
     */
    public NetDiagnoseHelperBuilder setHostIps(String host, Set<String> ips) {
        for (String item : ips) {
            setHostIp(host, item);
        }
        return this;
    }

    /**
     * 设置普通需要被诊断的域名解析的Ip列表
     *
     * @param host 域名
     * @param ips  Ip列表
     */
    public NetDiagnoseHelperBuilder setHostIps(String host, String[] ips) {
        for (String item : ips) {
            setHostIp(host, item);
        }
        return this;
    }

    /**
     * 设置普通需要被诊断域名解析的Ip
     *
     * @param host 域名
     * @param ip   被诊断域名解析的Ip
     */
    public NetDiagnoseHelperBuilder setHostIp(String host, String ip) {
        if (hostsAndIps == null) {
            hostsAndIps = new HashMap<>();
        }
        // Only the host is normalized; the IP string is stored exactly as given.
        String trueHost = ValidityCheckUtils.getValidityHost(host);
        if (trueHost == null) {
            return this;
        }

        // Adding to a set drops duplicates, so the same IP given twice is kept once.
        if (hostsAndIps.containsKey(trueHost)) {
            hostsAndIps.get(trueHost).add(ip);
        } else {
            Set<String> ips = new HashSet<>();
            ips.add(ip);
            hostsAndIps.put(trueHost, ips);
        }
        return this;
    }

    public NetDiagnoseHelper build() {
        // The builder itself is passed, giving the helper access to every field above.
        return new NetDiagnoseHelper(this);
    }
}
