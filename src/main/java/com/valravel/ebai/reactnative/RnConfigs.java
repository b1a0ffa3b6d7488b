/*
 * Static, process-wide holder of the container settings. RnContainerBuilder.build writes every
 * field here, and RnContainerInitializer reads mApplication from it.
 */
package com.valravel.ebai.reactnative;

import android.app.Application;

import java.util.List;

public class RnConfigs {

    /**
     * Starts true, but build() overwrites it with the builder's debug value, which is false unless
     * setDebug(true) was called.
     */
    public static boolean DEBUG = true;
    public static String VERSION_NAME;

    public static Application mApplication;
    public static RnContainerBuilder.ReactPackageProvider mReactPackageProvider;

    public static RnContainerBuilder.LogReporter mLogReporter;
    public static RnContainerBuilder.LogToFile mLogToFile;
    public static RnContainerBuilder.LaunchStats mLaunchStatsCallBack;

    public static int mMaxSavedVersionCount;//默认保留几个老版本的版本
    public static int mUpdateBundleIntervalMinute;//默认多久更新一次bundle文件。
    public static List<String> mWarmupBundleNames;
    public static IAssetsCopyStrategy mBundleAssetsStrategy;
}
