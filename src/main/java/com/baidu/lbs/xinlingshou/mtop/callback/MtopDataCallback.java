/*
 * Turns a successful mtop JSON response into a typed object, reports it through several
 * onRequestComplete overloads, and logs failed calls. A subclass fixes T by extending this class
 * with a concrete type argument. getGenericClass reads that argument by reflection, and Gson fills
 * an instance from the nested data object. onCallSuccess reads the mtop return code and message,
 * parses the body, then calls three overloads in a fixed order: the abstract one, the one given
 * raw JSON and an api$version key, and the one given the response. onCallError defers to the
 * superclass and then writes a net error log entry.
 */
package com.baidu.lbs.xinlingshou.mtop.callback;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

public abstract class MtopDataCallback<T> extends MtopJsonCallback {
    private static transient IpChange $ipChange;

    public abstract void onRequestComplete(String code, String message, T data);

    protected Class<T> getGenericClass() {
        IpChange ipChange = $ipChange;
        // Reads T from the direct superclass's type argument, so it works only when the concrete
        // class extends MtopDataCallback<Foo> directly. A raw subclass or a deeper subclass makes
        // the ParameterizedType or Class cast throw. Inside onCallSuccess that exception is caught
        // and data stays null.
        return (Class) (AndroidInstantRuntime.support(ipChange, "-1316935417") ? ipChange.ipc$dispatch("-1316935417", new Object[]{this}) : ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    @Override // com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback
    public void onCallSuccess(int requestType, MtopResponse response, BaseOutDo bod, String jsonStr, Object reqContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1765592221")) {
            ipChange.ipc$dispatch("-1765592221", new Object[]{this, Integer.valueOf(requestType), response, bod, jsonStr, reqContext});
            return;
        }
        // These defaults reach the callbacks when reading the response throws before they are
        // replaced: empty code and message, and null data.
        String code = "";
        String message = "";
        T data = null;
        try {
            code = response.getRetCode();
            message = response.getRetMsg();
            // Expects {"data":{"code":..., "data":{...}}}. getJSONObject throws when the outer level
            // is missing or not an object, which leaves data null and skips the code override; a
            // missing or non-object inner level only leaves data null.
            JSONObject res = new JSONObject(jsonStr).getJSONObject("data");
            JSONObject innerData = res.optJSONObject("data");
            if (innerData != null) {
                // Gson builds T from the inner object's text. For example, a payload of
                // {"data":{"code":"","data":{"id":5}}} yields a T filled from {"id":5}.
                data = new Gson().fromJson(innerData.toString(), getGenericClass());
            }
            // On a successful call, a non-empty business code in the payload replaces the mtop code
            if ("SUCCESS".equals(code) && res.has("code")) {
                // For example, retCode SUCCESS with a payload code of "1001" delivers "1001". An
                // empty payload code keeps SUCCESS, and any non-SUCCESS retCode is never replaced.
                String resCode = res.getString("code");
                if (!TextUtils.isEmpty(resCode)) {
                    code = resCode;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All three overloads run on every path that reaches here, each with the same values. Only
        // this first one is abstract; the other two do nothing in this class beyond the dispatch
        // check.
        onRequestComplete(code, message, data);
        // The key joins API name and version with "$", e.g. "mtop.a.b" and "1.0" give
        // "mtop.a.b$1.0".
        onRequestComplete(code, message, data, jsonStr, response.getApi() + "$" + response.getV());
        onRequestComplete(code, message, data, response);
    }

    @Override // com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback
    public void onCallError(int requestType, MtopResponse response, String errorMsg, Object reqContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2045749096")) {
            ipChange.ipc$dispatch("2045749096", new Object[]{this, Integer.valueOf(requestType), response, errorMsg, reqContext});
            return;
        }
        super.onCallError(requestType, response, errorMsg, reqContext);
        // Uses empty strings for the name and version when the response is null. The request type
        // goes into the errCode slot and is logged as its decimal string.
        logMtopNetErr(requestType, response, errorMsg, response == null ? "" : response.getApi(),
                response == null ? "" : response.getV(), reqContext);
    }

    /** Puts a failed call into the net error log; subclasses may add to what is recorded. */
    public void logMtopNetErr(int errCode, MtopResponse errResponse, String errMsg, String apiName, String apiVersion,
            Object originData) {
        com.baidu.lbs.xinlingshou.net.http.NetInterface.logNetErr(apiName + "$" + apiVersion, String.valueOf(errCode),
                errMsg, errResponse == null ? "" : errResponse.getRetCode(), originData);
    }

    @Override // com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback
    public void onCallCached(MtopCacheEvent event, BaseOutDo baseOutDo, Object object) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1180404711")) {
            ipChange.ipc$dispatch("1180404711", new Object[]{this, event, baseOutDo, object});
        }
    }

    protected void onRequestComplete(String code, String message, T data, String json, String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1708586388")) {
            ipChange.ipc$dispatch("-1708586388", new Object[]{this, code, message, data, json, version});
        }
    }

    /**
     * Optional hook for subclasses that also need the full MtopResponse. It is called last in
     * onCallSuccess.
     */
    public void onRequestComplete(String code, String message, T data, MtopResponse mtopResponse) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1061668637")) {
            ipChange.ipc$dispatch("1061668637", new Object[]{this, code, message, data, mtopResponse});
        }
    }
}
