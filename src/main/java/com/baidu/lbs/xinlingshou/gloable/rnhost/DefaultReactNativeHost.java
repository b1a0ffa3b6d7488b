/*
 * Host for a named bundle at a given version, whose file path BundleUpdater resolves.
 */
package com.baidu.lbs.xinlingshou.gloable.rnhost;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.rn.BundleUpdater;

public class DefaultReactNativeHost extends BaseReactNativeHost {

    public DefaultReactNativeHost(Application application, String bundleName, String version) {
        super(application, bundleName, version);
    }

    @Override
    protected String getJSBundleFile() {
        // For version "1.2", the path passed to BundleUpdater is "/1.2/android/android.bundle.js",
        // resolved under bundleName.
        String bundleFile = BundleUpdater.get().getBundlePath(bundleName, "/" + version + "/android/android.bundle.js");
        log("new bundleFile:" + bundleFile);
        // An empty path becomes null, so the base ReactNativeHost falls back to its asset bundle.
        return TextUtils.isEmpty(bundleFile) ? null : bundleFile;
    }

    @Override
    public boolean getShouldRequireActivity() {
        // The instance manager for this host can be created without an activity.
        return false;
    }

}
