/*
 * Sends plugin-scheme URLs to the web plugin bridge and answers them directly; all other requests
 * pass unchanged to the next processor in the chain.
 */
package com.valravel.ebai.erouter.core.processor;

import android.util.Log;

import com.baidu.lbs.xinlingshou.services.bridge.WebPluginCallUtil;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.erouter.core.router.RouteResponse;

/**
 * WebPluginRouterProcessor
 *
 * 功能：处理shopkeeper://plugin协议
 */

public class WebPluginRouterProcessor implements RouterProcessor {

    @Override
    public RouteResponse intercept(Chain chain) throws Exception {
        RouteRequest request = chain.request();
        String url = request.getUrl();
        // A plain prefix match, so any longer URL that starts with this prefix is also handled
        // here.
        if (!url.startsWith("shopkeeper://plugin")) {
            return chain.proceed(request);
        }

        Log.e("ERouter", "WebPluginRouterProcessor intercepted url:" + request.getUrl());
        WebPluginCallUtil.webPluginCall(request.getUrl(), request.getContext());
        // Success is reported without looking at any outcome of the bridge call.
        return RouteResponse.success(request);
    }
}
