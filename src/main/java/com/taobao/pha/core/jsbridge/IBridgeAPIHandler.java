/*
 * Contract for bridge API handlers: executeHandler receives the controller, target, API name,
 * action and JSON params, and reports through IDataCallback with a JSON result or string error.
 */
package com.taobao.pha.core.jsbridge;

import com.alibaba.fastjson.JSONObject;
import com.taobao.pha.core.controller.AppController;

public interface IBridgeAPIHandler {

    interface IDataCallback<TSuccess, TFail> {
        void onSuccess(TSuccess data);

        void onFail(TFail errorMessage);
    }

    void executeHandler(AppController appController, JSBridgeContext.IJSBridgeTarget target, String apiName, String apiAction,
            JSONObject params, IDataCallback<JSONObject, String> callback);
}
