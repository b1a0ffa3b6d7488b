/*
 * Relays a tab change from JS to native code. callJSFunc copies code, title and url from the
 * params into a GrowthCenterTabModel and posts it, wrapped in ChangeGrowthCenterTabEventV2, on the
 * default EventBus. It then resolves with "success"; null params are rejected instead.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.baidu.lbs.xinlingshou.rn.event.ChangeGrowthCenterTabEventV2;
import com.baidu.lbs.xinlingshou.rn.event.GrowthCenterTabModel;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import org.greenrobot.eventbus.EventBus;

public class GrowthCenterBridge extends ReactContextBaseJavaModule {
    public GrowthCenterBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // Registered as GrowthCenterCallJSFunc, the name JS must use.
        return "GrowthCenterCallJSFunc";
    }

    @ReactMethod
    public void callJSFunc(ReadableMap params, Promise promise) {
        if (params != null) {
            GrowthCenterTabModel mode = new GrowthCenterTabModel();
            mode.mCode = params.getString("code");
            mode.mTitle = params.getString("title");
            mode.mUrl = params.getString("url");
            // The promise resolves once post returns, and no result from a subscriber reaches JS.
            EventBus.getDefault().post(new ChangeGrowthCenterTabEventV2(mode));
            promise.resolve("success");
        } else {
            promise.reject("ERROR", "args is null");
        }
    }
}
