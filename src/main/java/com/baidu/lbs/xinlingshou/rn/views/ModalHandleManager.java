/*
 * Lets a JS component named "ModalHandle" report a result or an error to the activity hosting it.
 * The view itself is an empty View. Setting its result or error prop reads the current activity
 * from the view's themed context and, when that activity implements IRNModalContainer, passes the
 * map to the matching method.
 */
package com.baidu.lbs.xinlingshou.rn.views;

import android.app.Activity;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class ModalHandleManager extends SimpleViewManager<View> {
    public interface IRNModalContainer {
        void setResult(ReadableMap data);
        void setError(ReadableMap data);
    }


    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return new View(reactContext);
    }

    @Override public String getName() {
        return "ModalHandle";
    }

    @ReactProp(name = "result")
    public void setResult(View view, ReadableMap data) {
        ThemedReactContext context = (ThemedReactContext) view.getContext();
        Activity activity = context.getCurrentActivity();

        // If there is no current activity, or it does not implement the container interface, the
        // prop is ignored.
        if (activity instanceof IRNModalContainer) {
            ((IRNModalContainer) activity).setResult(data);
        }
    }

    @ReactProp(name = "error")
    public void setError(View view, ReadableMap data) {
        ThemedReactContext context = (ThemedReactContext) view.getContext();
        Activity activity = context.getCurrentActivity();

        if (activity instanceof IRNModalContainer) {
            ((IRNModalContainer) activity).setError(data);
        }
    }
}
