/*
 * Collects configuration values, including identity strings, a cache directory, an environment
 * mode, debug and log switches, a logger, an upload service class and several keys, through a
 * fluent Builder and then fixes them in an Options object. Callers chain Builder setters in any
 * order and then call build, which copies each value across and derives the key array from the
 * debug flag at that moment. Options itself offers only getters apart from setDebugConfig, so
 * after build the debug config map is the one value that can be replaced.
 */
package com.baidu.lbs.xinlingshou.web;

import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.jsbridge.api.WVUploadService;
import android.taobao.windvane.util.log.AndroidLog;
import android.taobao.windvane.util.log.ILog;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;

public class Options {
    /**
     * Every method except the constructor first asks AndroidInstantRuntime whether this hook
     * supports the method's id; if it does, the arguments go to ipc$dispatch and its result, cast
     * to the return type, is returned in place of the body below.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private String appKey;
    private String appTag;
    private String appVersion;
    private String cacheDirPath;
    /**
     * Raw HashMap without type parameters; callers must cast the keys and values they read from
     * it.
     */
    private HashMap debugConfig;
    private EnvEnum envMode;
    private String imei;
    private String imsi;
    /**
     * Starts as an AndroidLog but is always overwritten in build by the Builder's logger.
     */
    private ILog log = new AndroidLog();
    private boolean openLog;
    private boolean openPerformanceMonitorForDebug;
    private boolean openSpdyforDebug;
    private boolean debug;
    private String ttid;
    /**
     * Filled by build as a one-element array holding either the debug or the release key.
     */
    private String[] ucsdkappkeySec;
    private Class<? extends WVUploadService> uploadService;
    private String u4DebugKey;
    private String u4ReleaseKey;
    private String wpkAppId;
    private String wpkAppSecret;

    /**
     * Private, so instances come only from Builder.build, which as a nested class can set these
     * private fields directly.
     */
    private Options() {
    }

