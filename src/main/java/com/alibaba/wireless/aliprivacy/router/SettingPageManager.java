/*
 * Keeps the process-wide state behind SettingPageEngine: the tracking, navigation and config
 * adapters, and the listener for the current start call. init copies adapters from an InitAdapter,
 * then tells the config adapter, at most once per process, that registration happened. The engine
 * reads the adapters back through package-private getters. Configuration JSON is passed on to
 * PermissionConfig, which supplies the intent that start opens.
 */
package com.alibaba.wireless.aliprivacy.router;

import android.content.Context;

import com.alibaba.wireless.aliprivacy.adapter.DefaultNavAdapter;
import com.alibaba.wireless.aliprivacy.adapter.IConfigAdapter;
import com.alibaba.wireless.aliprivacy.adapter.INavigationAdapter;
import com.alibaba.wireless.aliprivacy.adapter.ITrackAdapter;
import com.alibaba.wireless.aliprivacy.router.common.Environment;
import com.alibaba.wireless.aliprivacy.router.common.PermissionConfig;
import com.alibaba.wireless.aliprivacy.router.listener.OnOpenSettingListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SettingPageManager {
    private static transient IpChange $ipChange;
    /**
     * Static and guarded by lock, so onRegistered fires at most once, however many times init runs
     * and whichever thread calls it.
     */
    private static volatile boolean registered;
    private static final Object lock = new Object();
    private ITrackAdapter trackAdapter;
    private INavigationAdapter navAdapter;
    private IConfigAdapter configAdapter;
    private OnOpenSettingListener openSettingListener;

    public static SettingPageManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1484585389")) {
            return (SettingPageManager) ipChange.ipc$dispatch("1484585389", new Object[0]);
        }
        // The JVM initializes the holder class on first access, so the singleton is created lazily
        // and only once.
        return SettingPageManager.INSTANCE_HOLDER.INSTANCE;
    }

    OnOpenSettingListener getOpenSettingListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-578197504")) {
            return (OnOpenSettingListener) ipChange.ipc$dispatch("-578197504", new Object[]{this});
        }
        return openSettingListener;
    }

    void setOpenSettingListener(OnOpenSettingListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "915651716")) {
            ipChange.ipc$dispatch("915651716", new Object[]{this, listener});
            return;
        }
        this.openSettingListener = listener;
    }

    /**
     * context must be non-null, since its application context is taken unconditionally. A null
     * initAdapter keeps the adapters set before. Otherwise all three are overwritten, including
     * with nulls the builder left unset.
     */
    void init(Context context, InitAdapter initAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "381683605")) {
            ipChange.ipc$dispatch("381683605", new Object[]{this, context, initAdapter});
            return;
        }
        Environment.sAppContext = context.getApplicationContext();
        if (initAdapter != null) {
            this.trackAdapter = initAdapter.getTrackAdapter();
            this.navAdapter = initAdapter.getNavigationAdapter();
            this.configAdapter = initAdapter.getConfigAdapter();
        }
        notifyRegistered();
    }

    private void notifyRegistered() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1865022868")) {
            ipChange.ipc$dispatch("-1865022868", new Object[]{this});
            return;
        }
        synchronized (lock) {
            // If the first init had no config adapter, registered stays false, so a later init
            // that supplies one still triggers onRegistered.
            if (!registered && configAdapter != null) {
                configAdapter.onRegistered();
                registered = true;
            }
        }
    }

    ITrackAdapter getTrackAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-582109979")) {
            return (ITrackAdapter) ipChange.ipc$dispatch("-582109979", new Object[]{this});
        }
        return trackAdapter;
    }

    INavigationAdapter getNavAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1125468550")) {
            return (INavigationAdapter) ipChange.ipc$dispatch("-1125468550", new Object[]{this});
        }
        // Created on first use rather than in init, so a null navigation adapter from the builder
        // still yields a working adapter.
        if (navAdapter == null) {
            // 默认实现操作
            navAdapter = new DefaultNavAdapter();
        }
        return navAdapter;
    }

    void onConfigUpdate(String jsonString) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-470943132")) {
            ipChange.ipc$dispatch("-470943132", new Object[]{this, jsonString});
            return;
        }
        PermissionConfig.getInstance().updateConfig(jsonString);
    }

    private static final class INSTANCE_HOLDER {
        static SettingPageManager INSTANCE = new SettingPageManager();
    }

}
