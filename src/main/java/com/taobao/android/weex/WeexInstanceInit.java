/*
 * Plain holder for the settings used to create an instance. The constructor fills the context,
 * bundle URL, script URL, mode and render type, and every other public field keeps its Java
 * default (null, 0 or false) until a caller assigns it.
 */
package com.taobao.android.weex;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.weex.config.WeexInstanceConfig;
import com.taobao.android.weex.musadapter.MUSDKAdapterInstance;

public class WeexInstanceInit {
    public Context context;
    public String bundleUrl;
    public JSONObject option;
    public String scriptUrl;
    public WeexInstanceConfig config;

    public WeexInstanceImpl parent;
    public WeexInstanceImpl embedParent;
    public int nodeId;

    public WeexInstanceInternalMode mode;
    public WeexRenderType renderType;
    /**
     * Stays false unless a caller sets it after construction.
     */
    public boolean isAsyncCreate = false;

    /**
     * Null unless a caller assigns an adapter instance.
     */
    public MUSDKAdapterInstance adapterInstance = null;

    public WeexInstanceInit(Context context, String bundleUrl, String scriptUrl, WeexInstanceInternalMode mode, WeexRenderType renderType) {
        this.context = context;
        this.bundleUrl = bundleUrl;
        this.scriptUrl = scriptUrl;
        this.mode = mode;
        this.renderType = renderType;
    }

    public static void preloadClass() {
        // Calling this only forces the class to be loaded.
    }
}
