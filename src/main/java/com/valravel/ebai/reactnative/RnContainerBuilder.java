/*
 * Fluent builder that collects the container settings and host callbacks. build() checks the two
 * required values, then publishes everything into the static RnConfigs fields and returns the only
 * way to get an RnContainerInitializer. The setters do nothing but store and return this, so they
 * may be called in any order and repeated; the last value wins. Nothing takes effect until build()
 * runs.
 */
package com.valravel.ebai.reactnative;

import android.app.Application;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.HashMap;
import java.util.List;

public class RnContainerBuilder {

    private Application application;
    private String versionName;
    /**
     * Primitive fields left unset keep Java defaults: debug is false, and both int settings are 0.
     */
    private boolean debug;
    private ReactPackageProvider reactPackageProvider;
    private LogReporter logReporter;//日志上报接口
    private LogToFile logToFile;//写日志到文件中接口
    private LaunchStats launchStats;

    private int maxSavedVersionCount;//默认保留几个老版本的版本
    private int updateBundleIntervalMinute;//默认多久更新一次bundle文件。
    private List<String> warmupBundleNames;
    private IAssetsCopyStrategy bundleAssetsStrategy;

    public RnContainerBuilder setApplication(Application application) {
        this.application = application;
        return this;
    }

    public RnContainerBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RnContainerBuilder setReactPackageProvider(ReactPackageProvider reactPackageProvider) {
        this.reactPackageProvider = reactPackageProvider;
        return this;
    }

    public RnContainerBuilder setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }


    public RnContainerBuilder setLogReporter(LogReporter reporter) {
        this.logReporter = reporter;
        return this;
    }

    public RnContainerBuilder setLogToFile(LogToFile logToFile) {
        this.logToFile = logToFile;
        return this;
    }

    public RnContainerBuilder setLaunchStats(LaunchStats launchStats) {
        this.launchStats = launchStats;
        return this;
    }

    public RnContainerBuilder setMaxSavedVersionCount(int maxSavedVersionCount) {
        this.maxSavedVersionCount = maxSavedVersionCount;
        return this;
    }

    public RnContainerBuilder setUpdateBundleIntervalMinute(int updateBundleIntervalMinute) {
        this.updateBundleIntervalMinute = updateBundleIntervalMinute;
        return this;
    }

    public RnContainerBuilder setWarmupBundleName(List<String> warmupBundleNames) {
        this.warmupBundleNames = warmupBundleNames;
        return this;
    }

    public RnContainerBuilder setBundleAssetsStrategy(IAssetsCopyStrategy bundleAssetsStrategy) {
        this.bundleAssetsStrategy = bundleAssetsStrategy;
        return this;
    }

    /**
     * Only application and reactPackageProvider are required, and a missing one fails in
     * Assertions.assertNotNull before any RnConfigs field is touched.
     */
    public RnContainerInitializer build() {
        Assertions.assertNotNull(application, "mApplication property has not been set with this RnContainerBuilder");
        Assertions.assertNotNull(reactPackageProvider, "mReactPackageProvider property has not been set with this RnContainerBuilder");

        // Every field is copied, nulls included, so an unset optional callback clears any value an
        // earlier build() left in RnConfigs. A second builder therefore replaces the first one's
        // whole configuration.
        RnConfigs.DEBUG = this.debug;
        RnConfigs.VERSION_NAME = this.versionName;
        RnConfigs.mApplication = this.application;
        RnConfigs.mReactPackageProvider = this.reactPackageProvider;
        RnConfigs.mLogReporter = this.logReporter;
        RnConfigs.mLogToFile = this.logToFile;
        RnConfigs.mMaxSavedVersionCount = this.maxSavedVersionCount;
        RnConfigs.mUpdateBundleIntervalMinute = this.updateBundleIntervalMinute;
        RnConfigs.mWarmupBundleNames = this.warmupBundleNames;
        RnConfigs.mLaunchStatsCallBack = this.launchStats;
        RnConfigs.mBundleAssetsStrategy = this.bundleAssetsStrategy;

        // RnContainerInitializer's constructor is package-private, so callers outside the package
        // reach it only through this call, after RnConfigs has been filled.
        return new RnContainerInitializer();
    }

    /**
     * Timing callback. It receives the page name, a stage time, a map of stage times, extra string
     * args and an exception message.
     */
    public interface LogReporter {
        /**
         * bundle路由时长打点回调
         *
         * @param pageName   activity详细名称
         * @param stageTiime 时间
         * @param stageTimes 时间
         * @param args       其他参数，
         */
        void logTiming(String pageName, long stageTiime, HashMap<String, Object> stageTimes, HashMap<String, String> args, String exceptionMessage);
    }

    /**
     * Host-supplied sink for log lines, split into type, tag and message.
     */
    public interface LogToFile {
        /**
         * 打日志到文件中
         * @param type 日志类型
         * @param tag 日志tag
         * @param message 日志消息
         */
        void logd(String type, String tag, String message);
    }

    /**
     * react native加载jssource耗时打点回掉
     */
    public interface LaunchStats {
        /**
         * react native加载jssource耗时打点回掉
         * @param times 各节点耗时
         */
        void logStats(HashMap<String, Long> times);
    }

    /**
     * Called with the host being built, so each ReactNativeHost can get its own package list.
     */
    public interface ReactPackageProvider {
        List<ReactPackage> getReactPackages(ReactNativeHost reactNativeHost);
    }

}
