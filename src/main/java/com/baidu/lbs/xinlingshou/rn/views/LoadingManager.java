/*
 * Registers the LoadingViewForRN widget with JavaScript under the name "LoadingView", creating a
 * new instance on the themed React context for each mounted component.
 */
package com.baidu.lbs.xinlingshou.rn.views;

import android.view.View;

import com.baidu.lbs.xinlingshou.widget.LoadingViewForRN;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class LoadingManager extends SimpleViewManager<View> {

    @Override protected View createViewInstance(ThemedReactContext reactContext) {
        LoadingViewForRN loadingViewForRN = new LoadingViewForRN(reactContext);
        return loadingViewForRN;
    }

    @Override public String getName() {
        return "LoadingView";
    }
}
