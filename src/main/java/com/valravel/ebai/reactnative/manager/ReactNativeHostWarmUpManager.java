/*
 * Creates React contexts in the background at application start for a configured list of bundle
 * names, one at a time. For each name, the manifest saved by PreloadBundleManager selects a host
 * from ReactNativeHostManager. The next name starts only from the listener that fires when the
 * previous context is initialized. Created hosts are kept in a static map keyed by bundle name. In
 * debug builds it also raises React Native logging to debug level and logs every ReactMarker.
 */
package com.valravel.ebai.reactnative.manager;

import android.os.SystemClock;
import android.util.Log;

import com.valravel.ebai.reactnative.RnConfigs;
import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.valravel.ebai.reactnative.model.SavedManifestsModel;
import com.facebook.common.logging.FLogDefaultLoggingDelegate;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ReactNativeHostWarmUpManager {
    private static Map<String, ReactNativeHost> reactNativeHosts = new HashMap<>();
    private ReactNativeHostWarmUpManager () {}

    static class Holder {
        final static ReactNativeHostWarmUpManager instance =
                new ReactNativeHostWarmUpManager();
    }

    public static ReactNativeHostWarmUpManager getInstance () {
        return Holder.instance;
    }

    public void onApplicationCreate () {
        if (RnConfigs.DEBUG) {
            FLogDefaultLoggingDelegate.getInstance().setApplicationTag("shuishi");
            FLogDefaultLoggingDelegate.getInstance().setMinimumLoggingLevel(Log.DEBUG);
            ReactMarker.addListener((name, tag, instanceKey) -> logReactMarker(name, tag, instanceKey));
        }
        if (RnConfigs.mWarmupBundleNames != null) {
            // The configured list is copied into a LinkedList because warmUpNextBundle removes
            // entries from its head, which leaves the list in RnConfigs unchanged.
            warmUpNextBundle(new LinkedList<>(RnConfigs.mWarmupBundleNames));
        }
    }

    private static void logReactMarker (ReactMarkerConstants name, String tag, int instanceKey) {
        Log.d("shuishi:ReactMarker", name.name() + " | " + tag);
    }

    // 依次预热 bundle：上一个 ReactContext 初始化完成后再预热下一个
    private static void warmUpNextBundle (List<String> bundles) {
        if (bundles.isEmpty()) return;
        // Every step of the chain shares this one list object, so each removal shortens it for the
        // next call. Example: with ["a","b"], "a" is taken and ["b"] remains; when a's context is
        // ready, "b" is taken, and the following call finds the list empty and returns.
        String bundleName = bundles.remove(0);
        SavedManifestsModel.ExtBundleManifestModel model = PreloadBundleManager.getInstance().getSavedManifest(bundleName);
        // If no manifest is saved for this name, nothing is warmed for it and the next name is
        // attempted.
        if (model != null) {
            ReactNativeHost reactNativeHost =
                    ReactNativeHostManager.getInstance().getReactNativeHost(model);
            ReactInstanceManager reactInstanceManager =
                    reactNativeHost.getReactInstanceManager();
            // The listener is registered before background creation starts, so it is already in
            // place when initialization finishes.
            reactInstanceManager.addReactInstanceEventListener(new ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized (ReactContext context) {
                    Log.e("ApmStrategy", String.format("[%d]-[%s] onReactContextInitialized",
                            SystemClock.uptimeMillis(), bundleName));
                    // If a context never finishes initializing, none of the remaining names are
                    // warmed.
                    warmUpNextBundle(bundles);
                }
            });
            reactInstanceManager.createReactContextInBackground();
            reactNativeHosts.put(bundleName, reactNativeHost);
        } else {
            warmUpNextBundle(bundles);
        }
    }

}
