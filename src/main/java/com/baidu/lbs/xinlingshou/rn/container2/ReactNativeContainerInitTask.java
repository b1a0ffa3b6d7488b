/*
 * Configures and starts the RN container during application creation, but only in the main
 * process. It wires in timing logs, launch-stat reporting, the React package list, the warm-up
 * bundles and the bundle assets strategy.
 */
package com.baidu.lbs.xinlingshou.rn.container2;

import android.app.Application;

import com.baidu.lbs.xinlingshou.init.BaseInitTask;
import com.baidu.lbs.xinlingshou.manager.AnswerPendingLog;
import com.baidu.lbs.xinlingshou.rn.bundle.BundleManifestConfigCenter;
import com.baidu.lbs.xinlingshou.rn.modules.AppReactPackage;
import com.baidu.lbs.xinlingshou.rn.pkgs.PackageList;
import com.baidu.lbs.xinlingshou.utils.apm.MonitorReport;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.reactnative.RnContainerBuilder;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactNativeContainerInitTask extends BaseInitTask {

    @Override
    public void onApplicationCreate(final Application app) {
        super.onApplicationCreate(app);

        final int pid = android.os.Process.myPid();
        boolean isMainProcess = AppUtils.isMainProcess(AppUtils.getApplicationContext(), pid);
        // Other processes skip RN initialisation entirely.
        if (isMainProcess) {
            new RnContainerBuilder()
                    .setApplication(app)
                    .setDebug(false)
                    .setVersionName("6.34.2")
                    .setLogReporter((eventId, performValue, statisticValues, logContent, key)
                            -> logTiming(eventId, performValue, statisticValues, logContent, key))
                    .setLaunchStats(stats -> reportLaunchStats(stats))
                    .setReactPackageProvider(host -> buildReactPackages(host))
                    .setWarmupBundleName(BundleManifestConfigCenter.getWarmupBundles("RN"))
                    .setBundleAssetsStrategy(BundleManifestConfigCenter.bundleAssetsCopyStrategy)
                    .build().init();
        }
    }

    private static void logTiming(String timingName, long time, HashMap<String, Object> extras, HashMap<String, String> tags, String category) {
        // Timing events are logged at once when the tracker is ready; otherwise the same call is
        // queued in AnswerPendingLog to run later, keeping all its arguments.
        if (AnswerPendingLog.getInstance().getAnswerInitialized()) {
            Trackers.timingBuilder(timingName, time).extras(extras).tags(tags).module(category).log();
        } else {
            AnswerPendingLog.getInstance().addPendingLog(() -> {
                Trackers.timingBuilder(timingName, time).extras(extras).tags(tags).module(category).log();
            });
        }
    }

    /**
     * 启动流程上报
     */
    private static void reportLaunchStats(HashMap<String, Long> launchStats) {
        if (launchStats != null) {
            WritableNativeMap writableMap = new WritableNativeMap();
            for (Map.Entry<String, Long> entry : launchStats.entrySet()) {
                // Null values are skipped, and each other value is stored as a double; for example
                // 1250L becomes 1250.0.
                if (entry.getValue() != null) {
                    writableMap.putDouble(entry.getKey(), entry.getValue().doubleValue());
                }
            }

            // All stats go out in a single commit under the ReactNativeContainer module and the
            // ReactNativeLaunch point; a null map sends nothing.
            MonitorReport.getInstance().monitorCommit("ReactNativeContainer", "ReactNativeLaunch", null, writableMap);
        }
    }


    private static List<ReactPackage> buildReactPackages(ReactNativeHost host) {
        // The app's own package is appended after the generated list, so that list must be mutable
        // for add to succeed.
        List<ReactPackage> packages = new PackageList(host).getPackages();
        packages.add(new AppReactPackage());
        return packages;
    }

    @Override
    protected int taskRemoveTiming() {
        return 2;
    }
}
