// Stand-in for a piece of the web-app container (not served).
package com.taobao.pha.core.jsbridge.handlers;

import com.alibaba.fastjson.JSONObject;
import com.taobao.pha.core.controller.AppController;
import com.taobao.pha.core.jsbridge.JSBridgeContext;

/**
 * The container's built-in bridge calls. The PHA container core that serves them is not in the
 * tree, so every call fails with the name of the call.
 */
public class DefaultAPIHandler implements com.taobao.pha.core.jsbridge.IBridgeAPIHandler {
    @Override
    public void executeHandler(AppController appController, JSBridgeContext.IJSBridgeTarget target, String apiName, String apiAction,
            JSONObject params, IDataCallback<JSONObject, String> callback) {
        if (callback != null) {
            callback.onFail("no handler for " + apiName + "." + apiAction);
        }
    }
}
