/*
 * Defines the switches, timeouts, URL lists and JSON blobs the package SDK reads, plus a default
 * provider that turns one raw string lookup into typed answers. Every getter in
 * DefaultConfigProvider goes through getConfig(key): booleans through getBooleanConfig, numbers
 * through parse-with-fallback, and lists through a comma split or JSON parse. For most getters, an
 * empty or malformed value yields a hard-coded default rather than an exception. As shown,
 * getConfig returns null, so each answer is its default unless a subclass overrides getConfig.
 * Five async-download and cleanup values are read once and kept in volatile fields, while the
 * other getters read the config on each call; onConfigChanged re-runs manifest prefetch setup once
 * the SDK is initialized.
 */
package me.ele.pkg_sdk.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.manifest.ManifestManager;
import me.ele.pkg_sdk.utils.CommonUtils;
import me.ele.pkg_sdk.utils.JsonUtil;
import me.ele.pkg_sdk.utils.LogUtils;

/**
 * Contract for everything the SDK asks of its configuration; implementations decide where the raw
 * values come from, and DefaultConfigProvider maps each query to a key in ConfigConstants.
 */
public interface IConfigProvider {
    boolean enable();

    /**
     * Returns a boxed Long so that null can mean "no override for this URL", which differs from an
     * override of zero.
     */
    Long manifestCacheOverrideMaxAge(Uri uri);

    boolean handleSyncMsg();

    double manifestExpireTime();

    boolean enableDomainSecurity();

    boolean disableJSITrapJavaException();

    boolean enableJSIMultiProcess();

    JSONObject manifestPresets();

    boolean enableWorkerPrefetch();

    boolean enableWebViewTemplate();

    boolean enableDevTools();

    boolean enableBuiltinJS();

    boolean disableNativeStatistic(Uri uri);

    boolean downloadWithPatch(String url);

    boolean enableBundleUrlResDownloadCache();

    boolean enableDefaultDownloaderVerifyMd5();

    boolean enableFragmentLaunch();

    boolean enableManifestPreset();

    boolean enableLiveVideo();

    String manifestPrefetchConfig();

    int manifestCacheDefaultMaxAge();

    boolean enableNavigatorSubPage();

    boolean enableOfflineResource();

    boolean enableSafeAreaInjection();

    boolean enableShortVideo();

    boolean enableStorage();

    String getWebViewTemplate();

    int downgradeTimeout();

    boolean enableImmersive();

    boolean enableDataPrefetch();

    /**
     * Takes a Uri rather than a String; the default implementation treats a null Uri as not
     * blocked.
     */
    boolean isInManifestBlockList(Uri uri);

    /**
     * Unlike isInManifestBlockList, the default implementation reports a null Uri as blocked.
     */
    boolean manifestCacheURLBlocked(Uri uri);

    boolean enableManifestCache();

    boolean enableManifestPrefetch();

    int initCheckTimeout();

    long manifestCacheUpdateAge(String url);

    int manifestDowngradeTimeout();

    int manifestRequestTimeout();

    boolean asyncDownload();

    boolean asyncDownloadQueue();

    /**
     * Returned as a short, so the configured value must fit in the short range or the default
     * implementation falls back.
     */
    short asyncQueueProgressThreshold();

    short asyncReportSamplingRate();

    boolean autoDeleteOldRes();

    boolean enableUseResourceCache();

    String[] getReplaceHost();

    boolean isRegisteredManifest(String url);

    boolean offlineManifests();

    boolean manifestUseMtop();

    /**
     * Shared helper that the boolean getters are built on; defaultValue applies only when the key
     * has no value at all.
     */
    boolean getBooleanConfig(String key, boolean defaultValue);

    /**
     * Single raw lookup every other default getter depends on; returning null or an empty string
     * means "unset".
     */
    String getConfig(String key);

    boolean isFeatureOpened(Context context, String feature);

    /**
     * Hook to call after the backing configuration has changed so dependents can re-read it.
     */
    void onConfigChanged();

