/*
 * Holds the settings an IM client starts with: a caller fills them in with the nested Builder, and
 * other code reads them back through getters. A caller chains Builder setters, then build() copies
 * all collected values into a fresh EIMConfig in one pass. Changes made to the Builder after that
 * do not reach configs already built. After building, only the online config, brand colour and
 * phrase alignment have setters, while beOpenCache, cacheTime and beInitNew are public fields.
 * Each method except getRoleType first checks the static $ipChange hook, and when
 * AndroidInstantRuntime.support accepts that method's key it returns what ipc$dispatch produces
 * instead of running its own body.
 */
package me.ele.im.base;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.AppName.AppNameType;
import me.ele.im.base.PhraseAlignManager.PhraseAlignType;
import me.ele.im.base.industry.IndustryType;
import me.ele.im.base.log.EIMErrorReporter;
import me.ele.im.base.log.EIMLogLevel;
import me.ele.im.base.message.EIMMsgCache;
import me.ele.im.base.user.EIMAuthTokenCallback;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTTracker;

/**
 * Instances normally come from Builder.build(). A config made with the implicit constructor keeps
 * the initial values written here, which differ from the Builder's for the cache settings: false
 * and 0 here, true and 800 there.
 */
public class EIMConfig {

    /**
     * Static hook shared by every instance of this class. When support(...) returns false for a
     * method's key, that method falls through to its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    String appKey;
    AppNameType appNameType;
    /**
     * Off unless the Builder was given true. build() always overwrites this field with the
     * Builder's value.
     */
    boolean useAccs=false;
    String accsAppKey;
    String accsServiceId;
    String accsAppSecret;
    String dataPath;
    String deviceId;
    String fileUploadServerAddr;
    String longLinkServerAddr;
    String mediaHost;
    EIMOnlineConfig onlineConfig;
    EIMClient.EIMEnv env;
    EIMErrorReporter errorReporter;
    EIMUTTracker utTracker;
    String spma;
    boolean enableDebug;
    long visibleTimeBeforeEntry;
    long visibleTimeBeforeLastMessage;
    IndustryType industryType;
    /**
     * Has the same initial value as the Builder's minDebugLogLevel, so a config from build() and
     * one from the implicit constructor agree unless setMinDebugLogLevel was called.
     */
    int minDebugLogLevel = 6;
    /**
     * Read back through getConversationListMaxCount. It stays at 100 unless the Builder's
     * setConversationListMaxCount changed it before build().
     */
    int maxCount = 100;
    boolean enableMsgLongClickWindow;
    /**
     * Public and still writable after build. The Builder starts it at true, while a config made
     * without the Builder starts at false.
     */
    public boolean beOpenCache;
    /**
     * Public. build() copies the Builder's value, which is 800 unless setMessageCacheTime was
     * called. The implicit constructor leaves it at 0.
     */
    public long cacheTime;
    /**
     * Public flag that build() never assigns, so it stays false until some other code sets it.
     */
    public boolean beInitNew=false;
    String brandColor;
    PhraseAlignType phraseAlignType;

    /** The signed-in user's role, as the user manager holds it. */
    public EIMRoleModel.EIMRoleType getRoleType() {
        // Asks the user manager on every call instead of reading a field. The result can therefore
        // change between calls on the same config, and build() has no say over it. This method has
        // no $ipChange check.
        return EIMUserManager.INT().getCurrentRoleType();
    }

    public String getAppKey() {
        IpChange ipChange = $ipChange;
        // The same hook pattern repeats in every getter and setter below. If support(...) accepts
        // this method's key, the receiver goes to ipc$dispatch inside an Object array and the
        // result is cast and returned. Otherwise the field is read.
        if (AndroidInstantRuntime.support(ipChange, "765367836")) {
            return (String) ipChange.ipc$dispatch("765367836", new Object[]{this});
        }
        return this.appKey;
    }

