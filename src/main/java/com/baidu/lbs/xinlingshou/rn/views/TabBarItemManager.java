/*
 * Lets a JS component named "TabBarItem" push tab bar item settings to the home screen. The view
 * is an empty View, and each new item prop is converted to a HashMap and handed to
 * HomeActivity.updateTabBarItem.
 */
package com.baidu.lbs.xinlingshou.rn.views;

import android.app.Activity;
import android.view.View;

import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class TabBarItemManager extends SimpleViewManager<View> {

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return new View(reactContext);
    }

    @ReactProp(name = "item")
    public void setItem(View view, ReadableMap item) {
        ThemedReactContext context = (ThemedReactContext) view.getContext();
        Activity activity = context.getCurrentActivity();

        // Nothing happens when the current activity is null or is any activity other than
        // HomeActivity.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).updateTabBarItem(item.toHashMap());
        }
    }

    @Override public String getName() {
        return "TabBarItem";
    }
}
