/*
 * Keeps one shared BiometricsManager, created when the nested holder class is first initialised,
 * whose view field stores the current BiometricsView. Each accessor first offers the call to the
 * $ipChange hook and runs its own body only when that hook does not claim the method's key.
 */
package com.alibaba.security.realidentity.ui.b;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Holds the current biometrics view.
 */
public final class BiometricsManager {
    /**
     * When AndroidInstantRuntime.support reports this hook as handling a method's key, that method
     * returns whatever ipc$dispatch gives instead of running its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Public and unsynchronised, so any code holding the instance can read or replace the view
     * directly without going through setView.
     */
    public BiometricsView view;

    private BiometricsManager() {
    }

    /**
     * return instance
     *
     * @return instance
     */
    private static BiometricsManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-672526494")) {
            return (BiometricsManager) ipChange.ipc$dispatch("-672526494", new Object[0]);
        }
        return InstanceHolder.getInstance();
    }

    private BiometricsView getView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1921700292")) {
            return (BiometricsView) ipChange.ipc$dispatch("1921700292", new Object[]{this});
        }
        return view;
    }

    private void setView(BiometricsView view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2139140981")) {
            ipChange.ipc$dispatch("2139140981", new Object[]{this, view});
            return;
        }
        this.view = view;
    }

    /**
     * holder
     */
    public static final class InstanceHolder {
        /**
         * Built once when InstanceHolder is initialised, which the JVM does on first use of the
         * holder, so every getInstance call returns this same object.
         */
        private static final BiometricsManager instance = new BiometricsManager();

        private InstanceHolder() {
        }

        /**
         * Get instance of BiometricsManager
         *
         * @return BiometricsManager
         */
        public static BiometricsManager getInstance() {
            return instance;
        }
    }
}
