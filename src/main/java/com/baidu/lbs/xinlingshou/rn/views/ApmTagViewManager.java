/*
 * Exposes ApmTagView to JavaScript under the name "ApmTagView", creating a fresh instance on the
 * themed React context for each mounted component.
 */
package com.baidu.lbs.xinlingshou.rn.views;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ApmTagViewManager extends SimpleViewManager<ApmTagView> {

    @Override
    protected ApmTagView createViewInstance(ThemedReactContext reactContext) {
        return new ApmTagView(reactContext);
    }

    @Override
    public String getName() {
        return "ApmTagView";
    }
}
