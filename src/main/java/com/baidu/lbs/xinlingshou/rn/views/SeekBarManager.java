/*
 * Registers the SeekBarForRN widget with JavaScript under the name "SeekBar", creating a new
 * instance on the themed React context for each mounted component.
 */
package com.baidu.lbs.xinlingshou.rn.views;

import android.view.View;

import com.baidu.lbs.xinlingshou.widget.SeekBarForRN;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class SeekBarManager extends SimpleViewManager<View> {

    @Override protected View createViewInstance(ThemedReactContext reactContext) {
        SeekBarForRN seekBarForRN = new SeekBarForRN(reactContext);
        return seekBarForRN;
    }

    @Override public String getName() {
        return "SeekBar";
    }
}
