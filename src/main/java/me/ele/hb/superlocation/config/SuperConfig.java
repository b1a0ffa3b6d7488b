/*
 * Bundle of library settings assembled through the nested Builder: map app key, period and once
 * configs, and log, track and permission providers. The two sub-config getters fill in defaults
 * lazily, so they return non-null. The key and provider getters return what was set, possibly
 * null. toString covers only the key and the sub-configs, and SuperLocationManager compares it to
 * decide whether a new config differs.
 */
package me.ele.hb.superlocation.config;

import me.ele.hb.superlocation.permission.PermissionProvider;
import me.ele.hb.superlocation.provider.LogProvider;
import me.ele.hb.superlocation.provider.TrackProvider;

public class SuperConfig {

    public static final long MIN_INTERVAL = 1000;

    private String aMapAppkey;

    private PeriodConfig periodConfig;
    private OnceConfig onceConfig;

    private LogProvider logProvider;
    private TrackProvider trackProvider;
    private PermissionProvider permissionProvider;

    /**
     * Copies the builder's references. Setting a builder field later does not affect an already
     * built config.
     */
    private SuperConfig(Builder builder) {
        periodConfig = builder.periodConfig;
        onceConfig = builder.onceConfig;
        aMapAppkey = builder.aMapAppkey;
        logProvider = builder.logProvider;
        trackProvider = builder.trackProvider;
        permissionProvider = builder.permissionProvider;
    }

    public PeriodConfig getPeriodConfig() {
        // Stores the default in the field, not just returns it. After this call toString shows the
        // default instead of null, so a config read before and after this call compares
        // differently.
        if (periodConfig == null) {
            periodConfig = PeriodConfig.getDefault();
        }

        return periodConfig;
    }

    public OnceConfig getOnceConfig() {
        // Same lazy default as getPeriodConfig: stores OnceConfig.getDefault, whose timeout is
        // 3000.
        if (onceConfig == null) {
            onceConfig = OnceConfig.getDefault();
        }

        return onceConfig;
    }

    public LogProvider getLogProvider() {
        return logProvider;
    }

    public TrackProvider getTrackProvider() {
        return trackProvider;
    }

    public PermissionProvider getPermissionProvider() {
        return permissionProvider;
    }

    public String getAMapAppkey() {
        return aMapAppkey;
    }

    /**
     * Providers are left out, so two configs that differ only in providers print identically and
     * updateLocationConfig skips them.
     */
    @Override
    public String toString() {
        return "SuperConfig{" +
                "aMapAppkey='" + aMapAppkey + '\'' +
                ", periodConfig=" + periodConfig +
                ", onceConfig=" + onceConfig +
                '}';
    }

    /**
     * Each setter returns the builder for chaining. build accepts any subset of fields, including
     * none, because the sub-config getters supply defaults.
     */
    public static final class Builder {

        private PeriodConfig periodConfig;
        private OnceConfig onceConfig;

        private String aMapAppkey;

        private LogProvider logProvider;
        private TrackProvider trackProvider;
        private PermissionProvider permissionProvider;

        public Builder periodConfig(PeriodConfig periodConfig) {
            this.periodConfig = periodConfig;
            return this;
        }


        public Builder onceConfig(OnceConfig onceConfig) {
            this.onceConfig = onceConfig;
            return this;
        }

        public Builder aMapAppkey(String aMapAppkey) {
            this.aMapAppkey = aMapAppkey;
            return this;
        }

        public Builder logProvider(LogProvider logProvider) {
            this.logProvider = logProvider;
            return this;
        }

        public Builder trackProvider(TrackProvider trackProvider) {
            this.trackProvider = trackProvider;
            return this;
        }

        public Builder permissionProvider(PermissionProvider permissionProvider) {
            this.permissionProvider = permissionProvider;
            return this;
        }

        public SuperConfig build() {
            return new SuperConfig(this);
        }
    }
}
