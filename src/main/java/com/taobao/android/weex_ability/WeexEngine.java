/*
 * Holds a single process-wide engine that takes an Application and a Config built through
 * Config.create() and Builder, and passes them on to the weex framework's MUSEngine. The init
 * method stores both, fills any adapter left unset with a local default, and builds a
 * MUSInitConfig. After MUSEngine.initialize it edits the shared MUSEnvironment maps: it appends a
 * user-agent suffix, merges custom weex entries and records SDK build details. The getters read
 * the stored Config, so they return null until init has run. Every method except the constructors
 * first asks AndroidInstantRuntime whether $ipChange handles its key; if so, ipc$dispatch runs in
 * place of the body.
 */
package com.taobao.android.weex_ability;

import android.app.Application;
import android.os.Build;
import android.taobao.windvane.config.GlobalConfig;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.alimuise.MUSHttpAdapter;
import com.taobao.android.weex_ability.apm.WMAPMGeneratorAdapter;
import com.taobao.android.weex_ability.apm.WeexAPMAdapter;
import com.taobao.android.weex_ability.page.IMUSNavigationAdapter;
import com.taobao.android.weex_ability.page.WXNavigationAdapter;
import com.taobao.android.weex_ability.page.WeexApplicationAdapter;
import com.taobao.android.weex_framework.IMUSActivityNav;
import com.taobao.android.weex_framework.MUSEngine;
import com.taobao.android.weex_framework.MUSEnvironment;
import com.taobao.android.weex_framework.MUSInitConfig;
import com.taobao.android.weex_framework.adapter.IMUSApmAdapter;
import com.taobao.android.weex_framework.adapter.IMUSHttpAdapter;
import com.taobao.android.weex_framework.adapter.IMUSImageAdapter;
import com.taobao.android.weex_framework.adapter.IWXNavigationAdapter;
import com.taobao.android.weex_framework.adapter.IWeex2ExceptionAdapter;
import com.taobao.android.weex_framework.adapter.IWeexApplicationAdapter;
import com.taobao.android.weex_framework.module.builtin.storage.IMUSStorageAdapter;
import com.taobao.android.weex_framework.performance.IApmGenerator;
import com.taobao.android.weex_framework.util.MUSLog;
import com.taobao.orange.OrangeConfig;
import com.taobao.zcache.ZCacheTBInitializer;

import java.util.Map;

/**
 * Wrap some implementations for weex_framework.
 */
public class WeexEngine {
    /**
     * Static dispatch target shared by the class's methods. When AndroidInstantRuntime.support
     * reports it for a method's key, ipc$dispatch's result is returned and the local body is
     * skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Lazily created singleton; getInstance is the only place that assigns it.
     */
    private static WeexEngine sInstance;

    /**
     * Returns the one shared engine, creating it on the first call unless the dispatch hook
     * answers instead.
     */
    public static WeexEngine getInstance() {
        boolean isSupport = AndroidInstantRuntime.support(WeexEngine.$ipChange, "-1304526780");
        if (isSupport) {
            return (WeexEngine) WeexEngine.$ipChange.ipc$dispatch("-1304526780", new Object[0]);
        } else {
            // The null test runs twice, once without the lock and once under the class lock. Two
            // threads racing on the first call therefore create only one instance.
            if (sInstance == null) {
                synchronized (WeexEngine.class) {
                    if (sInstance == null) {
                        sInstance = new WeexEngine();
                    }
                }
            }
            return sInstance;
        }
    }

    /**
     * Private so instances come only from getInstance.
     */
    private WeexEngine() {
    }

    /**
     * Set by init and returned as-is by getApplication; it stays null until init is called.
     */
    private Application application;
    /**
     * The Config passed to init. All three adapter getters read from it and return null while it
     * is unset. init also writes a computed userAgent back into this same object.
     */
    private Config config;

