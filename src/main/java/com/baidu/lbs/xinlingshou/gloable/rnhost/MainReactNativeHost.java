/*
 * Host for the "main" bundle, which loads whatever bundle BundleUpdater marks as current.
 */
package com.baidu.lbs.xinlingshou.gloable.rnhost;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.rn.BundleUpdater;

public class MainReactNativeHost extends BaseReactNativeHost {

    public MainReactNativeHost(Application application) {
        // The version is read once here, so the version field keeps the value from construction
        // time.
        super(application, "main", BundleUpdater.get().getCurrentVersion());
    }

    @Override
    protected String getJSBundleFile() {
        String bundleFile = BundleUpdater.get().getCurrentBundle();
        // An empty path becomes null so the base host uses its asset bundle.
        return TextUtils.isEmpty(bundleFile) ? null : bundleFile;
    }
}
