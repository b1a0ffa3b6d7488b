// Stand-in for the Weex 2 engine (an engine, not rebuilt): makes a page from its creation parameters (WeexInstanceInit)
// through the engine's page factory
package com.taobao.android.weex;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.weex.config.WeexInstanceConfig;
import com.taobao.android.weex.musadapter.MUSDKAdapterInstance;

public class WeexFactoryImpl extends WeexAbstractFactory {
    public WeexInstance createInstanceInternal(Context context, String url, WeexInstanceMode mode, WeexRenderType type,
                                               JSONObject option, WeexInstanceConfig config,
                                               MUSDKAdapterInstance adapterInstance, boolean isAsyncCreate) {
        WeexInstanceInit init = new WeexInstanceInit(context, url, url, WeexInstanceInternalMode.of(mode), type);
        init.option = option;
        init.config = config;
        init.adapterInstance = adapterInstance;
        init.isAsyncCreate = isAsyncCreate;
        return WeexFactory.createInstance(init.context, init.bundleUrl, mode, init.renderType, init.option, init.config);
    }
}
