/*
 * Delivers the inner data object of a successful mtop response as a raw org.json JSONObject
 * instead of mapping it to a type. onCallSuccess takes the mtop return code and message and reads
 * the object at data.data. It calls the abstract overload first and then the one that also gets
 * the raw JSON and an api$version key. Cache events are ignored unless a subclass overrides
 * onCallCached.
 */
package com.baidu.lbs.xinlingshou.mtop.callback;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.ParameterizedType;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

public abstract class MtopJObjCallback extends MtopJsonCallback {
    private static transient IpChange $ipChange;

    public abstract void onRequestComplete(String code, String message, JSONObject data);

    protected Class<JSONObject> getGenericClass() {
        IpChange ipChange = $ipChange;
        return (Class) (AndroidInstantRuntime.support(ipChange, "787031306") ? ipChange.ipc$dispatch("787031306", new Object[]{this}) : ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    @Override // com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback
    public void onCallSuccess(int requestType, MtopResponse response, BaseOutDo bod, String jsonStr, Object reqContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2042988570")) {
            ipChange.ipc$dispatch("-2042988570", new Object[]{this, Integer.valueOf(requestType), response, bod, jsonStr, reqContext});
            return;
        }
        String code = "";
        String message = "";
        // Stays null when either data level is missing or is not an object, since each
        // getJSONObject call throws and the catch skips the assignment.
        JSONObject jsonObject = null;
        try {
            code = response.getRetCode();
            message = response.getRetMsg();
            // For example, {"data":{"data":{"n":1}}} yields the object {"n":1}. The code and
            // message are still delivered when this step fails.
            jsonObject = new JSONObject(jsonStr).getJSONObject("data").getJSONObject("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        onRequestComplete(code, message, jsonObject);
        // Same values as the first call, plus the raw JSON and a key such as "api.name$1.0".
        onRequestComplete(code, message, jsonObject, jsonStr, response.getApi() + "$" + response.getV());
    }

    @Override // com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback
    public void onCallCached(MtopCacheEvent event, BaseOutDo baseOutDo, Object object) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1461254954")) {
            ipChange.ipc$dispatch("1461254954", new Object[]{this, event, baseOutDo, object});
        }
    }

    /**
     * Optional hook for subclasses. The base body does nothing beyond the dispatch check.
     */
    protected void onRequestComplete(String code, String message, JSONObject object, String json, String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1404473229")) {
            ipChange.ipc$dispatch("-1404473229", new Object[]{this, code, message, object, json, version});
        }
    }
}
