/*
 * Application-start task that, in the main process only, warms React Native hosts for chosen
 * bundles and records launch timing. It first registers a ReactMarker listener that maps bridge
 * marker events onto ReactNativeLaunchStatistics. Then, unless the setting
 * disableReactNativeHostWarmUp is "1", it takes each warm-up bundle listed for "MultiReactNative",
 * looks up its saved manifest and starts building that host's React context in the background.
 * Each host it starts is kept in a static map keyed by bundle name.
 */
package com.baidu.lbs.xinlingshou.rn;

import android.app.Application;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.gloable.ReactHostApp;
import com.baidu.lbs.xinlingshou.init.BaseInitTask;
import com.baidu.lbs.xinlingshou.rn.bundle.BundleManifestConfigCenter;
import com.baidu.lbs.xinlingshou.rn.bundle.PreloadBundleManager;
import com.baidu.lbs.xinlingshou.utils.apm.ReactNativeLaunchStatistics;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.reactnative.model.SavedManifestsModel;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预热{@link com.facebook.react.ReactNativeHost }
 *
 */
public class ReactNativeHostWarmUpTask extends BaseInitTask {
    private transient static IpChange $ipChange;

    /**
     * Static, so entries outlive the task instance; a repeated bundle name overwrites the earlier
     * host.
     */
    private static Map<String, ReactNativeHost> reactNativeHosts = new HashMap<>();

    @Override
    public void onApplicationCreate(Application application) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1739316956")) {
            ipChange.ipc$dispatch("-1739316956", new Object[]{this, application});
            return;
        }

        super.onApplicationCreate(application);
        // Other processes of the app return here, registering no listener and starting no hosts.
        if (!AppUtils.isMainProcess(AppUtils.getApplicationContext(), android.os.Process.myPid())) {
            return;
        }

        // Registered before the disable check, so launch markers are still counted when warm-up is
        // switched off.
        ReactMarker.addListener((name, tag, instanceKey) -> handleReactMarker(name, tag, instanceKey));
        if (TextUtils.equals(SettingsManager.getInstance().getString("disableReactNativeHostWarmUp", ""), "1")) {
            return;
        }
        //预加载指定的RN bundle
        List<String> bundleNames = BundleManifestConfigCenter.getWarmupBundles("MultiReactNative");
        // Names without a saved manifest are skipped.
        for (String intentName : bundleNames) {
            SavedManifestsModel.ExtBundleManifestModel savedManifestsModel = PreloadBundleManager.getInstance().getSavedManifest(intentName);
            if (savedManifestsModel != null) {
                // Casts the application context to ReactHostApp; this throws ClassCastException if
                // the application is not one.
                ReactNativeHost reactNativeHost = ((ReactHostApp) AppUtils.getApplicationContext()).getReactNativeHost(savedManifestsModel);
                ReactInstanceManager reactInstanceManager = reactNativeHost.getReactInstanceManager();
                // Start is marked before createReactContextInBackground so the marker events that
                // follow fall after it; with several bundles it is marked once per bundle.
                ReactNativeLaunchStatistics.getInstance().onStartLaunchReactNative();
                //启动过程中的 ReactMarker 事件由 handleReactMarker 统计
                reactInstanceManager.createReactContextInBackground();
                reactNativeHosts.put(intentName, reactNativeHost);
            }
        }
    }

    /**
     * tag and instanceKey are ignored, so markers from every React instance feed the same
     * statistics. The four catalyst and native-module markers are recorded as stages by enum name.
     * Module init start and end, and the end of the JS bundle run, go to their own calls, and all
     * other markers fall through.
     */
    private static void handleReactMarker(ReactMarkerConstants name, String tag, int instanceKey) {
        switch (name) {
            case CREATE_CATALYST_INSTANCE_START:
            case CREATE_CATALYST_INSTANCE_END:
            case NATIVE_MODULE_INITIALIZE_END:
            case NATIVE_MODULE_INITIALIZE_START: {
                ReactNativeLaunchStatistics.getInstance().addStage(name.name());
                break;
            }
            case INITIALIZE_MODULE_START: {
                ReactNativeLaunchStatistics.getInstance().reportFirstModuleInitializeStart();
                break;
            }
            case INITIALIZE_MODULE_END: {
                ReactNativeLaunchStatistics.getInstance().reportLastModuleInitializeEnd();
                break;
            }
            case RUN_JS_BUNDLE_END: {
                ReactNativeLaunchStatistics.getInstance().onEndLaunchReactNative();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected int taskRemoveTiming() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "459727682")) {
            return (Integer) ipChange.ipc$dispatch("459727682", new Object[]{this});
        }

        return 2;
    }
}
