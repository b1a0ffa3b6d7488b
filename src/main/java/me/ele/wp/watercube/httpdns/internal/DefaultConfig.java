/*
 * Supplies the built-in settings behind IRemoteConfig. The constructor fills every setting with
 * fixed values. It also builds a preload host list and a list of HostMode entries, each a host
 * paired with an int mode, chosen by the running app's package name. The interface getters then
 * return those fields unchanged, so each call returns the same value or the same list object. A
 * listener registered through setIConfigChangedListener is notified only at the end of
 * initDefaults.
 */
package me.ele.wp.watercube.httpdns.internal;

import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.probe.IPProbeItem;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import me.ele.foundation.Application;
import me.ele.wp.watercube.httpdns.IRemoteConfig;
import me.ele.wp.watercube.httpdns.strategy.HostMode;

public class DefaultConfig implements IRemoteConfig {
    /**
     * Set by setIConfigChangedListener and read only at the end of initDefaults, where it is
     * called if non-null.
     */
    private IRemoteConfig.IConfigChangedListener configChangedListener = null;
    private boolean enabled = true;
    private List<String> preloadHostList = null;
    private List<String> filterHostList = null;
    /**
     * Boxed types let these settings be null. initDefaults assigns every boxed setting except
     * filterHostList and ipProbeItems.
     */
    private Boolean preResolveEnabled = null;
    private Boolean expiredIpEnabled = null;
    private Boolean cacheIpEnabled = null;
    private Integer timeoutIntervalValue = null;
    private Boolean httpsRequestEnabledValue = null;
    private List<IPProbeItem> ipProbeItems = null;
    private Boolean ipv6Enabled = null;
    private Boolean recordCostTimeEnabled = null;
    /**
     * Given 60 here and assigned 60 again in initDefaults, so both paths agree.
     */
    private Integer freeToProEffectiveTimeValue = 60;
    private List<HostMode> defaultModelList = null;

    /**
     * Shared by every method below. When AndroidInstantRuntime.support reports a handler for a
     * method's key, the method passes its arguments (this first, for instance methods) to this
     * object and returns that result without running its own body.
     */
    private static transient IpChange $ipChange;

    public DefaultConfig() {
        initDefaults();
    }

