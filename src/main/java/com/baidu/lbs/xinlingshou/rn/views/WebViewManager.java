/*
 * Registers WebView with React Native under the JS name "WebView". Each instance is built with the
 * themed context through the constructor that adds the fragment container. The "source" prop goes
 * to updateSource, which queues the fragment swap on the view.
 */
package com.baidu.lbs.xinlingshou.rn.views;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class WebViewManager extends SimpleViewManager<WebView> {

    private static transient IpChange $ipChange;

    @Override
    protected WebView createViewInstance(ThemedReactContext reactContext) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"1596837487") ? (WebView) ipChange.ipc$dispatch("1596837487",new Object[]{this, reactContext}) : new WebView(reactContext);
    }

    @Override
    public String getName() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"694943302") ? (String) ipChange.ipc$dispatch("694943302",new Object[]{this}) : "WebView";
    }

    /**
     * React Native calls this each time the JS source prop is set. The cast holds because
     * createViewInstance only ever returns WebView instances.
     */
    @ReactProp(name = "source")
    public void setPropertySource(View view, ReadableMap source) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-2059692313")) {
            ipChange.ipc$dispatch("-2059692313",new Object[]{this, view, source});
        } else {
            ((WebView) view).updateSource(source);
        }
    }
}
