/*
 * Creates a ReactRootView on the application context and starts the named JS component in it,
 * passing the bundle as initial properties and using the instance manager shared through the
 * application's ReactNativeHost.
 */
package com.baidu.lbs.xinlingshou.rn.utils;

import android.os.Bundle;

import com.valravel.ebai.util.AppUtils;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

public class ReactNativeViewUtils {
    public static ReactRootView createReactNative(String componentName, Bundle bundle) {
        ReactRootView reactRootView = new ReactRootView(AppUtils.getApplicationContext());
        // The application context must implement ReactApplication, or this cast throws
        // ClassCastException.
        ReactInstanceManager instanceManager =
            ((ReactApplication)(AppUtils.getApplicationContext()))
                .getReactNativeHost().getReactInstanceManager();
        reactRootView.startReactApplication(
            instanceManager,
            componentName,
            bundle
        );
        return reactRootView;
    }
}
