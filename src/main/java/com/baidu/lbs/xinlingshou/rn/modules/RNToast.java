/*
 * Shows toasts requested from JavaScript through a module registered as "Toast". Plain messages go
 * either to the AlertMessage helper or to a system Toast, which picks long or short display from a
 * millisecond duration that defaults to 3000. showRNView instead renders a React Native component
 * inside a custom toast view. It places that view from the "position" and "offset" keys of its
 * parameter map and shows it on the main thread.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.rn.utils.ReactNativeViewUtils;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class RNToast extends ReactContextBaseJavaModule {

    public RNToast(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Toast";
    }


    @ReactMethod
    public void show(final String message) {
        show(message, null);
    }

    @ReactMethod
    public void show(final String message, final Double duration) {
        // Only durations strictly above 3000 take the long form, so the default 3000 and, for
        // example, 2000 both use showShort.
        double durationFinal = (duration == null ? 3000.0 : duration);
        if (durationFinal > 3000) {
            AlertMessage.show(message);
        } else {
            AlertMessage.showShort(message);
        }
    }

    @ReactMethod
    public void showOrigin(final String message, final Double duration) {
        Double durationFinal = (duration == null ? 3000.0 : duration);
        Toast toast = Toast.makeText(getReactApplicationContext(), message, (durationFinal > 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
        toast.show();
    }

    private ReactRootView mReactRootView;

    @ReactMethod
    public void showRNView(ReadableMap moduleParam, final Double duration, String moduleName) {

        final Bundle bundle = Arguments.toBundle(moduleParam);

        String position = null;
        int offset = 0;
        if (moduleParam != null) {
            if (moduleParam.hasKey("position")) {
                position = moduleParam.getString("position");
            }
            if (moduleParam.hasKey("offset")) {
                offset = moduleParam.getInt("offset");
            }
        }
        final String finalPosition = position;
        final int finalOffset = offset;

        // Here the later test is >= 3000, so a missing duration gives LENGTH_LONG, unlike show and
        // showOrigin where exactly 3000 gives the short form.
        final Double durationFinal = (duration == null ? 3000.0 : duration);
        if (moduleName == null) { // default module
            moduleName = "toast-index";
        }

        // The root view is created on the calling thread with the whole parameter map as its
        // bundle. Only building and showing the Toast is posted to the main looper.
        final ReactRootView reactRootView = ReactNativeViewUtils.createReactNative(moduleName, bundle);

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = new Toast(AppUtils.getApplicationContext());
                toast.setDuration((durationFinal >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                toast.setView(reactRootView);
                // "middle" centres the view and "bottom" pins it to the bottom with the offset
                // negated. Anything else, including no position, uses the top. For example, bottom
                // with offset 20 gives y = -20.
                toast.setGravity("middle".equals(finalPosition) ? Gravity.CENTER : ("bottom".equals(finalPosition) ? Gravity.BOTTOM : Gravity.TOP), 0,
                        "bottom".equals(finalPosition) ? -finalOffset : finalOffset);
                toast.show();
            }
        });
    }

    @ReactMethod
    public void hidden() {
    }

}