    /**
     * Lookup-to-type adapter over getConfig; a subclass that only overrides getConfig gets all
     * parsing, defaults and caching from here.
     */
    public static class DefaultConfigProvider implements IConfigProvider {
        /**
         * Log tag shared by onConfigChanged, manifestPresets and isRegisteredManifest.
         */
        private static final String logTag = IConfigProvider.class.getName();
        /**
         * Volatile so the double-checked locking in getInstance publishes a fully constructed
         * object to other threads.
         */
        private static volatile DefaultConfigProvider instance;
        /**
         * Lazily cached answers for the async download and cleanup settings; null means "not yet
         * read". Once set, nothing shown here clears them, so later config changes do not reach
         * these getters on the same instance.
         */
        private volatile Boolean asyncDownloadEnabled;
        private volatile Boolean asyncDownloadQueueEnabled;
        private volatile Short asyncQueueProgressThresholdValue;
        private volatile Short asyncReportSamplingRateValue;
        private volatile Boolean autoDeleteOldResEnabled;

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public String getConfig(String key) {
            // Returns null, which every caller treats as unset, so every getter here returns its
            // default until a subclass supplies real values.
            return null;
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean isFeatureOpened(Context context, String feature) {
            // Always false here; no shown getter consults it.
            return false;
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public void onConfigChanged() {
            LogUtils.logi(logTag, "onConfigChanged");
            // ManifestManager is only touched after SDK init, so a config change that arrives
            // early is a no-op rather than a premature setup.
            if (PkgSDK.isInitialized()) {
                // Setup is invoked before the prefetch config is applied; keep this order when
                // adding steps.
                ManifestManager.instance().manifestPrefetchSetup();
                ManifestManager.instance().manifestPrefetchConfig();
            }
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public String manifestPrefetchConfig() {
            String config = getConfig(ConfigConstants.MANIFEST_PREFETCHES);
            // Falls back to an empty JSON array string so callers can parse the result without a
            // null or empty check.
            return TextUtils.isEmpty(config) ? "[]" : config;
        }

        public static IConfigProvider getInstance() {
            // Double-checked locking: the unsynchronised check keeps the common path lock-free,
            // and the second check inside the lock stops two racing threads from both creating an
            // instance.
            if (instance == null) {
                synchronized (DefaultConfigProvider.class) {
                    if (instance == null) {
                        instance = new DefaultConfigProvider();
                    }
                }
            }
            return instance;
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean getBooleanConfig(String key, boolean defaultValue) {
            String config = getConfig(key);
            // Only a missing or empty value uses the caller's default.
            if (TextUtils.isEmpty(config)) {
                return defaultValue;
            }
            // Anything present other than exactly "true" reads as false, including "TRUE", "1" or
            // "yes". For example, "1" returns false even when defaultValue is true.
            return "true".equals(config);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enable() {
            // Defaults to enabled; only an explicit non-"true" value turns the entrance manifest
            // off.
            return getBooleanConfig(ConfigConstants.ENABLE_ENTRANCE_MANIFEST, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean isInManifestBlockList(Uri uri) {
            if (uri == null) {
                return false;
            }
            // The full URL string is matched, query included, so a list entry can also match on a
            // query fragment.
            String url = uri.toString();
            String config = getConfig(ConfigConstants.ENTRANCE_MANIFEST_BLACK_LIST);
            if (TextUtils.isEmpty(config)) {
                return false;
            }
            for (String entry : config.split(",")) {
                if (url.contains(entry)) {
                    return true;
                }
            }
            return false;
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableFragmentLaunch() {
            // Uses the literal key equal to ConfigConstants.ENABLE_FRAGMENT and is off by default,
            // unlike most switches here.
            return getBooleanConfig("enable_fragment", false);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableManifestPreset() {
            return getBooleanConfig("enable_manifest_preset", true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableWebViewTemplate() {
            return getBooleanConfig("enable_webview_template", true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableStorage() {
            return getBooleanConfig("enable_storage", true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableDevTools() {
            return getBooleanConfig("enable_dev_tools", true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableWorkerPrefetch() {
            return getBooleanConfig(ConfigConstants.ENABLE_WORKER_PREFETCH, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableSafeAreaInjection() {
            // The stored key is a disable flag, so it is inverted: unset gives false, and the
            // method returns true, leaving injection on by default.
            return !getBooleanConfig(ConfigConstants.DISABLE_SAFEAREA_INJECTION, false);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableDataPrefetch() {
            return getBooleanConfig(ConfigConstants.ENABLE_DATA_PREFETCH, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public JSONObject manifestPresets() {
            try {
                // Parse failures are logged and turned into null, so callers must handle a null
                // result.
                return JSONObject.parseObject(getConfig(ConfigConstants.MANIFEST_PRESETS));
            } catch (Exception unused) {
                LogUtils.logd(logTag, "manifestPresets JsonObject parse failed!");
                return null;
            }
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public double manifestExpireTime() {
            String config = getConfig(ConfigConstants.DEFAULT_MANIFEST_PREFETCH_EXPIRE_TIME);
            try {
                // Parsing an unset (null) value throws as well, so both missing and malformed
                // values land in the catch and give 600.0.
                return Double.parseDouble(config);
            } catch (Throwable th) {
                th.printStackTrace();
                return 600.0d;
            }
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean disableJSITrapJavaException() {
            // Defaults to true, so trapping is disabled unless the config says otherwise.
            return getBooleanConfig(ConfigConstants.DISABLE_JSI_TRAP_JAVA_EXCEPTION, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableJSIMultiProcess() {
            return getBooleanConfig(ConfigConstants.ENABLE_JSI_MULTI_PROCESS, false);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public String getWebViewTemplate() {
            // Passed through unparsed; null when unset.
            return getConfig(ConfigConstants.WEBVIEW_TEMPLATE);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableManifestPrefetch() {
            return getBooleanConfig(ConfigConstants.ENABLE_MANIFEST_PREFETCH, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableManifestCache() {
            return getBooleanConfig(ConfigConstants.ENABLE_MANIFEST_CACHE, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean manifestCacheURLBlocked(Uri uri) {
            if (uri == null) {
                // A null Uri counts as blocked, so callers skip caching when they have no URL.
                return true;
            }
            // A per-request opt-out: when TempSwitches allows it, a query parameter
            // disable_manifest_cache=true on the URL itself blocks caching regardless of the list.
            if (TempSwitches.disableManifestCacheQuery() && "true".equals(uri.getQueryParameter(ConfigConstants.DISABLE_MANIFEST_CACHE))) {
                return true;
            }
            String config = getConfig(ConfigConstants.MANIFEST_CACHE_BLACK_LIST);
            if (!TextUtils.isEmpty(config)) {
                // Entries are compared as whole URLs through CommonUtils.isSameUrl, not as
                // substrings, and empty entries are skipped before parsing.
                for (String entry : config.split(",")) {
                    if (!TextUtils.isEmpty(entry) && CommonUtils.isSameUrl(Uri.parse(entry), uri)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public int manifestCacheDefaultMaxAge() {
            String config = getConfig(ConfigConstants.MANIFEST_CACHE_DEFAULT_MAX_AGE);
            if (TextUtils.isEmpty(config)) {
                // The empty case is routed through the same parse as real values, so both paths
                // return 300.
                config = String.valueOf(300);
            }
            try {
                return Integer.parseInt(config);
            } catch (Throwable unused) {
                // A non-numeric or out-of-int-range value also yields 300.
                return 300;
            }
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public int manifestDowngradeTimeout() {
            String config = getConfig(ConfigConstants.MANIFEST_DOWNGRADE_TIMEOUT);
            if (TextUtils.isEmpty(config)) {
                // Unset means 0. A malformed value also gives 0, so callers cannot tell unset from
                // an explicit zero.
                return 0;
            }
            try {
                return Integer.parseInt(config);
            } catch (Throwable th) {
                th.printStackTrace();
                return 0;
            }
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public int downgradeTimeout() {
            String config = getConfig(ConfigConstants.DOWNGRADE_TIMEOUT);
            if (TextUtils.isEmpty(config)) {
                // Unset or malformed values fall back to 5000.
                return 5000;
            }
            try {
                return Integer.parseInt(config);
            } catch (Throwable th) {
                th.printStackTrace();
                return 5000;
            }
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public int manifestRequestTimeout() {
            String config = getConfig(ConfigConstants.MANIFEST_REQUEST_TIMEOUT);
            if (TextUtils.isEmpty(config)) {
                // Unset or malformed values fall back to 20.
                return 20;
            }
            try {
                return Integer.parseInt(config);
            } catch (Throwable th) {
                th.printStackTrace();
                return 20;
            }
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public int initCheckTimeout() {
            // The key name ends in "_ms"; unset or malformed values fall back to 3000.
            String config = getConfig(ConfigConstants.INIT_CHECK_TIMEOUT_MILLISECONDS);
            if (TextUtils.isEmpty(config)) {
                return 3000;
            }
            try {
                return Integer.parseInt(config);
            } catch (Throwable th) {
                th.printStackTrace();
                return 3000;
            }
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableDomainSecurity() {
            return getBooleanConfig(ConfigConstants.ENABLE_DOMAIN_SECURITY, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableImmersive() {
            return getBooleanConfig(ConfigConstants.ENABLE_IMMERSIVE, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean disableNativeStatistic(Uri uri) {
            if (uri == null) {
                return false;
            }
            String config = getConfig(ConfigConstants.DISABLE_NATIVE_STATISTIC_URLS);
            if (TextUtils.isEmpty(config)) {
                return false;
            }
            // Before matching, the query is cleared and the scheme blanked, so list entries are
            // tested against the URL without its query string and need not include the scheme.
            String url = uri.buildUpon().clearQuery().scheme("").toString();
            // Plain substring matching per comma-separated entry, as in isInManifestBlockList.
            for (String entry : config.split(",")) {
                if (url.contains(entry)) {
                    return true;
                }
            }
            return false;
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableBuiltinJS() {
            return getBooleanConfig(ConfigConstants.ENABLE_BUILTIN_JS, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableOfflineResource() {
            return getBooleanConfig(ConfigConstants.ENABLE_OFFLINE_RESOURCE, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableLiveVideo() {
            return getBooleanConfig(ConfigConstants.ENABLE_LIVE_VIDEO, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableShortVideo() {
            return getBooleanConfig(ConfigConstants.ENABLE_SHORT_VIDEO, true);
        }

        /**
         * Not part of IConfigProvider, so it is only reachable through a DefaultConfigProvider
         * reference.
         */
        public boolean enableTabBarControl() {
            return getBooleanConfig(ConfigConstants.ENABLE_TABBAR_CONTROL, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableNavigatorSubPage() {
            return getBooleanConfig(ConfigConstants.ENABLE_NAVIGATOR_SUB_PAGE, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableUseResourceCache() {
            return getBooleanConfig(ConfigConstants.ENABLE_USE_RESOURCE_CACHE, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableBundleUrlResDownloadCache() {
            return getBooleanConfig(ConfigConstants.ENABLE_BUNDLE_URL_RES_DOWNLOAD_CACHE, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean enableDefaultDownloaderVerifyMd5() {
            // Off by default, unlike the other resource cache switches.
            return getBooleanConfig(ConfigConstants.ENABLE_DEFAULT_DOWNLOADER_VERIFY_MD5, false);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public Long manifestCacheOverrideMaxAge(Uri uri) {
            Long bizMaxAge = null;
            // The per-business map is consulted only when there is a URI to match; with a null URI
            // only the global override below can apply.
            if (uri != null) {
                String bizConfig = getConfig("manifest_cache_biz_override_max_age");
                if (!TextUtils.isEmpty(bizConfig)) {
                    JSONObject bizOverrides = JsonUtil.parseObject(bizConfig);
                    if (bizOverrides != null) {
                        for (String urlKey : bizOverrides.keySet()) {
                            // Keys are compared with CommonUtils.isSameUrl. The first key that
                            // matches and has a non-null long wins, so with several matching keys
                            // the result depends on the JSON object's key iteration order.
                            if (urlKey != null && CommonUtils.isSameUrl(Uri.parse(urlKey), uri)) {
                                Long value = JsonUtil.getLong(bizOverrides, urlKey);
                                if (value != null) {
                                    bizMaxAge = value;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // The global override is read only when no per-business entry matched. For example,
            // with no match and a global value of "120", the method returns 120.
            if (bizMaxAge == null) {
                String config = getConfig("manifest_cache_override_max_age");
                if (!TextUtils.isEmpty(config)) {
                    try {
                        return Long.parseLong(config);
                    } catch (Throwable th) {
                        // A malformed global value is swallowed and the method returns null,
                        // meaning no override.
                        th.printStackTrace();
                    }
                }
            }
            return bizMaxAge;
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public long manifestCacheUpdateAge(String url) {
            Uri uri;
            Long bizUpdateAge = null;
            // If Uri.parse throws, uri stays null and only the global and default values can
            // apply.
            try {
                uri = Uri.parse(url);
            } catch (Throwable th) {
                th.printStackTrace();
                uri = null;
            }
            if (uri != null) {
                // Same lookup scheme as manifestCacheOverrideMaxAge, but read from the update-age
                // keys.
                String bizConfig = getConfig("manifest_cache_biz_update_age");
                if (!TextUtils.isEmpty(bizConfig)) {
                    JSONObject bizOverrides = JsonUtil.parseObject(bizConfig);
                    if (bizOverrides != null) {
                        for (String urlKey : bizOverrides.keySet()) {
                            if (urlKey != null && CommonUtils.isSameUrl(Uri.parse(urlKey), uri)) {
                                Long value = JsonUtil.getLong(bizOverrides, urlKey);
                                if (value != null) {
                                    bizUpdateAge = value;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // The global value is consulted only when no per-business entry matched. A malformed
            // global value falls through to the 3600 default.
            if (bizUpdateAge == null) {
                String config = getConfig("manifest_cache_update_age");
                if (!TextUtils.isEmpty(config)) {
                    try {
                        return Long.parseLong(config);
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                }
            }
            // Unlike manifestCacheOverrideMaxAge, this never returns "no value". For example, with
            // nothing configured the result is 3600.
            return bizUpdateAge != null ? bizUpdateAge.longValue() : 3600;
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean manifestUseMtop() {
            return getBooleanConfig(ConfigConstants.ENABLE_MANIFEST_USE_MTOP, true);
        }

        /**
         * When manifestUseMtop() is false, nothing is treated as registered, whatever the list
         * says. The list is either "all" (any case) or a JSON array of substrings matched against
         * url.
         */
        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean isRegisteredManifest(String url) {
            // The mtop switch is checked first, so no list lookup happens when it is off or the
            // URL is empty.
            if (!manifestUseMtop() || TextUtils.isEmpty(url)) {
                return false;
            }
            String config = getConfig(ConfigConstants.REGISTERED_MANIFESTS);
            if (TextUtils.isEmpty(config)) {
                return false;
            }
            // The special value "all" is checked before JSON parsing, because it is not valid
            // JSON.
            if ("all".equalsIgnoreCase(config)) {
                return true;
            }
            try {
                JSONArray registeredUrls = JSON.parseArray(config);
                int size = registeredUrls.size();
                for (int i = 0; i < size; i++) {
                    if (url.contains(registeredUrls.getString(i))) {
                        return true;
                    }
                }
                return false;
            } catch (Throwable th) {
                LogUtils.logw(logTag, "isRegisteredManifest error:" + Log.getStackTraceString(th));
                return false;
            }
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean downloadWithPatch(String url) {
            // Returns the global switch; the url argument does not affect the result here.
            return getBooleanConfig(ConfigConstants.DOWNLOAD_WITH_PATCH, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public String[] getReplaceHost() {
            String config = getConfig(ConfigConstants.MTOP_HOST);
            if (TextUtils.isEmpty(config)) {
                // Null rather than an empty array when unset, so callers must null-check.
                return null;
            }
            // Entries are returned as split, with no trimming, so spaces after commas remain part
            // of each host.
            return config.split(",");
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean handleSyncMsg() {
            return getBooleanConfig(ConfigConstants.HANDLE_SYNC_MSG, true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean offlineManifests() {
            // Uses a literal key equal to ConfigConstants.RSC_OFFLINE_ENABLE.
            return getBooleanConfig("rsc_offline_enable", true);
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean asyncDownload() {
            // Read once and then cached; repeated calls do not call getConfig again.
            if (this.asyncDownloadEnabled == null) {
                this.asyncDownloadEnabled = Boolean.valueOf(getBooleanConfig(ConfigConstants.RSC_ASYNC_DOWNLOAD, true));
            }
            return this.asyncDownloadEnabled.booleanValue();
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean asyncDownloadQueue() {
            // Same read-once caching as asyncDownload.
            if (this.asyncDownloadQueueEnabled == null) {
                this.asyncDownloadQueueEnabled = Boolean.valueOf(getBooleanConfig(ConfigConstants.RSC_ASYNC_DOWNLOAD_QUEUE, true));
            }
            return this.asyncDownloadQueueEnabled.booleanValue();
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public short asyncQueueProgressThreshold() {
            // The value is parsed and cached on first call only.
            if (this.asyncQueueProgressThresholdValue == null) {
                String config = getConfig(ConfigConstants.RSC_ASYNC_QUEUE_PROGRESS_THRESHOLD);
                if (TextUtils.isEmpty(config)) {
                    // 32767 is Short.MAX_VALUE, the largest value the field can hold.
                    this.asyncQueueProgressThresholdValue = (short) 32767;
                } else {
                    try {
                        // Values outside the short range fail to parse. For example, "40000"
                        // throws and the catch stores 32767.
                        this.asyncQueueProgressThresholdValue = Short.parseShort(config);
                    } catch (Throwable unused) {
                        this.asyncQueueProgressThresholdValue = (short) 32767;
                    }
                }
            }
            return this.asyncQueueProgressThresholdValue.shortValue();
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public short asyncReportSamplingRate() {
            // Cached on first call like the threshold above, with 10 as the fallback for unset or
            // unparsable values.
            if (this.asyncReportSamplingRateValue == null) {
                String config = getConfig(ConfigConstants.RSC_ASYNC_REPORT_SAMPLING_RATE);
                if (TextUtils.isEmpty(config)) {
                    this.asyncReportSamplingRateValue = (short) 10;
                } else {
                    try {
                        this.asyncReportSamplingRateValue = Short.parseShort(config);
                    } catch (Throwable unused) {
                        this.asyncReportSamplingRateValue = (short) 10;
                    }
                }
            }
            return this.asyncReportSamplingRateValue.shortValue();
        }

        @Override // me.ele.pkg_sdk.config.IConfigProvider
        public boolean autoDeleteOldRes() {
            // Defaults to true and is cached after the first read.
            if (this.autoDeleteOldResEnabled == null) {
                this.autoDeleteOldResEnabled = Boolean.valueOf(getBooleanConfig(ConfigConstants.AUTO_DELETE_OLD_RES, true));
            }
            return this.autoDeleteOldResEnabled.booleanValue();
        }
    }

    /**
     * Config key strings passed to getConfig. Several getters use literals equal to these instead,
     * so renaming a value here does not update those call sites.
     */
    public static class ConfigConstants {
        public static final String AUTO_DELETE_OLD_RES = "auto_delete_old_res";
        public static final String CORE_POOL_SIZE = "core_pool_size";
        public static final String DEFAULT_MANIFEST_PREFETCH_EXPIRE_TIME = "default_manifest_prefetch_max_age";
        public static final String DISABLE_JSI_TRAP_JAVA_EXCEPTION = "disable_jsi_trap_java_exception";
        public static final String DISABLE_MANIFEST_CACHE = "disable_manifest_cache";
        public static final String DISABLE_NATIVE_STATISTIC_URLS = "disable_native_statistic_urls";
        public static final String DISABLE_SAFEAREA_INJECTION = "disable_safearea_injection";
        public static final String DOWNGRADE_TIMEOUT = "downgrade_timeout";
        public static final String DOWNLOAD_WITH_PATCH = "download_with_patch";
        public static final String ENABLE_BUILTIN_JS = "enable_template_built_in_url";
        public static final String ENABLE_BUNDLE_URL_RES_DOWNLOAD_CACHE = "enable_bundle_url_res_download_cache";
        public static final String ENABLE_DATA_PREFETCH = "enable_data_prefetches";
        public static final String ENABLE_DEFAULT_DOWNLOADER_VERIFY_MD5 = "enable_default_downloader_verify_md5";
        public static final String ENABLE_DEVTOOLS = "enable_dev_tools";
        public static final String ENABLE_DOMAIN_SECURITY = "enable_domain_security";
        public static final String ENABLE_ENTRANCE_MANIFEST = "enable_entrance_manifest";
        public static final String ENABLE_FRAGMENT = "enable_fragment";
        public static final String ENABLE_IMMERSIVE = "enable_immersive";
        /**
         * The key strings do not always mirror the constant names, so look up the value rather
         * than deriving it from the name.
         */
        public static final String ENABLE_JSI_MULTI_PROCESS = "jsi_multi_process";
        public static final String ENABLE_LIVE_VIDEO = "live_video";
        public static final String ENABLE_MANIFEST_CACHE = "enable_manifest_cache";
        public static final String ENABLE_MANIFEST_PREFETCH = "enable_manifest_prefetch";
        public static final String ENABLE_MANIFEST_PRESET = "enable_manifest_preset";
        public static final String ENABLE_MANIFEST_USE_MTOP = "manifest_use_mtop";
        public static final String ENABLE_NAVIGATOR_SUB_PAGE = "enable_navigator_sub_page";
        public static final String ENABLE_OFFLINE_RESOURCE = "enable_offline_resource_v2";
        public static final String ENABLE_SHORT_VIDEO = "short_video";
        public static final String ENABLE_STORAGE = "enable_storage";
        public static final String ENABLE_TABBAR_CONTROL = "enable_tabBar_control";
        public static final String ENABLE_USE_RESOURCE_CACHE = "enable_use_resource_cache";
        public static final String ENABLE_WEBVIEW_TEMPLATE = "enable_webview_template";
        public static final String ENABLE_WORKER_PREFETCH = "enable_worker_prefetch";
        public static final String ENQUEUE_TIMEOUT_SECOND = "enqueue_timeout_second";
        public static final String ENTRANCE_MANIFEST_BLACK_LIST = "disable_entrance_manifest_black_list";
        public static final String FRAGMENT_WHITELIST_URLS = "fragment_whitelist_urls";
        public static final String HANDLE_SYNC_MSG = "handle_sync_msg";
        public static final String INIT_CHECK_TIMEOUT_MILLISECONDS = "init_check_timeout_ms";
        public static final String KEEP_ALIVE_TIME_SECOND = "keep_alive_time_seconds";
        public static final String MANIFEST_CACHE_BLACK_LIST = "disable_manifest_cache_urls";
        public static final String MANIFEST_CACHE_DEFAULT_MAX_AGE = "manifest_cache_default_max_age";
        public static final String MANIFEST_DOWNGRADE_TIMEOUT = "manifest_downgrade_timeout";
        public static final String MANIFEST_PREFETCHES = "manifest_prefetches";
        public static final String MANIFEST_PRESETS = "manifest_presets";
        public static final String MANIFEST_REQUEST_TIMEOUT = "manifest_request_timeout";
        public static final String MAX_POOL_SIZE = "max_pool_size";
        public static final String MAX_SUB_PAGE_SIZE = "max_sub_page_size";
        public static final String MTOP_HOST = "mtop_host";
        public static final String QUEUE_CAPACITY = "queue_capacity";
        public static final String REGISTERED_MANIFESTS = "registered_manifests";
        public static final String RSC_ASYNC_DOWNLOAD = "rsc_async_download";
        public static final String RSC_ASYNC_DOWNLOAD_QUEUE = "rsc_async_download_queue";
        /**
         * Backs asyncQueueProgressThreshold, whose value must fit in a short.
         */
        public static final String RSC_ASYNC_QUEUE_PROGRESS_THRESHOLD = "rsc_async_queue_threshold";
        public static final String RSC_ASYNC_REPORT_SAMPLING_RATE = "rsc_async_report_sampling_rate";
        public static final String RSC_OFFLINE_ENABLE = "rsc_offline_enable";
        public static final String WEBVIEW_TEMPLATE = "webview_template";
    }
}
