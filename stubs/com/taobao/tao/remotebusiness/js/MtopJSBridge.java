// Stand-in for the gateway client's business layer (remotebusiness): sends a call that a web page described.
package com.taobao.tao.remotebusiness.js;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.MtopBusiness;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.Mtop;

import org.json.JSONObject;

public final class MtopJSBridge {
    private MtopJSBridge() {
    }

    /**
     * Reads "api", "v", "data" (or "param"), "method", "instanceid", "ext_headers", "ttid" and a
     * trace page tag from the map, sends the call and reports to the listener.
     */
    public static void sendMtopRequest(Map<String, Object> params, IRemoteBaseListener listener) {
        if (params == null || params.get("api") == null) {
            throw new IllegalArgumentException("api is missing");
        }
        MtopRequest request = new MtopRequest();
        request.setApiName(String.valueOf(params.get("api")));
        request.setVersion(params.get("v") == null ? "*" : String.valueOf(params.get("v")));
        Object data = params.get("data") != null ? params.get("data") : params.get("param");
        if (data instanceof Map) {
            request.setData(new JSONObject((Map<?, ?>) data).toString());
        } else if (data != null) {
            request.setData(String.valueOf(data));
        }
        Object needLogin = params.get("needLogin");
        request.setNeedEcode(Boolean.TRUE.equals(needLogin) || "true".equals(String.valueOf(needLogin)));
        Object instanceId = params.get("instanceid");
        MtopBusiness business = MtopBusiness.build(Mtop.getMtopInstance(instanceId == null ? null : String.valueOf(instanceId)), request);
        if ("POST".equalsIgnoreCase(String.valueOf(params.get("method")))) {
            business.reqMethod(MethodEnum.POST);
        }
        Object headers = params.get("ext_headers");
        if (headers instanceof Map) {
            Map<String, String> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) headers).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    map.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            business.headers(map);
        }
        if (params.get("ttid") != null) {
            business.ttid(String.valueOf(params.get("ttid")));
        }
        Object pageTag = params.get("__FULL_TRACING_PAGE_TAG__");
        if (pageTag != null) {
            business.addBizContext("__FULL_TRACING_PAGE_TAG__", pageTag);
        }
        business.registerListener(listener).startRequest();
    }
}
