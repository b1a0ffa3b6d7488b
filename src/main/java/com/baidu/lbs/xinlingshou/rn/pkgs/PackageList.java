/*
 * Supplies React Native's package list with the reanimated library package swapped for a local
 * subclass bound to this list's host. Each constructor forwards its arguments to the parent list
 * and keeps the ReactNativeHost, reading it from the application when one is given. getPackages
 * takes the parent's list, drops every entry that is a library ReanimatedPackage, and appends one
 * local ReanimatedPackage built from the stored host.
 */
package com.baidu.lbs.xinlingshou.rn.pkgs;

import android.app.Application;

import com.facebook.react.ReactApplication;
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
        // The cast throws ClassCastException when the application does not implement
        // ReactApplication.
        this.reactNativeHost = ((ReactApplication) application).getReactNativeHost();
    }

    public PackageList(ReactNativeHost host, MainPackageConfig config) {
        super(host, config);
        this.reactNativeHost = host;
    }

    public PackageList(Application application, MainPackageConfig config) {
        super(application, config);
        this.reactNativeHost = ((ReactApplication) application).getReactNativeHost();
    }

    @Override
    public ArrayList<ReactPackage> getPackages() {
        ArrayList<ReactPackage> packages = super.getPackages();
        // An explicit iterator lets entries be removed during the walk, since removing through the
        // list inside a for-each loop would throw ConcurrentModificationException.
        Iterator<ReactPackage> iter = packages.iterator();
        while (iter.hasNext()) {
            ReactPackage cur = iter.next();
            if (cur instanceof com.swmansion.reanimated.ReanimatedPackage) {
                iter.remove();
            }
        }
        // Every constructor assigns reactNativeHost, either directly or from the ReactApplication,
        // so the local package always receives the host.
        packages.add(new ReanimatedPackage(reactNativeHost));
        return packages;
    }
}
