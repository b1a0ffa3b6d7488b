/*
 * Holds the three adapters (tracking, navigation, config) that SettingPageManager.init copies out
 * when the settings-page router starts. Instances come only from Builder.build, which takes the
 * config adapter in its constructor and the others through chained setters. Every method first
 * asks AndroidInstantRuntime whether the static $ipChange hook supports its id; if so, it returns
 * whatever ipc$dispatch yields instead of running its own body.
 */
package com.alibaba.wireless.aliprivacy.router;

import com.alibaba.wireless.aliprivacy.adapter.IConfigAdapter;
import com.alibaba.wireless.aliprivacy.adapter.INavigationAdapter;
import com.alibaba.wireless.aliprivacy.adapter.ITrackAdapter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class InitAdapter {
    private static transient IpChange $ipChange;
    private ITrackAdapter trackAdapter;
    private INavigationAdapter navigationAdapter;
    private IConfigAdapter configAdapter;

    /**
     * Private, so Builder.build is the only way to create one; build assigns the track and
     * navigation adapters right after this constructor runs.
     */
    private InitAdapter(IConfigAdapter configAdapter) {
        this.configAdapter = configAdapter;
    }

    public ITrackAdapter getTrackAdapter() {
        IpChange ipChange = $ipChange;
        // When the hook is present and supports this id, the dispatched result is returned and the
        // field below is never read.
        if (AndroidInstantRuntime.support(ipChange, "-1259577870")) {
            return (ITrackAdapter) ipChange.ipc$dispatch("-1259577870", new Object[]{this});
        }
        return trackAdapter;
    }

    public INavigationAdapter getNavigationAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-477387828")) {
            return (INavigationAdapter) ipChange.ipc$dispatch("-477387828", new Object[]{this});
        }
        return navigationAdapter;
    }

    public IConfigAdapter getConfigAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-546642548")) {
            return (IConfigAdapter) ipChange.ipc$dispatch("-546642548", new Object[]{this});
        }
        return configAdapter;
    }

    /**
     * Collects adapters before building. No setter checks for null, so any adapter that was never
     * set, or was set to null, reaches InitAdapter as null.
     */
    public static class Builder {
        private static transient IpChange $ipChange;
        ITrackAdapter trackAdapter;
        INavigationAdapter navigationAdapter;
        IConfigAdapter configAdapter;

        public Builder(IConfigAdapter configAdapter) {
            this.configAdapter = configAdapter;
        }

        public Builder setTrackAdapter(ITrackAdapter trackAdapter) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1341217989")) {
                return (Builder) ipChange.ipc$dispatch("-1341217989", new Object[]{this, trackAdapter});
            }
            this.trackAdapter = trackAdapter;
            return this;
        }

        public Builder setNavAdapter(INavigationAdapter navigationAdapter) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1470218652")) {
                return (Builder) ipChange.ipc$dispatch("1470218652", new Object[]{this, navigationAdapter});
            }
            this.navigationAdapter = navigationAdapter;
            return this;
        }

        public Builder setConfigAdapter(IConfigAdapter configAdapter) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1324963957")) {
                return (Builder) ipChange.ipc$dispatch("1324963957", new Object[]{this, configAdapter});
            }
            this.configAdapter = configAdapter;
            return this;
        }

        public InitAdapter build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1843034459")) {
                return (InitAdapter) ipChange.ipc$dispatch("1843034459", new Object[]{this});
            }
            // Copies the builder's current references into a new instance, so setter calls made
            // after build do not change an InitAdapter already returned. A null navigation adapter
            // here later makes SettingPageManager fall back to DefaultNavAdapter.
            InitAdapter adapter = new InitAdapter(configAdapter);
            adapter.trackAdapter = trackAdapter;
            adapter.navigationAdapter = navigationAdapter;
            return adapter;
        }
    }

}
