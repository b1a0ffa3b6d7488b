/*
 * Narrows the reanimated library package so that the instance manager it hands out always comes
 * from the ReactNativeHost given at construction, whatever context is passed to
 * getReactInstanceManager.
 */
package com.baidu.lbs.xinlingshou.rn.pkgs;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactApplicationContext;

public class ReanimatedPackage extends com.swmansion.reanimated.ReanimatedPackage {
    private final ReactNativeHost reactNativeHost;

    public ReanimatedPackage(ReactNativeHost reactNativeHost) {
        this.reactNativeHost = reactNativeHost;
    }

    @Override
    public ReactInstanceManager getReactInstanceManager(ReactApplicationContext context) {
        return this.reactNativeHost.getReactInstanceManager();
    }
}
