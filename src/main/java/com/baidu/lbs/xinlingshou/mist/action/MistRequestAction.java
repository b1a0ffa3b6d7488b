/*
 * Handles a Mist node action by turning its params into a request, sending the request through
 * MtopService, and reporting the outcome to the node's callback. invoke converts the params into a
 * MistRequestModel and wraps it in a WrapperNode together with the event and the callback.
 * sendRequest either reports a missing url at once or starts the request with an anonymous
 * callback. Every reported outcome goes through notifyResult, which uses the wrapper's isHandled
 * flag so that the node callback fires at most once per wrapper.
 */
package com.baidu.lbs.xinlingshou.mist.action;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.lorrezo.android.mist.flex.action.CallbackableNodeAction;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.event.NodeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;
import okhttp3.Response;

public class MistRequestAction extends CallbackableNodeAction {
    public static final String TAG = "MistRequestAction";

    /**
     * Returned by name(), so this is the name the action reports to the Mist framework.
     */
    public static final String ACTION_NAME = "sendMtopAction";

    @Override
    public void invoke(NodeEvent event, String type, Object params, NodeActionCallback callback) {
        // Without params or a view nothing is sent and the callback is never called.
        if(params == null || event.view == null){
            return;
        }
        try {
            // If the params do not convert to a JSONObject, the cast throws, the catch below only
            // prints the error, and the callback is not called.
            JSONObject jsonObject = (JSONObject) JSON.toJSON(params);
            if(jsonObject == null){
                return;
            }
            // fastjson fills url, v, method and data by matching the JSON keys to the field names.
            MistRequestModel model  = jsonObject.toJavaObject(MistRequestModel.class);
            //封装一层，处理重复回调
            WrapperNode wrapperNode = new WrapperNode();
            wrapperNode.action = type;
            wrapperNode.params = params;
            wrapperNode.nodeEvent = event;
            wrapperNode.isHandled = false;
            wrapperNode.RequestModel = model;
            wrapperNode.callback = callback;

            sendRequest(wrapperNode);
        } catch (Exception e) {
            // Any parse or send failure here is printed only and never reaches the callback.
            e.printStackTrace();
        }
    }


    private void sendRequest(WrapperNode wrapperNode) {
        if(wrapperNode == null || wrapperNode.RequestModel == null)
            return;
        MistRequestModel request = wrapperNode.RequestModel;

        // A null or empty url is reported as an error without a network call. The message ends up
        // under the result's data key, because notifyResult nests the passed object there.
        if (TextUtils.isEmpty(request.url)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "请求url参数不能为空");
            notifyResult(wrapperNode,false,jsonObject,null);
            return;
        }

        // The request goes out as the model's v, or "1.0" when the model has none.
        MtopService.requestMtop(request.url
                ,request.v != null ? request.v : "1.0"
                ,false
                , TextUtils.equals(request.method,"POST")
                ,null
                ,JSONObject.toJavaObject(wrapperNode.RequestModel.data, Map.class)
                ,new MtopJsonCallback(){
                    // Flattens a header map into name-to-string pairs. A null input gives an empty
                    // map.
                    Map parseHeaders(Map<String, List<String>> headers) {
                        if (headers == null) {
                            return new HashMap();
                        } else {
                            return new HashMap<String, String>() {
                                {
                                    // keep the last value of each header
                                    for (Map.Entry entry : headers.entrySet()) {
                                        // Keys that are not Strings fail the instanceof check and
                                        // are left out, and this includes a null key.
                                        if (entry.getKey() instanceof String) {
                                            this.put((String)entry.getKey(), (String)((List)entry.getValue()).get(((List)entry.getValue()).size() - 1));
                                        }
                                    }

                                }
                            };
                        }
                    }


                    // Cached events report nothing, so notifyResult is not reached from this path.
                    @Override
                    public void onCallCached(MtopCacheEvent event, BaseOutDo outDo, Object extra) {
                    }

                    // This okhttp-style success does not notify the node. Only the
                    // MtopResponse-based success below does.
                    @Override
                    public void onCallSuccess(Call call, Response response, String data) {
                    }

                    @Override
                    public void onCallError(int code, MtopResponse response, String msg, Object extra) {
                        // Errors carry no data. The response is still passed, so the result can
                        // include ret and header.
                        notifyResult(wrapperNode,false,null,response);
                    }

                    @Override
                    public void onCallSuccess(int code, MtopResponse response, BaseOutDo outDo, String data, Object extra) {
                        // The raw response string becomes the result's data field. If parsing
                        // yields null, the data key is left out.
                        JSONObject jsonObject = JSONObject.parseObject(data);
                         notifyResult(wrapperNode,true,jsonObject,response);
                     }

                    @Override
                    public void onRequestBizFailed(int code, MtopResponse mtopResponse, String errorCode, String msg) {
                    }
         });

    }

    /**
     * Builds the result object, which always holds api and v, holds data when given, and holds ret
     * and header when a response is given. It then calls success or error on the node callback.
     */
    private void notifyResult(WrapperNode wrapperNode, boolean success, JSONObject data, MtopResponse response) {
        if(wrapperNode == null || wrapperNode.RequestModel == null || wrapperNode.nodeEvent == null)
            return;
        // A second call for the same wrapper returns here, so the first outcome wins.
        if(wrapperNode.isHandled)
            return;
        // The flag is set before the null-callback check, so a wrapper without a callback is still
        // marked handled.
        wrapperNode.isHandled = true;

        NodeActionCallback callback = wrapperNode.callback;
        if(callback == null)
            return;
        JSONObject dataJson = new JSONObject();
        dataJson.put("api", wrapperNode.RequestModel.url);
        dataJson.put("v", wrapperNode.RequestModel.v != null ? wrapperNode.RequestModel.v : "1.0");
        if(data != null){
            dataJson.put("data", data);
        }
        if(response != null){
            // For example, retCode "SUCCESS" with retMsg "ok" gives ret "SUCCESS::ok".
            String retCode = response.getRetCode() + "::" + response.getRetMsg();
            if(!TextUtils.isEmpty(retCode)){
                dataJson.put("ret", retCode);
            }
            Map<String, List<String>> headerFields = response.getHeaderFields();
            if(headerFields != null){
                dataJson.put("header", headerFields);
            }
        }
        if(success)
            callback.success(wrapperNode.nodeEvent,dataJson);
        else {
            // This top-level error text is added only on failure. An empty-url message stays
            // nested under data.error.
            dataJson.put("error", "Mist request to " + wrapperNode.RequestModel.url + " failed, check error.userInfo for details.");
            callback.error(wrapperNode.nodeEvent,dataJson);
        }

    }

    @Override
    public String name() {
        return ACTION_NAME;
    }

    /**
     * Per-request state shared by invoke, sendRequest, the request callback and notifyResult.
     */
    public static class WrapperNode {
        public String action;
        public Object params;
        public NodeEvent nodeEvent;
        public NodeActionCallback callback;
        public MistRequestModel RequestModel;
        public Runnable delayCallback;
        /**
         * Becomes true on the first notifyResult call that gets past the null checks.
         */
        public boolean isHandled = false;
    }
}