    public Application getApplication() {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "-1083304026");
        if (isSupport) {
            return (Application) ipChange.ipc$dispatch("-1083304026", new Object[]{this});
        } else {
            return application;
        }
    }

    /**
     * Gives the IConfigAdapter from the Config given to init, or null if init has not run or none
     * was set.
     */
    public IConfigAdapter getConfigAdapter() {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "-105435337");
        if (isSupport) {
            return (IConfigAdapter) ipChange.ipc$dispatch("-105435337", new Object[]{this});
        }
        if (config == null) {
            return null;
        }
        return config.configAdapter;
    }

    /**
     * Same pattern as getConfigAdapter, returning the share adapter from the stored Config.
     */
    public IShareModuleAdapter getShareAdapter() {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "1828596967");
        if (isSupport) {
            return (IShareModuleAdapter) ipChange.ipc$dispatch("1828596967", new Object[]{this});
        }
        if (config == null) {
            return null;
        }
        return config.shareAdapter;
    }

    /**
     * Returns the IMUSNavigationAdapter from the stored Config. This is a different field from
     * wxNavigationAdapter, which init passes to the framework as weex2Navigation.
     */
    public IMUSNavigationAdapter getNavigationAdapter() {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "-389506384");
        if (isSupport) {
            return (IMUSNavigationAdapter) ipChange.ipc$dispatch("-389506384", new Object[]{this});
        }
        if (config == null) {
            return null;
        }
        return config.navigationAdapter;
    }

    /**
     * Holds the settings read by init. Only the nested Builder fills its private fields, and init
     * later overwrites userAgent when it was left null.
     */
    public static class Config {
        private static transient IpChange $ipChange;

        private IMUSImageAdapter imageAdapter;
        private IMUSHttpAdapter httpAdapter;
        private IMUSStorageAdapter storageAdapter;
        private IMUSActivityNav activityNav;
        private boolean debug;
        private IConfigAdapter configAdapter;
        private IWeex2ExceptionAdapter jsExceptionAdapter;
        private IMUSNavigationAdapter navigationAdapter;
        private IShareModuleAdapter shareAdapter;
        private IMUSApmAdapter apmAdapter;
        private String userAgent;
        /**
         * Forwarded unchanged to MUSInitConfig.useThreadPool; it stays false unless the builder
         * sets it.
         */
        private boolean useThreadPool;
        private IApmGenerator weex2ApmAdapter;
        private IWXNavigationAdapter wxNavigationAdapter;
        private IWeexApplicationAdapter weexApplicationAdapter;
        /**
         * Extra weex environment entries that init merges into MUSEnvironment.getWXConfig() after
         * the user-agent step. Keys here, including userAgent, replace what is already there.
         */
        private Map<String, Object> customWXEnvironment;

        /**
         * Entry point for building a Config, since the Builder constructor is private.
         */
        public static Builder create() {
            boolean isSupport = AndroidInstantRuntime.support(Config.$ipChange, "-909476740");
            if (isSupport) {
                return (Builder) Config.$ipChange.ipc$dispatch("-909476740", new Object[0]);
            } else {
                return new Builder();
            }
        }

        /**
         * Mutable counterpart of Config with one setter per field. Each setter stores its argument
         * and returns this for chaining; calling a setter again overwrites the earlier value.
         */
        public static class Builder {
            private static transient IpChange $ipChange;

            private IMUSImageAdapter imageAdapter;
            private IMUSHttpAdapter httpAdapter;
            private IMUSStorageAdapter storageAdapter;
            private IMUSActivityNav activityNav;
            private boolean debug;
            private IConfigAdapter configAdapter;
            private IWeex2ExceptionAdapter jsExceptionAdapter;
            private IMUSNavigationAdapter navigationAdapter;
            private IShareModuleAdapter shareAdapter;
            private IMUSApmAdapter apmAdapter;
            private String userAgent;
            private boolean useThreadPool;
            private IApmGenerator weex2ApmAdapter;

            private IWXNavigationAdapter wxNavigationAdapter;
            private IWeexApplicationAdapter weexApplicationAdapter;
            private Map<String, Object> customWXEnvironment;

            private Builder() {
            }

            /**
             * Copies every builder field into a new Config. Adapter objects and the
             * customWXEnvironment map are shared by reference, so later changes to that map show
             * through in the built Config. Calling build twice gives two separate Config objects.
             */
            public Config build() {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "-247328864");
                if (isSupport) {
                    return (Config) Builder.$ipChange.ipc$dispatch("-247328864", new Object[]{this});
                } else {
                    Config config = new Config();
                    config.activityNav = activityNav;
                    config.imageAdapter = imageAdapter;
                    config.httpAdapter = httpAdapter;
                    config.storageAdapter = storageAdapter;
                    config.debug = debug;
                    config.configAdapter = configAdapter;
                    config.jsExceptionAdapter = jsExceptionAdapter;
                    config.navigationAdapter = navigationAdapter;
                    config.shareAdapter = shareAdapter;
                    config.userAgent = userAgent;
                    config.useThreadPool = useThreadPool;
                    config.apmAdapter = apmAdapter;
                    config.weex2ApmAdapter = weex2ApmAdapter;
                    config.wxNavigationAdapter = wxNavigationAdapter;
                    config.customWXEnvironment = customWXEnvironment;
                    config.weexApplicationAdapter = weexApplicationAdapter;
                    return config;
                }
            }

            /**
             * This adapter is used twice by init. It is the source for the renderNodeDisable
             * switch, and it is also handed to the framework as weexConfigAdapter.
             */
            public Builder configAdapter(IConfigAdapter configAdapter) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "2079842437");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("2079842437", new Object[]{this, configAdapter});
                }
                this.configAdapter = configAdapter;
                return this;
            }

            /**
             * When left null, init substitutes a new WMExceptionAdapter.
             */
            public Builder jsExceptionAdapter(IWeex2ExceptionAdapter jsExceptionAdapter) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "772151683");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("772151683", new Object[]{this, jsExceptionAdapter});
                }
                this.jsExceptionAdapter = jsExceptionAdapter;
                return this;
            }

            /**
             * When left null, init tries a default WMAPMGeneratorAdapter, which may itself be null
             * if its construction throws.
             */
            public Builder weex2ApmAdapter(IApmGenerator apmGeneratorAdapter) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "1717164279");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("1717164279", new Object[]{this, apmGeneratorAdapter});
                }

                this.weex2ApmAdapter = apmGeneratorAdapter;
                return this;
            }

            public Builder shareAdapter(IShareModuleAdapter shareAdapter) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "1068971297");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("1068971297", new Object[]{this, shareAdapter});
                }
                this.shareAdapter = shareAdapter;
                return this;
            }

            /**
             * When left null, init supplies a PhenixImageAdapter.
             */
            public Builder imageAdapter(IMUSImageAdapter imageAdapter) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "669935018");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("669935018", new Object[]{this, imageAdapter});
                }
                this.imageAdapter = imageAdapter;
                return this;
            }

            /**
             * When left null, init supplies a MUSHttpAdapter.
             */
            public Builder httpAdapter(IMUSHttpAdapter httpAdapter) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "1225198070");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("1225198070", new Object[]{this, httpAdapter});
                }
                this.httpAdapter = httpAdapter;
                return this;
            }

            public Builder activityNav(IMUSActivityNav activityNav) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "-1166831530");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("-1166831530", new Object[]{this, activityNav});
                }
                this.activityNav = activityNav;
                return this;
            }

            public Builder storageAdapter(IMUSStorageAdapter storageAdapter) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "-34835003");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("-34835003", new Object[]{this, storageAdapter});
                }
                this.storageAdapter = storageAdapter;
                return this;
            }

            public Builder navigationAdapter(IMUSNavigationAdapter navigationAdapter) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "466519650");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("466519650", new Object[]{this, navigationAdapter});
                }
                this.navigationAdapter = navigationAdapter;
                return this;
            }

            public Builder apmAdapter(IMUSApmAdapter apmAdapter) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "425717616");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("425717616", new Object[]{this, apmAdapter});
                }
                this.apmAdapter = apmAdapter;
                return this;
            }

            /**
             * Besides reaching the framework, debug makes init show a toast if no user agent could
             * be set or derived.
             */
            public Builder debug(boolean isDebug) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "-1139134562");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("-1139134562", new Object[]{this, new Boolean(isDebug)});
                }
                this.debug = isDebug;
                return this;
            }

            /**
             * An optional suffix added to the framework's user agents. When null, init builds one
             * from the app tag and version.
             */
            public Builder userAgent(String userAgent) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "705805543");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("705805543", new Object[]{this, userAgent});
                }
                this.userAgent = userAgent;
                return this;
            }

            public Builder useThreadPool(boolean useThreadPool) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "172625144");
                if (isSupport)
                    return (Builder) Builder.$ipChange.ipc$dispatch("172625144", new Object[]{this, new Boolean(useThreadPool)});
                this.useThreadPool = useThreadPool;
                return this;
            }

            /**
             * Fills the wxNavigationAdapter field despite the setter's different name. When null,
             * init tries a default WXNavigationAdapter.
             */
            public Builder wxNavigationSpecificAdapter(IWXNavigationAdapter wxNavigationAdapter) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "1317735345");
                if (isSupport)
                    return (Builder) Builder.$ipChange.ipc$dispatch("1317735345", new Object[]{this, wxNavigationAdapter});
                this.wxNavigationAdapter = wxNavigationAdapter;
                return this;

            }

            /**
             * The map is stored by reference, not copied.
             */
            public Builder customWXEnvironment(Map<String, Object> pairs) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "391789661");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("391789661", new Object[]{this, pairs});
                } else {
                    this.customWXEnvironment = pairs;
                    return this;
                }
            }

            /**
             * When null, init tries a default WeexApplicationAdapter and passes null to the
             * framework if construction fails.
             */
            public Builder setWeexApplicationAdapter(IWeexApplicationAdapter weexApplicationAdapter) {
                boolean isSupport = AndroidInstantRuntime.support(Builder.$ipChange, "-899862803");
                if (isSupport) {
                    return (Builder) Builder.$ipChange.ipc$dispatch("-899862803", new Object[]{this, weexApplicationAdapter});
                } else {
                    this.weexApplicationAdapter = weexApplicationAdapter;
                    return this;
                }
            }

        }
    }

    /**
     * Decides whether render nodes are turned off. init passes the inverse of this result to
     * MUSInitConfig.renderNode.
     */
    private boolean isRenderNodeDisabled(IConfigAdapter orangeConfig) {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "2108112594");
        if (isSupport) {
            return (boolean) ipChange.ipc$dispatch("2108112594", new Object[]{this, orangeConfig});
        }
        // On API level 19 (KITKAT) or lower the switch is forced on without reading any config.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return true;
        }
        try {
            // Reads key renderNodeDisable in namespace alimuise from the given adapter, or from
            // OrangeConfig when the adapter is null, with "" as the default.
            String config = orangeConfig != null ?
                    orangeConfig.getConfig("alimuise", "renderNodeDisable", "") :
                    OrangeConfig.getInstance().getConfig("alimuise", "renderNodeDisable", "");
            // Only the exact string "true" disables render nodes; "TRUE", "1" or an empty value
            // leave them on.
            return TextUtils.equals(config, "true");
        } catch (Throwable t) {
            // Any failure while reading the config leaves render nodes enabled.
            return false;
        }
    }

    /**
     * Sets up the framework once per process and should run before the getters are used. config
     * must be non-null because its fields are read directly. The order matters: the MUSEnvironment
     * edits at the end come after MUSEngine.initialize.
     */
    public void init(Application application, Config config) {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "1171610224");
        if (isSupport) {
            ipChange.ipc$dispatch("1171610224", new Object[]{this, application, config});
            return;
        }
        // Stored before any other step, so the getters see these values even if a later step
        // throws.
        this.application = application;
        this.config = config;

        // A ZCache setup failure is only logged, and initialization continues.
        try {
            ZCacheTBInitializer.setup();
        } catch (Throwable t) {
            MUSLog.e(MUSLog.exceptionToMsg(t));
        }

        AliMUSEngine.init();

        // The http and image adapters fall back to local defaults when null. activityNav and
        // storageAdapter are passed as they are, even when null.
        MUSInitConfig.Builder builder = MUSInitConfig.create()
                .activityNav(config.activityNav)
                .httpAdapter(config.httpAdapter == null ? new MUSHttpAdapter() : config.httpAdapter)
                .storageAdapter(config.storageAdapter)
                .imageAdapter((config.imageAdapter == null ? new PhenixImageAdapter() : config.imageAdapter))
                .debug(config.debug);
        // Kept in its own try block so that a failure to set or create the exception adapter is
        // logged and the rest of the builder chain still runs.
        try {
            builder.exceptionAdapter(
                    config.jsExceptionAdapter == null ?
                            new WMExceptionAdapter() : config.jsExceptionAdapter);
        } catch (Throwable t) {
            MUSLog.e(MUSLog.exceptionToMsg(t));
        }
        // The APM generator, weex2 navigation and application adapters use the default factories
        // below. Each factory returns null rather than throwing, so a failed default reaches the
        // framework as null.
        builder = builder.fontAdapter(new MUSFontAdapter())
                .apmAdapter(config.apmAdapter)
                .renderNode(!isRenderNodeDisabled(config.configAdapter))
                .useThreadPool(config.useThreadPool)
                .weex2ApmAdapter(config.weex2ApmAdapter == null ? getDefaultWMAPMGeneratorAdapter() : config.weex2ApmAdapter)
                .weex2Navigation(config.wxNavigationAdapter == null ? getDefaultWVNavigationAdapter() : config.wxNavigationAdapter)
                .weexApplicationAdapter(config.weexApplicationAdapter == null ? getDefaultWeexApplicationAdapter() : config.weexApplicationAdapter);


        // The same configAdapter used for the renderNode decision is also given to the framework
        // here.
        MUSInitConfig initConfig = builder.weexConfigAdapter(config.configAdapter)
                .build();

        // The device level comes from WeexAPMAdapter and is set on the built config before
        // MUSEngine.initialize reads it.
        initConfig.setDeviceLevel(WeexAPMAdapter.getDeviceLevel());
        MUSEngine.initialize(application, initConfig);
        // Derives a suffix only when the app tag and app version are both non-empty. For example,
        // tag "app" and version "2.0" give " AliApp(app/2.0)", with a leading space. The value is
        // written back into the caller's Config.
        if (config.userAgent == null) {
            String tag = GlobalConfig.getInstance().getAppTag();
            String version = GlobalConfig.getInstance().getAppVersion();
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(version)) {
                config.userAgent = " AliApp(" + tag + "/" + version + ")";
            }
        }

        // The toast appears only in debug builds when neither the caller nor GlobalConfig supplied
        // a user agent.
        if (config.debug && config.userAgent == null) {
            MUSLog.makeToast("AliMuise.Config.userAgent 没有设置集团通用UA, 严重错误, 必须设置!!!");
        }

        // The suffix is appended in two places: the "userAgent" entry of the "system" map in
        // MUSEnvironment.getConfig(), and the "userAgent" entry in getWXConfig(). Each gets old
        // value + " " + suffix, so a derived suffix produces two spaces before AliApp.
        if (config.userAgent != null) {
            String uaProperty = MUSEnvironment.getConfig("system", "userAgent");
            Map<String, Object> info = (Map<String, Object>) MUSEnvironment.getConfig().get("system");
            info.put("userAgent", uaProperty + " " + config.userAgent);

            String weexUaProperty = MUSEnvironment.getWXConfig("userAgent");
            MUSEnvironment.getWXConfig().put("userAgent", weexUaProperty + " " + config.userAgent);
        }

        // Merged after the user-agent step, so a "userAgent" key here overrides the appended
        // value.
        if (config.customWXEnvironment != null) {
            MUSEnvironment.getWXConfig().putAll(config.customWXEnvironment);
        }

        // Writes the build hash and a fixed version string into the "sdk" section of the
        // environment config.
        Map<String, Object> sdkConfig = (Map<String, Object>) MUSEnvironment.getConfig().get("sdk");

        sdkConfig.put("alimusGitHashTag", BuildConfig.GIT_HASH_NAME);
        sdkConfig.put("alimusVersion", "0.15.1.3-android");
    }

    /**
     * Returns a new WMAPMGeneratorAdapter, or null if its constructor throws anything. The null is
     * passed to the framework without further handling.
     */
    private WMAPMGeneratorAdapter getDefaultWMAPMGeneratorAdapter() {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "-1671468082");
        if (isSupport) {
            return (WMAPMGeneratorAdapter) ipChange.ipc$dispatch("-1671468082", new Object[]{this});
        }
        WMAPMGeneratorAdapter wmapmGeneratorAdapter;
        try {
            wmapmGeneratorAdapter = new WMAPMGeneratorAdapter();
        } catch (Throwable e) {
            wmapmGeneratorAdapter = null;
        }

        return wmapmGeneratorAdapter;
    }

    /**
     * Returns a new WXNavigationAdapter, or null if construction throws.
     */
    private IWXNavigationAdapter getDefaultWVNavigationAdapter() {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "74390480");
        if (isSupport) {
            return (IWXNavigationAdapter) ipChange.ipc$dispatch("74390480", new Object[]{this});
        }
        IWXNavigationAdapter wvAdapter;
        try {
            wvAdapter = new WXNavigationAdapter();
        } catch (Throwable e) {
            wvAdapter = null;
        }
        return wvAdapter;
    }

    /**
     * Returns a new WeexApplicationAdapter, or null when its constructor throws.
     */
    private IWeexApplicationAdapter getDefaultWeexApplicationAdapter() {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "1095225354");
        if (isSupport) {
            return (IWeexApplicationAdapter) ipChange.ipc$dispatch("1095225354", new Object[]{this});
        }
        IWeexApplicationAdapter applicationAdapter;
        try {
            applicationAdapter = new WeexApplicationAdapter();
        } catch (Throwable t) {
            applicationAdapter = null;
        }
        return applicationAdapter;
    }
}
