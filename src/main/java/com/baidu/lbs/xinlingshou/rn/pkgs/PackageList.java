package com.baidu.lbs.xinlingshou.rn.pkgs;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainPackageConfig;

import java.util.ArrayList;
import java.util.Iterator;

public class PackageList extends com.facebook.react.PackageList {
    private ReactNativeHost reactNativeHost;
    public PackageList(ReactNativeHost reactNativeHost) {
        super(reactNativeHost);
        this.reactNativeHost = reactNativeHost;
    }

    public PackageList(Application application) {
        super(application);
    }

    public PackageList(ReactNativeHost host, MainPackageConfig config) {
        super(host, config);
    }

    public PackageList(Application application, MainPackageConfig config) {
        super(application, config);
    }

    @Override
    public ArrayList<ReactPackage> getPackages() {
        // Every stock com.swmansion ReanimatedPackage is removed, and exactly one local subclass
        // is appended at the end. This keeps the list from ever holding two Reanimated packages.
        ArrayList<ReactPackage> packages = super.getPackages();
        Iterator<ReactPackage> iter = packages.iterator();
        while (iter.hasNext()) {
            ReactPackage cur = iter.next();
            if (cur instanceof com.swmansion.reanimated.ReanimatedPackage) {
                iter.remove();
            }
        }
        // Only the ReactNativeHost-only constructor assigns reactNativeHost, so the other three
        // constructors pass the field's default here.
        packages.add(new ReanimatedPackage(reactNativeHost));
        return packages;
    }
}