    public boolean isUseAccs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1878299923")) {
            // ipc$dispatch returns primitive results boxed, so the result is cast to Boolean and
            // unboxed. A null result would throw NullPointerException at the unboxing.
            return ((Boolean) ipChange.ipc$dispatch("-1878299923", new Object[]{this})).booleanValue();
        }
        return this.useAccs;
    }

    public String getAccsAppKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1280092594")) {
            return (String) ipChange.ipc$dispatch("-1280092594", new Object[]{this});
        }
        return this.accsAppKey;
    }

    public String getAccsAppSecret() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-782218665")) {
            return (String) ipChange.ipc$dispatch("-782218665", new Object[]{this});
        }
        return this.accsAppSecret;
    }

    public String getDataPath() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1141047629")) {
            return (String) ipChange.ipc$dispatch("1141047629", new Object[]{this});
        }
        // Returns whatever path string the Builder received, unchanged. No check is made that it
        // is non-null or exists.
        return this.dataPath;
    }

    public String getAccsServiceId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-546819242")) {
            return (String) ipChange.ipc$dispatch("-546819242", new Object[]{this});
        }
        return this.accsServiceId;
    }

    public String getDeviceId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1619403631")) {
            return (String) ipChange.ipc$dispatch("1619403631", new Object[]{this});
        }
        return this.deviceId;
    }

    public String getMediaHost() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1878379580")) {
            return (String) ipChange.ipc$dispatch("-1878379580", new Object[]{this});
        }
        return this.mediaHost;
    }

    public String getLongLinkServerAddr() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1177710040")) {
            return (String) ipChange.ipc$dispatch("-1177710040", new Object[]{this});
        }
        // Holds the value the Builder took as its host parameter in setLongLinkServerAddr.
        return this.longLinkServerAddr;
    }

    public String getSpma() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-353131633")) {
            return (String) ipChange.ipc$dispatch("-353131633", new Object[]{this});
        }
        // Set only together with the tracker, through Builder.setUtTracker, so the two always come
        // from the same call.
        return this.spma;
    }

    public String getFileUploadServerAddr() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1177757393")) {
            return (String) ipChange.ipc$dispatch("-1177757393", new Object[]{this});
        }
        return this.fileUploadServerAddr;
    }

    public EIMClient.EIMEnv getEnv() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1018343485")) {
            return (EIMClient.EIMEnv) ipChange.ipc$dispatch("1018343485", new Object[]{this});
        }
        // May be null. toString prints a fixed text in that case instead of calling
        // env.toString().
        return this.env;
    }

    public EIMErrorReporter getErrorReporter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1676885174")) {
            return (EIMErrorReporter) ipChange.ipc$dispatch("-1676885174", new Object[]{this});
        }
        // Returns the same reporter object the Builder was given. The reference is shared, not
        // copied.
        return this.errorReporter;
    }

    public boolean isDebugEnable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "624642000")) {
            return ((Boolean) ipChange.ipc$dispatch("624642000", new Object[]{this})).booleanValue();
        }
        return this.enableDebug;
    }

    public EIMUTTracker getUtTracker() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1585044079")) {
            return (EIMUTTracker) ipChange.ipc$dispatch("-1585044079", new Object[]{this});
        }
        return this.utTracker;
    }

    public EIMOnlineConfig getOnlineConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-302670667")) {
            return (EIMOnlineConfig) ipChange.ipc$dispatch("-302670667", new Object[]{this});
        }
        // Filled from the Builder's eimOnlineConfig at build time. setOnlineConfig can replace it
        // later.
        return this.onlineConfig;
    }

    public void setOnlineConfig(EIMOnlineConfig onlineConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "839009165")) {
            // Arguments follow the receiver in the same array. For void methods the hook's return
            // value is discarded.
            ipChange.ipc$dispatch("839009165", new Object[]{this, onlineConfig});
            return;
        }
        // Replaces the reference held since build(). toString reads the new value the next time it
        // runs.
        this.onlineConfig = onlineConfig;
    }

    public long getVisibleTimeBeforeEntry() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1910335134")) {
            // Long results are unboxed the same way as Boolean ones.
            return ((Long) ipChange.ipc$dispatch("-1910335134", new Object[]{this})).longValue();
        }
        // Both visible-time values come from a single Builder.setKnightVisibleTime call. They are
        // 0 when that call was never made.
        return this.visibleTimeBeforeEntry;
    }

    public long getVisibleTimeBeforeLastMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2075458723")) {
            return ((Long) ipChange.ipc$dispatch("2075458723", new Object[]{this})).longValue();
        }
        return this.visibleTimeBeforeLastMessage;
    }

    public int getMinDebugLogLevel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1048735884")) {
            return ((Integer) ipChange.ipc$dispatch("-1048735884", new Object[]{this})).intValue();
        }
        // Holds the int value field of the EIMLogLevel passed to the Builder, or the initial value
        // when none was passed.
        return this.minDebugLogLevel;
    }

    public int getConversationListMaxCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1818224265")) {
            return ((Integer) ipChange.ipc$dispatch("1818224265", new Object[]{this})).intValue();
        }
        // Backed by the field maxCount. The getter and the field have different names, so search
        // for both when changing either.
        return this.maxCount;
    }

    public boolean isShowMsgLongClickWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-727351052")) {
            return ((Boolean) ipChange.ipc$dispatch("-727351052", new Object[]{this})).booleanValue();
        }
        // Backed by enableMsgLongClickWindow, which is set through
        // Builder.setMsgLongClickWindowEnable and is false by default.
        return this.enableMsgLongClickWindow;
    }

    public String getBrandColor() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1585603270")) {
            return (String) ipChange.ipc$dispatch("-1585603270", new Object[]{this});
        }
        return this.brandColor;
    }

    public void setBrandColor(String brandColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "276022756")) {
            ipChange.ipc$dispatch("276022756", new Object[]{this, brandColor});
            return;
        }
        // Post-build setter. It overrides the colour copied from the Builder and leaves the
        // Builder itself unchanged.
        this.brandColor = brandColor;
    }

    public PhraseAlignType getPhraseAlignType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1297799701")) {
            return (PhraseAlignType) ipChange.ipc$dispatch("1297799701", new Object[]{this});
        }
        return this.phraseAlignType;
    }

    public void setPhraseAlignType(PhraseAlignType phraseAlignType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-324273835")) {
            ipChange.ipc$dispatch("-324273835", new Object[]{this, phraseAlignType});
            return;
        }
        // Like setBrandColor, this changes only this config. Other configs built from the same
        // Builder keep their own value.
        this.phraseAlignType = phraseAlignType;
    }

    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-607326278")) {
            return (String) ipChange.ipc$dispatch("-607326278", new Object[]{this});
        }
        // There is no separator between the env text and the app key, and String.valueOf turns a
        // null key into the text null. For example, a null env, key k and no online config give
        // "env is null,knull".
        StringBuilder append = new StringBuilder().append(this.env != null ? this.env.toString() : "env is null,").append(String.valueOf(this.appKey));
        // Typed as Object so it can hold either the text null or a boxed int state.
        Object imVersionState = "null";
        // Both the config and its useIMVersion() result are checked, so reading state cannot throw
        // here. useIMVersion() is called twice, once for the check and once for the read.
        if (!(this.onlineConfig == null || this.onlineConfig.useIMVersion() == null)) {
            imVersionState = Integer.valueOf(this.onlineConfig.useIMVersion().state);
        }
        // With env text X, key k and state 2, the result is "Xk2".
        return append.append(imVersionState).toString();
    }

    /**
     * Collects settings through chained setters and hands them to build(). Every setter except
     * setConversationListMaxCount returns this builder.
     */
    public static class Builder {

        /**
         * A separate static hook for the Builder, independent of the one in the outer class.
         */
        private static transient /* synthetic */ IpChange $ipChange;

        String accsAppKey;
        String accsAppSecret;
        String accsServiceId;
        String appKey;
        AppNameType appNameType;
        EIMAuthTokenCallback authTokenCallback;
        String dataPath;
        String deviceId;
        EIMClient.EIMEnv env;
        EIMErrorReporter errorReporter;
        String fileUploadServerAddr;
        String longLinkServerAddr;
        String mediaHost;
        EIMUTTracker utTracker;
        String spma;
        boolean enableDebug;
        long visibleTimeBeforeEntry;
        long visibleTimeBeforeLastMessage;
        IndustryType industryType;
        boolean beOpenCache = true; //Configuration defaults to on cache
        long cacheTime = 800; //Cache maintenance time
        boolean enableMsgLongClickWindow;
        String brandColor;
        /**
         * Named differently from EIMConfig.onlineConfig. build() maps one field to the other.
         */
        EIMOnlineConfig eimOnlineConfig;
        PhraseAlignType phraseAlignType;

        /**
         * Has no initialiser, so it starts false like the outer class's useAccs.
         */
        boolean useAccs;
        /**
         * These two start at the same values as the outer class's matching fields.
         */
        int minDebugLogLevel = 6;
        int maxCount = 100;

        public Builder setAppKey(String appKey) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1778214619")) {
                return (Builder) ipChange.ipc$dispatch("-1778214619", new Object[]{this, appKey});
            }
            this.appKey = appKey;
            // Returning this lets calls chain, as in new
            // Builder().setAppKey(k).setIMEnv(e).build().
            return this;
        }

        public Builder setIMEnv(EIMClient.EIMEnv env) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1667757504")) {
                return (Builder) ipChange.ipc$dispatch("-1667757504", new Object[]{this, env});
            }
            this.env = env;
            return this;
        }

        public Builder setDebugEable(boolean enable) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1712090795")) {
                // Primitive arguments are boxed before they go into the dispatch array.
                return (Builder) ipChange.ipc$dispatch("1712090795", new Object[]{this, Boolean.valueOf(enable)});
            }
            // Stores into enableDebug, which the built config returns from isDebugEnable.
            this.enableDebug = enable;
            return this;
        }

        public Builder setUseAccs(boolean useAccs) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2103632754")) {
                return (Builder) ipChange.ipc$dispatch("-2103632754", new Object[]{this, Boolean.valueOf(useAccs)});
            }
            // Stores only the flag. The three ACCS strings have their own setters, and build()
            // copies them whether this flag is true or false.
            this.useAccs = useAccs;
            return this;
        }

        public Builder setAccsAppKey(String accsAppKey) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1704183209")) {
                return (Builder) ipChange.ipc$dispatch("-1704183209", new Object[]{this, accsAppKey});
            }
            this.accsAppKey = accsAppKey;
            return this;
        }

        public Builder setAccsServiceId(String accsServiceId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1884441579")) {
                return (Builder) ipChange.ipc$dispatch("-1884441579", new Object[]{this, accsServiceId});
            }
            this.accsServiceId = accsServiceId;
            return this;
        }

        public Builder setAccsAppSecret(String accsAppSecret) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-474428714")) {
                return (Builder) ipChange.ipc$dispatch("-474428714", new Object[]{this, accsAppSecret});
            }
            this.accsAppSecret = accsAppSecret;
            return this;
        }

        public Builder setDataPath(String dataPath) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-788199722")) {
                return (Builder) ipChange.ipc$dispatch("-788199722", new Object[]{this, dataPath});
            }
            this.dataPath = dataPath;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2131304568")) {
                return (Builder) ipChange.ipc$dispatch("2131304568", new Object[]{this, deviceId});
            }
            this.deviceId = deviceId;
            return this;
        }

        public Builder setMediaHost(String mediaHost) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1229293949")) {
                return (Builder) ipChange.ipc$dispatch("-1229293949", new Object[]{this, mediaHost});
            }
            this.mediaHost = mediaHost;
            return this;
        }

        public Builder setLongLinkServerAddr(String host) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1529977521")) {
                return (Builder) ipChange.ipc$dispatch("1529977521", new Object[]{this, host});
            }
            // The parameter is named host but is stored as longLinkServerAddr.
            this.longLinkServerAddr = host;
            return this;
        }

        public Builder setFileUploadServerAddr(String addr) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-249016648")) {
                return (Builder) ipChange.ipc$dispatch("-249016648", new Object[]{this, addr});
            }
            this.fileUploadServerAddr = addr;
            return this;
        }

        public Builder setAuthTokenCallback(EIMAuthTokenCallback authTokenCallback) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "32778686")) {
                return (Builder) ipChange.ipc$dispatch("32778686", new Object[]{this, authTokenCallback});
            }
            this.authTokenCallback = authTokenCallback;
            return this;
        }

        public Builder setErrorReporter(EIMErrorReporter reporter) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1833503369")) {
                return (Builder) ipChange.ipc$dispatch("-1833503369", new Object[]{this, reporter});
            }
            this.errorReporter = reporter;
            return this;
        }

        public Builder setUtTracker(String spma, EIMUTTracker tracker) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-675462970")) {
                return (Builder) ipChange.ipc$dispatch("-675462970", new Object[]{this, spma, tracker});
            }
            // Each call overwrites both spma and the tracker, so a later call replaces the earlier
            // pair completely.
            this.spma = spma;
            this.utTracker = tracker;
            return this;
        }

        public Builder setOnlineConfig(EIMOnlineConfig onlineConfig) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-601280582")) {
                return (Builder) ipChange.ipc$dispatch("-601280582", new Object[]{this, onlineConfig});
            }
            // Stored as eimOnlineConfig and copied to EIMConfig.onlineConfig by build().
            this.eimOnlineConfig = onlineConfig;
            return this;
        }

        public Builder setKnightVisibleTime(long visibleTimeBeforeEntry, long visibleTimeBeforeLastMessage) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1088075251")) {
                return (Builder) ipChange.ipc$dispatch("1088075251", new Object[]{this, Long.valueOf(visibleTimeBeforeEntry), Long.valueOf(visibleTimeBeforeLastMessage)});
            }
            // Both times are set in one call and read back by getVisibleTimeBeforeEntry and
            // getVisibleTimeBeforeLastMessage.
            this.visibleTimeBeforeEntry = visibleTimeBeforeEntry;
            this.visibleTimeBeforeLastMessage = visibleTimeBeforeLastMessage;
            return this;
        }

        public Builder setIndustryType(IndustryType industryType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-359057048")) {
                return (Builder) ipChange.ipc$dispatch("-359057048", new Object[]{this, industryType});
            }
            this.industryType = industryType;
            return this;
        }

        public Builder setAppNameType(AppNameType appNameType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1015940608")) {
                return (Builder) ipChange.ipc$dispatch("1015940608", new Object[]{this, appNameType});
            }
            this.appNameType = appNameType;
            return this;
        }

        public Builder setOpenMessageCache(boolean beOpenCache) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-601145902")) {
                return (Builder) ipChange.ipc$dispatch("-601145902", new Object[]{this, Boolean.valueOf(beOpenCache)});
            }
            this.beOpenCache = beOpenCache;
            // Each change is logged under EIMMsgCache's tag, so the chosen cache setting shows up
            // in the Android log.
            Log.i(EIMMsgCache.TAG, "EIMConfig.setOpenMessageCache:" + beOpenCache);
            return this;
        }

        public Builder setMessageCacheTime(long cacheTime) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1716111425")) {
                return (Builder) ipChange.ipc$dispatch("-1716111425", new Object[]{this, Long.valueOf(cacheTime)});
            }
            this.cacheTime = cacheTime;
            // Logged the same way as the cache switch. No range check is made, so zero or negative
            // values are stored as given.
            Log.i(EIMMsgCache.TAG, "EIMConfig.setMessageCacheTime:" + cacheTime);
            return this;
        }

        public Builder setMinDebugLogLevel(EIMLogLevel logLevel) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "741425286")) {
                return (Builder) ipChange.ipc$dispatch("741425286", new Object[]{this, logLevel});
            }
            // Keeps the enum's int value rather than the enum itself. A null logLevel throws
            // NullPointerException here.
            this.minDebugLogLevel = logLevel.value;
            return this;
        }

        /**
         * Returns void, so it cannot sit inside a setter chain. Call it as its own statement
         * before build().
         */
        public void setConversationListMaxCount(int maxCount) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "734598210")) {
                ipChange.ipc$dispatch("734598210", new Object[]{this, Integer.valueOf(maxCount)});
                return;
            }
            // Stored without a range check. Zero or negative counts reach
            // getConversationListMaxCount unchanged.
            this.maxCount = maxCount;
        }

        public Builder setMsgLongClickWindowEnable(boolean enable) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1224341127")) {
                return (Builder) ipChange.ipc$dispatch("-1224341127", new Object[]{this, Boolean.valueOf(enable)});
            }
            this.enableMsgLongClickWindow = enable;
            return this;
        }

        public Builder setBrandColor(String color) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1443510717")) {
                return (Builder) ipChange.ipc$dispatch("-1443510717", new Object[]{this, color});
            }
            this.brandColor = color;
            return this;
        }

        public Builder setPhraseAlignType(PhraseAlignType type) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1786844722")) {
                return (Builder) ipChange.ipc$dispatch("1786844722", new Object[]{this, type});
            }
            this.phraseAlignType = type;
            return this;
        }

        /**
         * Each call makes a new EIMConfig, so one Builder can produce several configs. Object
         * fields such as the reporter, tracker and online config are shared by reference between
         * them.
         */
        public EIMConfig build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1490821076")) {
                return (EIMConfig) ipChange.ipc$dispatch("1490821076", new Object[]{this});
            }
            // Uses the plain constructor, so any field not assigned below keeps EIMConfig's
            // initial value. beInitNew is one such field.
            EIMConfig config = new EIMConfig();
            config.appKey = this.appKey;
            config.env = this.env;
            config.enableDebug = this.enableDebug;
            config.useAccs = this.useAccs;
            config.accsAppKey = this.accsAppKey;
            config.accsServiceId = this.accsServiceId;
            config.accsAppSecret = this.accsAppSecret;
            config.dataPath = this.dataPath;
            config.deviceId = this.deviceId;
            config.fileUploadServerAddr = this.fileUploadServerAddr;
            config.longLinkServerAddr = this.longLinkServerAddr;
            config.mediaHost = this.mediaHost;
            config.errorReporter = this.errorReporter;
            config.utTracker = this.utTracker;
            config.spma = this.spma;
            // Name mapping: eimOnlineConfig here becomes onlineConfig on the config.
            config.onlineConfig = this.eimOnlineConfig;
            config.visibleTimeBeforeEntry = this.visibleTimeBeforeEntry;
            config.visibleTimeBeforeLastMessage = this.visibleTimeBeforeLastMessage;
            config.industryType = this.industryType;
            config.appNameType = this.appNameType;
            config.minDebugLogLevel = this.minDebugLogLevel;
            config.maxCount = this.maxCount;
            config.enableMsgLongClickWindow = this.enableMsgLongClickWindow;
            // The cache settings carry the Builder's defaults (true and 800) over the config's own
            // (false and 0).
            config.beOpenCache = this.beOpenCache;
            config.cacheTime = this.cacheTime;
            config.brandColor = this.brandColor;
            config.phraseAlignType = this.phraseAlignType;
            return config;
        }
    }
}
