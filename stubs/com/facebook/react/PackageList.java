// Stand-in for React Native's autolinking list (generated at build time from the app's npm native packages,
// which are not in this build): the core package and the animation library's package.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.Arrays;

public class PackageList {
    private final MainPackageConfig mConfig;

    public PackageList(ReactNativeHost reactNativeHost) {
        this(reactNativeHost, null);
    }

    public PackageList(Application application) {
        this(application, null);
    }

    public PackageList(ReactNativeHost reactNativeHost, MainPackageConfig config) {
        this.mConfig = config;
    }

    public PackageList(Application application, MainPackageConfig config) {
        this.mConfig = config;
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage(mConfig),
                new com.swmansion.reanimated.ReanimatedPackage()));
    }
}