    public HashMap getDebugConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1302496651")) {
            return (HashMap) ipChange.ipc$dispatch("-1302496651", new Object[]{this});
        }
        return this.debugConfig;
    }

    /**
     * Stores the given reference as is, so the same map may still be held by the Builder that
     * built this object and by the caller.
     */
    public void setDebugConfig(HashMap debugConfig2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1621463893")) {
            ipChange.ipc$dispatch("1621463893", new Object[]{this, debugConfig2});
            return;
        }
        this.debugConfig = debugConfig2;
    }

    public String getU4DebugKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "251362952")) {
            return (String) ipChange.ipc$dispatch("251362952", new Object[]{this});
        }
        return this.u4DebugKey;
    }

    public String getU4ReleaseKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "548870676")) {
            return (String) ipChange.ipc$dispatch("548870676", new Object[]{this});
        }
        return this.u4ReleaseKey;
    }

    /**
     * Like the other boolean flags, false unless the matching Builder method set it to true before
     * build.
     */
    public boolean isOpenLog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1399823571")) {
            return ((Boolean) ipChange.ipc$dispatch("-1399823571", new Object[]{this})).booleanValue();
        }
        return this.openLog;
    }

    public boolean isDebug() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "876870228")) {
            return ((Boolean) ipChange.ipc$dispatch("876870228", new Object[]{this})).booleanValue();
        }
        return this.debug;
    }

    public String getImei() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "890625477")) {
            return (String) ipChange.ipc$dispatch("890625477", new Object[]{this});
        }
        return this.imei;
    }

    public String getImsi() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1872358793")) {
            return (String) ipChange.ipc$dispatch("-1872358793", new Object[]{this});
        }
        return this.imsi;
    }

    public String getAppKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1515655685")) {
            return (String) ipChange.ipc$dispatch("-1515655685", new Object[]{this});
        }
        return this.appKey;
    }

    public String getTtid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-342077160")) {
            return (String) ipChange.ipc$dispatch("-342077160", new Object[]{this});
        }
        return this.ttid;
    }

    public String getAppTag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1150231478")) {
            return (String) ipChange.ipc$dispatch("1150231478", new Object[]{this});
        }
        return this.appTag;
    }

    public String getAppVersion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1776903540")) {
            return (String) ipChange.ipc$dispatch("1776903540", new Object[]{this});
        }
        return this.appVersion;
    }

    /**
     * Returns the array held by this object, so a caller that writes into it changes what later
     * callers see.
     */
    public String[] getUcsdkappkeySec() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-161833333")) {
            return (String[]) ipChange.ipc$dispatch("-161833333", new Object[]{this});
        }
        return this.ucsdkappkeySec;
    }

    public String getCacheDirPath() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "316991341")) {
            return (String) ipChange.ipc$dispatch("316991341", new Object[]{this});
        }
        return this.cacheDirPath;
    }

    /**
     * Null when the Builder's setEnvMode was never called.
     */
    public EnvEnum getEnvMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "293940713")) {
            return (EnvEnum) ipChange.ipc$dispatch("293940713", new Object[]{this});
        }
        return this.envMode;
    }

    public boolean isOpenPerformanceMonitorForDebug() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1815110067")) {
            return ((Boolean) ipChange.ipc$dispatch("-1815110067", new Object[]{this})).booleanValue();
        }
        return this.openPerformanceMonitorForDebug;
    }

    public boolean isOpenSpdyforDebug() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1998619333")) {
            return ((Boolean) ipChange.ipc$dispatch("1998619333", new Object[]{this})).booleanValue();
        }
        return this.openSpdyforDebug;
    }

    /**
     * Not null for an object made by build, because the Builder starts with an AndroidLog and
     * setLog ignores null.
     */
    public ILog getLog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1567273883")) {
            return (ILog) ipChange.ipc$dispatch("-1567273883", new Object[]{this});
        }
        return this.log;
    }

    /**
     * Holds a class, not an instance; null when setUploadService was never called.
     */
    public Class<? extends WVUploadService> getUploadService() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-33868448")) {
            return (Class) ipChange.ipc$dispatch("-33868448", new Object[]{this});
        }
        return this.uploadService;
    }

    public String getWpkAppId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1783857017")) {
            return (String) ipChange.ipc$dispatch("-1783857017", new Object[]{this});
        }
        return this.wpkAppId;
    }

    public String getWpkAppSecret() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1427025180")) {
            return (String) ipChange.ipc$dispatch("1427025180", new Object[]{this});
        }
        return this.wpkAppSecret;
    }

    /**
     * Mirrors the fields of Options; each setter except setDebugConfig returns this so calls can
     * be chained, and no value is checked until build copies them over.
     */
    public static class Builder {
        /**
         * A separate hook from the one in Options, used by the Builder's own methods in the same
         * way.
         */
        private static transient /* synthetic */ IpChange $ipChange;
        private String appKey;
        private String appTag;
        private String appVersion;
        private String cacheDirPath;
        private HashMap debugConfig;
        private EnvEnum envMode;
        private String imei;
        private String imsi;
        /**
         * Default logger, kept unless setLog is given a non-null one.
         */
        private ILog log = new AndroidLog();
        private boolean openLog;
        private boolean openPerformanceMonitorForDebug;
        private boolean openSpdyforDebug;
        private boolean debug;
        private String ttid;
        private String[] ucsdkappkeySec;
        private Class<? extends WVUploadService> uploadService;
        private String u4DebugKey;
        private String u4ReleaseKey;
        private String wpkAppId;
        private String wpkAppSecret;

        public HashMap getDebugConfig() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "825397502")) {
                return (HashMap) ipChange.ipc$dispatch("825397502", new Object[]{this});
            }
            return this.debugConfig;
        }

        /**
         * Returns void, unlike the other setters, so it cannot sit inside a chain and must be
         * called as its own statement.
         */
        public void setDebugConfig(HashMap debugConfig2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1133294100")) {
                ipChange.ipc$dispatch("-1133294100", new Object[]{this, debugConfig2});
                return;
            }
            this.debugConfig = debugConfig2;
        }

        public Builder setUploadService(Class<? extends WVUploadService> uploadService2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "860437825")) {
                return (Builder) ipChange.ipc$dispatch("860437825", new Object[]{this, uploadService2});
            }
            this.uploadService = uploadService2;
            return this;
        }

        public Builder setLog(ILog log2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-105134426")) {
                return (Builder) ipChange.ipc$dispatch("-105134426", new Object[]{this, log2});
            }
            // A null logger is ignored and the previous one stays, so setLog(custom).setLog(null)
            // still leaves custom in place.
            if (log2 != null) {
                this.log = log2;
            }
            return this;
        }

        public Builder openSpdyforDebug(boolean openSpdyforDebug2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-258653300")) {
                return (Builder) ipChange.ipc$dispatch("-258653300", new Object[]{this, Boolean.valueOf(openSpdyforDebug2)});
            }
            this.openSpdyforDebug = openSpdyforDebug2;
            return this;
        }

        public Builder openLog(boolean openLog2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1881333354")) {
                return (Builder) ipChange.ipc$dispatch("1881333354", new Object[]{this, Boolean.valueOf(openLog2)});
            }
            this.openLog = openLog2;
            return this;
        }

        /**
         * Besides being copied to Options, this flag decides in build which of the two keys goes
         * into the key array.
         */
        public Builder setDebug(boolean debug2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1357478729")) {
                return (Builder) ipChange.ipc$dispatch("-1357478729", new Object[]{this, Boolean.valueOf(debug2)});
            }
            this.debug = debug2;
            return this;
        }

        public Builder setIMEI(String imei2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1346216580")) {
                return (Builder) ipChange.ipc$dispatch("-1346216580", new Object[]{this, imei2});
            }
            this.imei = imei2;
            return this;
        }

        public Builder setIMSI(String imsi2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-499632502")) {
                return (Builder) ipChange.ipc$dispatch("-499632502", new Object[]{this, imsi2});
            }
            this.imsi = imsi2;
            return this;
        }

        public Builder setAppKey(String appKey2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2092202918")) {
                return (Builder) ipChange.ipc$dispatch("2092202918", new Object[]{this, appKey2});
            }
            this.appKey = appKey2;
            return this;
        }

        public Builder setTtid(String ttid2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1948019287")) {
                return (Builder) ipChange.ipc$dispatch("-1948019287", new Object[]{this, ttid2});
            }
            this.ttid = ttid2;
            return this;
        }

        public Builder setAppTag(String appTag2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1214913397")) {
                return (Builder) ipChange.ipc$dispatch("-1214913397", new Object[]{this, appTag2});
            }
            this.appTag = appTag2;
            return this;
        }

        public Builder setAppVersion(String appVersion2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "45656461")) {
                return (Builder) ipChange.ipc$dispatch("45656461", new Object[]{this, appVersion2});
            }
            this.appVersion = appVersion2;
            return this;
        }

        public Builder setUcsdkappkeySec(String[] ucsdkappkeySec2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1522129668")) {
                return (Builder) ipChange.ipc$dispatch("1522129668", new Object[]{this, ucsdkappkeySec2});
            }
            this.ucsdkappkeySec = ucsdkappkeySec2;
            return this;
        }

        public Builder setCacheDirPath(String cacheDirPath2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1415709620")) {
                return (Builder) ipChange.ipc$dispatch("1415709620", new Object[]{this, cacheDirPath2});
            }
            this.cacheDirPath = cacheDirPath2;
            return this;
        }

        public Builder setEnvMode(EnvEnum envMode2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1037002750")) {
                return (Builder) ipChange.ipc$dispatch("-1037002750", new Object[]{this, envMode2});
            }
            this.envMode = envMode2;
            return this;
        }

        public Builder openPerformanceMonitorForDebug(boolean openPerformanceMonitorForDebug2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "165989444")) {
                return (Builder) ipChange.ipc$dispatch("165989444", new Object[]{this, Boolean.valueOf(openPerformanceMonitorForDebug2)});
            }
            this.openPerformanceMonitorForDebug = openPerformanceMonitorForDebug2;
            return this;
        }

        /**
         * Becomes the only element of the key array when debug is true at build time.
         */
        public Builder setU4DebugKey(String key) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1829377529")) {
                return (Builder) ipChange.ipc$dispatch("1829377529", new Object[]{this, key});
            }
            this.u4DebugKey = key;
            return this;
        }

        /**
         * Becomes the only element of the key array when debug is false at build time.
         */
        public Builder setU4ReleaseKey(String key) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1222825427")) {
                return (Builder) ipChange.ipc$dispatch("-1222825427", new Object[]{this, key});
            }
            this.u4ReleaseKey = key;
            return this;
        }

        /**
         * Sets both values at once; a later call replaces both, even with null.
         */
        public Builder setWpkInfo(String wpkAppId2, String wpkAppSecret2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-225442788")) {
                return (Builder) ipChange.ipc$dispatch("-225442788", new Object[]{this, wpkAppId2, wpkAppSecret2});
            }
            this.wpkAppId = wpkAppId2;
            this.wpkAppSecret = wpkAppSecret2;
            return this;
        }

        /**
         * Each call makes a new Options, so the same Builder can build several; primitives and
         * strings are fixed at that moment, while the logger and the debug config map are shared
         * by reference.
         */
        public Options build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-581201499")) {
                return (Options) ipChange.ipc$dispatch("-581201499", new Object[]{this});
            }
            Options config = new Options();
            config.openLog = this.openLog;
            config.debug = this.debug;
            config.imei = this.imei;
            config.imsi = this.imsi;
            config.appKey = this.appKey;
            config.ttid = this.ttid;
            config.appTag = this.appTag;
            config.appVersion = this.appVersion;
            config.cacheDirPath = this.cacheDirPath;
            config.envMode = this.envMode;
            config.openPerformanceMonitorForDebug = this.openPerformanceMonitorForDebug;
            config.openSpdyforDebug = this.openSpdyforDebug;
            config.log = this.log;
            config.uploadService = this.uploadService;
            config.u4DebugKey = this.u4DebugKey;
            config.u4ReleaseKey = this.u4ReleaseKey;
            // The choice is made here, so the order of setDebug and the key setters does not
            // matter: with setDebug(true), setU4DebugKey("d") and setU4ReleaseKey("r") the array
            // is {"d"}, with debug false it is {"r"}, and it holds null when the chosen key was
            // never set.
            config.ucsdkappkeySec = new String[]{this.debug ? this.u4DebugKey : this.u4ReleaseKey};
            // The map is not copied, so later changes to it through the Builder's map are seen by
            // this Options too.
            config.debugConfig = this.debugConfig;
            config.wpkAppId = this.wpkAppId;
            config.wpkAppSecret = this.wpkAppSecret;
            return config;
        }
    }
}
