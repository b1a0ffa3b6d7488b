/*
 * Lets JS set the two popup flags on the EbaiDeliveryManager singleton through updateDeliveryTag,
 * which resolves with {result: "success"} after the flags are written.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.baidu.lbs.xinlingshou.utils.EbaiDeliveryManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public class DeliveryBridge extends ReactContextBaseJavaModule {

    public DeliveryBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void updateDeliveryTag(ReadableMap params, Promise promise) {
        if (null != params) {
            // Each key is optional: an absent key leaves its flag as it was, so JS can change one
            // flag without resetting the other.
            if (params.hasKey("needPopUpDeliveryActivate")) {
                EbaiDeliveryManager.getInstance().needPopUpDeliveryActivate = params.getBoolean("needPopUpDeliveryActivate");
            }
            if (params.hasKey("needPopUpMarketing")) {
                EbaiDeliveryManager.getInstance().needPopUpMarketing = params.getBoolean("needPopUpMarketing");
            }
            WritableMap map = Arguments.createMap();
            map.putString("result","success");
            promise.resolve(map);
        }
    }


    @Override
    public String getName() {
        // JS reaches this module as NativeModules.Delivery, not by the class name.
        return "Delivery";
    }
}
