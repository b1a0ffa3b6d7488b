package me.ele.wp.watercube.httpdns;

import com.alibaba.sdk.android.httpdns.probe.IPProbeItem;

import java.util.List;

import me.ele.wp.watercube.httpdns.strategy.HostMode;

/**
 * The switches of the DNS service that a remote config can change; a null value leaves the
 * service's own setting in force.
 */
public interface IRemoteConfig {

    interface IConfigChangedListener {
        void onChanged();
    }

    boolean enable();

    List<String> preloadHost();

    List<String> filterListHost();

    void setIConfigChangedListener(IConfigChangedListener listener);

    Boolean preResolveAfterNetworkChanged();

    Boolean expiredIPEnabled();

    Boolean cacheIPEnable();

    Integer timeoutInterval();

    Boolean httpsRequestEnabled();

    List<IPProbeItem> ipProbeList();

    Boolean enableHttpDNSIPv6();

    Boolean enableRecordCostTime();

    Integer aggregationPeriod();

    Integer aggregationLocalFailThreshold();

    Integer aggregationCertFailThreshold();

    Integer aggregationHttpDNSFailCount();

    List<HostMode> getDefaultModel();

    Integer freeToProEffectiveTime();
}