    /**
     * Builds fresh lists on each call. The monitor host is always the first entry of
     * defaultModelList, followed by package-specific entries in the order added.
     */
    private void initDefaults() {
        if (AndroidInstantRuntime.support($ipChange, "-75485948")) {
            $ipChange.ipc$dispatch("-75485948", new Object[]{this});
            return;
        }

        enabled = true;
        preloadHostList = new ArrayList<>();
        defaultModelList = new ArrayList<>();
        // Added for every app, whatever its package, with mode 0.
        addHostMode(defaultModelList, "app-monitor.example", 0);
        String packageName = Application.getPackageName();
        // A null or empty package name, or a package not matched by any case (the switch has no
        // default), leaves only the monitor entry in defaultModelList and an empty
        // preloadHostList.
        if (!TextUtils.isEmpty(packageName)) {
            // Hosts to preload and their default modes depend on the host app
            switch (packageName) {
                // Some cases add only mode entries and no preloads. For this package
                // defaultModelList ends with 5 entries (monitor plus four mode-1 hosts) and
                // preloadHostList stays empty.
                case "me.ele":
                    addHostMode(defaultModelList, "restapi-mall.example", 1);
                    addHostMode(defaultModelList, "payapi.example", 1);
                    addHostMode(defaultModelList, "titan.example", 1);
                    addHostMode(defaultModelList, "restapi.example", 1);
                    break;
                // Here each preloaded host also gets a mode-1 entry, giving 3 preloads and 4 mode
                // entries in total.
                case "me.ele.hbdteam":
                    preloadHostList.add("httpizza.example");
                    preloadHostList.add("knight.example");
                    preloadHostList.add("clairvoyant.example");
                    addHostMode(defaultModelList, "httpizza.example", 1);
                    addHostMode(defaultModelList, "knight.example", 1);
                    addHostMode(defaultModelList, "clairvoyant.example", 1);
                    break;
                case "me.ele.crowdsource":
                    addHostMode(defaultModelList, "woos.example", 1);
                    addHostMode(defaultModelList, "loan-supermarket.faas.example", 1);
                    addHostMode(defaultModelList, "talaris-h5.example", 1);
                    addHostMode(defaultModelList, "lpdh5.faas.example", 1);
                    // This package mixes modes: these last two hosts get mode 0, like the monitor
                    // host.
                    addHostMode(defaultModelList, "logisticsapp.example", 0);
                    addHostMode(defaultModelList, "stargate.example", 0);
                    break;
                case "me.ele.youcai.restaurant":
                    preloadHostList.add("ycapi.example");
                    addHostMode(defaultModelList, "ycapi.example", 1);
                    break;
                case "me.ele.napos":
                    preloadHostList.add("app-api.shop.example");
                    preloadHostList.add("xy-api.example");
                    addHostMode(defaultModelList, "app-api.shop.example", 1);
                    addHostMode(defaultModelList, "xy-api.example", 1);
                    break;
                case "com.baidu.lbs.xinlingshou":
                    preloadHostList.add("be.example");
                    addHostMode(defaultModelList, "be.example", 1);
                    addHostMode(defaultModelList, "eb-login.faas.example", 1);
                    addHostMode(defaultModelList, "help.example", 1);
                    addHostMode(defaultModelList, "groot.example", 1);
                    addHostMode(defaultModelList, "store.example", 1);
                    break;
            }
        }

        // After these assignments the getters for these scalar settings return non-null values.
        // filterListHost and ipProbeList return null because their fields are never assigned in
        // this class.
        preResolveEnabled = true;
        expiredIpEnabled = true;
        cacheIpEnabled = true;
        timeoutIntervalValue = 1600;
        httpsRequestEnabledValue = false;
        ipv6Enabled = true;
        recordCostTimeEnabled = false;
        // The aggregation fields are declared further down, next to their getters, but get their
        // values here.
        aggregationPeriodValue = 30;
        freeToProEffectiveTimeValue = 60;
        aggregationLocalFailValue = 10;
        aggregationCertFailValue = 5;
        aggregationHttpDnsFailValue = 30;
        // Runs after every field is set, so a listener that reads this config sees complete
        // values.
        if (configChangedListener != null) {
            configChangedListener.onChanged();
        }
    }

    /**
     * The parameter shadows the field of the same name, so the list passed in is the one appended
     * to. Duplicate hosts are not checked, and each call adds a new entry.
     */
    private void addHostMode(List<HostMode> defaultModelList, String host, int mode) {
        if (AndroidInstantRuntime.support($ipChange, "-221611394")) {
            $ipChange.ipc$dispatch("-221611394", new Object[]{this, defaultModelList, host, mode});
            return;
        }

        HostMode item = new HostMode();
        item.setHost(host);
        item.setMode(mode);
        defaultModelList.add(item);
    }

    @Override
    public boolean enable() {
        if (AndroidInstantRuntime.support($ipChange, "-294748139")) {
            return (boolean)$ipChange.ipc$dispatch("-294748139", new Object[]{this});
        }

        try {
            return enabled;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List<String> preloadHost() {
        if (AndroidInstantRuntime.support($ipChange, "-1417331006")) {
            return (List<String>)$ipChange.ipc$dispatch("-1417331006", new Object[]{this});
        }

        try {
            return preloadHostList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List<String> filterListHost() {
        if (AndroidInstantRuntime.support($ipChange, "1226228177")) {
            return (List<String>)$ipChange.ipc$dispatch("1226228177", new Object[]{this});
        }

        // Returns the field as is. It holds null, so callers must handle a null list.
        return filterHostList;
    }

    @Override
    public void setIConfigChangedListener(IRemoteConfig.IConfigChangedListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "1027855063")) {
            $ipChange.ipc$dispatch("1027855063", new Object[]{this, listener});
            return;
        }

        // Replaces any earlier listener; passing null removes it.
        configChangedListener = listener;
    }

    @Override
    public Boolean preResolveAfterNetworkChanged() {
        if (AndroidInstantRuntime.support($ipChange, "-566775782")) {
            return (Boolean)$ipChange.ipc$dispatch("-566775782", new Object[]{this});
        }

        return preResolveEnabled;
    }

    @Override
    public Boolean expiredIPEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "242896572")) {
            return (Boolean)$ipChange.ipc$dispatch("242896572", new Object[]{this});
        }

