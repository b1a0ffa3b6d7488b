/*
 * Opens a React Native screen as a dialog-style activity and turns its activity result into the JS
 * promise. show registers a one-shot result callback on the current activity, which must implement
 * ActivityResultCallbackRegistry, and then starts the screen with a random code. The callback
 * ignores results with any other code; otherwise it rejects on cancel, rejects with the returned
 * error bundle, or resolves with the result bundle. Registering before startActivity puts the
 * callback in place before the screen can finish.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.valravel.ebai.niceuilib.ActivityResultCallbackRegistry;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class Dialog extends ReactContextBaseJavaModule {

    public Dialog(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void show(final String activityId,final boolean isCanTouchOutSide,ReadableMap info, final Promise promise) {
        final Activity currentActivity = getReactApplicationContext().getCurrentActivity();
        // This also covers a null current activity, since instanceof is false for null.
        if (!(currentActivity instanceof ActivityResultCallbackRegistry)) {
            promise.reject("ERROR", "current context " + currentActivity + " does not implement ActivityResultCallbackRegistry");
            return;
        }
        // A value in 0..65534 tags this call; handleResult compares it with its first argument, so
        // dialogs open at the same time are told apart unless two calls draw the same code.
        final int shareCode = (int) (Math.random() * 65535);
        ((ActivityResultCallbackRegistry) currentActivity).register(new ActivityResultCallbackRegistry.CallbackOnce() {
            @Override
            public boolean handleResult(int resultCode, int resultCode2, Intent data) {
                // Returning false passes the result over so that another registered callback can
                // claim it.
                if (resultCode != shareCode) {
                    return false;
                }
                if (resultCode2 == Activity.RESULT_CANCELED) {
                    promise.reject("ERROR", "user cancelled by pressing back button");
                } else {
                    // An "error" extra wins over "result"; either one is converted from a Bundle
                    // to a JS map.
                    Bundle error = data.getBundleExtra("error");
                    if (error != null) {
                        promise.reject("ERROR", Arguments.fromBundle(error));
                    } else {
                        promise.resolve(Arguments.fromBundle(data.getBundleExtra("result")));
                    }
                }
                return true;
            }
        });
        HashMap<String, Object> params = null;
        if (info != null) {
            params = info.toHashMap();
        }
        Bundle extras = new Bundle();
        extras.putBoolean("maskDismiss",isCanTouchOutSide);
        // The same shareCode that handleResult matches against is passed here as the last
        // argument.
        ReactNativeMainBundleContainerUtil.startActivity(
                currentActivity,
                activityId,
                true,
                params,
                extras,
                0,
                shareCode);
    }

    @Override
    public String getName() {
        return "Dialog";
    }
}
