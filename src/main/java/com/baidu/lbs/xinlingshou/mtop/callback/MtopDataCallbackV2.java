/*
 * Maps a successful response to a typed object like MtopDataCallback, but builds on
 * MtopJsonCallbackV2 and uses a shallower mapping. Gson reads T from the outer data object itself.
 * The payload code never replaces the mtop code, and only two overloads are called: the abstract
 * one, then the one given the raw JSON and an api$version key. onCallError is not overridden here.
 */
package com.baidu.lbs.xinlingshou.mtop.callback;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

public abstract class MtopDataCallbackV2<T> extends MtopJsonCallbackV2 {
    private static transient IpChange $ipChange;

    public abstract void onRequestComplete(String code, String message, T data);

    protected Class<T> getGenericClass() {
        IpChange ipChange = $ipChange;
        // Works only when the concrete class extends MtopDataCallbackV2 with a concrete type
        // argument directly. Otherwise a cast throws, and in onCallSuccess data is left null.
        return (Class) (AndroidInstantRuntime.support(ipChange, "-397609245") ? ipChange.ipc$dispatch("-397609245", new Object[]{this}) : ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    @Override // com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallbackV2
    public void onCallSuccess(int requestType, MtopResponse response, BaseOutDo bod, String jsonStr, Object reqContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "82615103")) {
            ipChange.ipc$dispatch("82615103", new Object[]{this, Integer.valueOf(requestType), response, bod, jsonStr, reqContext});
            return;
        }
        String code = "";
        String message = "";
        T data = null;
        try {
            code = response.getRetCode();
            message = response.getRetMsg();
            // getJSONObject throws when data is missing or is not an object, so in that case the
            // catch runs and data stays null. For example, {"data":{"id":1}} gives a T built from
            // {"id":1}.
            JSONObject res = new JSONObject(jsonStr).getJSONObject("data");
            if (res != null) {
                data = new Gson().fromJson(res.toString(), getGenericClass());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both overloads run with the same values, the abstract one first. The second key has the
        // form api$version.
        onRequestComplete(code, message, data);
        onRequestComplete(code, message, data, jsonStr, response.getApi() + "$" + response.getV());
    }

    @Override // com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallbackV2
    public void onCallCached(MtopCacheEvent event, BaseOutDo baseOutDo, Object object) {
        IpChange ipChange = $ipChange;
        // The body only checks for a dispatch handler, so cache hits are dropped unless a subclass
        // overrides this.
        if (AndroidInstantRuntime.support(ipChange, "-389647677")) {
            ipChange.ipc$dispatch("-389647677", new Object[]{this, event, baseOutDo, object});
        }
    }

    /**
     * Optional hook for subclasses that want the raw JSON text and the api$version key. It is
     * called after the abstract overload.
     */
    protected void onRequestComplete(String code, String message, T data, String json, String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "758517320")) {
            ipChange.ipc$dispatch("758517320", new Object[]{this, code, message, data, json, version});
        }
    }
}