        return expiredIpEnabled;
    }

    @Override
    public Boolean cacheIPEnable() {
        if (AndroidInstantRuntime.support($ipChange, "-1952515577")) {
            return (Boolean)$ipChange.ipc$dispatch("-1952515577", new Object[]{this});
        }

        return cacheIpEnabled;
    }

    @Override
    public Integer timeoutInterval() {
        if (AndroidInstantRuntime.support($ipChange, "1322182007")) {
            return (Integer)$ipChange.ipc$dispatch("1322182007", new Object[]{this});
        }

        return timeoutIntervalValue;
    }

    @Override
    public Boolean httpsRequestEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "1192967542")) {
            return (Boolean)$ipChange.ipc$dispatch("1192967542", new Object[]{this});
        }

        return httpsRequestEnabledValue;
    }

    @Override
    public List<IPProbeItem> ipProbeList() {
        if (AndroidInstantRuntime.support($ipChange, "349820152")) {
            return (List<IPProbeItem>)$ipChange.ipc$dispatch("349820152", new Object[]{this});
        }

        // Null, like filterListHost, since the field is never assigned here.
        return ipProbeItems;
    }

    @Override
    public Boolean enableHttpDNSIPv6() {
        if (AndroidInstantRuntime.support($ipChange, "1588517582")) {
            return (Boolean)$ipChange.ipc$dispatch("1588517582", new Object[]{this});
        }

        return ipv6Enabled;
    }

    @Override
    public Boolean enableRecordCostTime() {
        if (AndroidInstantRuntime.support($ipChange, "1882482531")) {
            return (Boolean)$ipChange.ipc$dispatch("1882482531", new Object[]{this});
        }

        return recordCostTimeEnabled;
    }

    /**
     * Assigned 30 in initDefaults.
     */
    private Integer aggregationPeriodValue;
    @Override
    public Integer aggregationPeriod() {
        if (AndroidInstantRuntime.support($ipChange, "-1882300582")) {
            return (Integer)$ipChange.ipc$dispatch("-1882300582", new Object[]{this});
        }

        return aggregationPeriodValue;
    }

    /**
     * Assigned 10 in initDefaults; the cert and HttpDNS counterparts below get 5 and 30.
     */
    private Integer aggregationLocalFailValue;
    @Override
    public Integer aggregationLocalFailThreshold() {
        if (AndroidInstantRuntime.support($ipChange, "-1889975303")) {
            return (Integer)$ipChange.ipc$dispatch("-1889975303", new Object[]{this});
        }

        return aggregationLocalFailValue;
    }

    private Integer aggregationCertFailValue;
    @Override
    public Integer aggregationCertFailThreshold() {
        if (AndroidInstantRuntime.support($ipChange, "-1709234348")) {
            return (Integer)$ipChange.ipc$dispatch("-1709234348", new Object[]{this});
        }

        return aggregationCertFailValue;
    }

    private Integer aggregationHttpDnsFailValue;
    @Override
    public Integer aggregationHttpDNSFailCount() {
        if (AndroidInstantRuntime.support($ipChange, "-845686869")) {
            return (Integer)$ipChange.ipc$dispatch("-845686869", new Object[]{this});
        }

        return aggregationHttpDnsFailValue;
    }

    @Override
    public List<HostMode> getDefaultModel() {
        if (AndroidInstantRuntime.support($ipChange, "-1440605553")) {
            return (List<HostMode>)$ipChange.ipc$dispatch("-1440605553", new Object[]{this});
        }

        // Returns the live list built in initDefaults: the monitor entry first, then the package's
        // hosts in insertion order.
        return defaultModelList;
    }

    @Override
    public Integer freeToProEffectiveTime() {
        if (AndroidInstantRuntime.support($ipChange, "-1522116147")) {
            return (Integer)$ipChange.ipc$dispatch("-1522116147", new Object[]{this});
        }

        // Returns 60 unless a dispatch handler answers instead.
        return freeToProEffectiveTimeValue;
    }

}
