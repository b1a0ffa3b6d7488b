/*
 * A React Native bridge module, registered under the name "AEM". It exposes event and click
 * methods that scripts can call. Both accept their arguments and return without acting on them or
 * reporting anything back.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class AEM extends ReactContextBaseJavaModule {
    public AEM(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * JavaScript looks up this module by the returned name, so changing it breaks existing script
     * calls.
     */
    @Override
    public String getName() {
        return "AEM";
    }

    @ReactMethod
    public void event(String category, String action, ReadableMap attrs) {
        // no-op
    }

    @ReactMethod
    public void click(String refer, ReadableMap attrs) {
        // no-op
    }

}
