/*
 * Does the same list mapping as MtopDataListCallback but builds on MtopJsonCallbackV2. The body is
 * expected as {"data":{"data":[...],"total":n}}, and the element type is the direct superclass's
 * type argument, converted element by element with Gson. After parsing it calls the abstract
 * overload and then one that also gets the raw JSON and an api$version key, instead of the
 * MtopResponse.
 */
package com.baidu.lbs.xinlingshou.mtop.callback;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MtopDataListCallbackV2<T> extends MtopJsonCallbackV2 {
    private static transient IpChange $ipChange;

    public abstract void onRequestComplete(String code, String message, List<T> list, int total);

    @Override // com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallbackV2
    public void onCallSuccess(int requestType, MtopResponse response, BaseOutDo bod, String jsonStr, Object reqContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1824314749")) {
            ipChange.ipc$dispatch("1824314749", new Object[]{this, Integer.valueOf(requestType), response, bod, jsonStr, reqContext});
            return;
        }
        String code = "";
        String message = "";
        List<T> list = null;
        // -1 marks a total that was never read. A missing outer object or array also leaves list
        // null.
        int total = -1;
        try {
            code = response.getRetCode();
            message = response.getRetMsg();
            JSONObject data = new JSONObject(jsonStr).getJSONObject("data");
            // Throws when the array is absent or not an array, so both list and total keep their
            // defaults.
            JSONArray array = data.getJSONArray("data");
            if (array != null) {
                list = getObjectList(array.toString(), (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            }
            // Read last, so a missing total still lets the parsed list through with total -1.
            total = data.getInt("total");
        } catch (Exception e) {
            e.printStackTrace();
        }
        onRequestComplete(code, message, list, total);
        // The key joins API name and version with "$", e.g. "a.b" and "2.0" give "a.b$2.0".
        onRequestComplete(code, message, list, total, jsonStr, response.getApi() + "$" + response.getV());
    }

    /**
     * Always returns a list, possibly empty. A conversion error stops the loop but keeps the
     * elements added so far, e.g. [x, bad, y] yields [x].
     */
    private <T> List<T> getObjectList(String json, Class<T> objClass) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1549881204")) {
            return (List) ipChange.ipc$dispatch("-1549881204", new Object[]{this, json, objClass});
        }
        List<T> objList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                objList.add(gson.fromJson(element, objClass));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objList;
    }

    @Override // com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallbackV2
    public void onCallCached(MtopCacheEvent event, BaseOutDo baseOutDo, Object object) {
        IpChange ipChange = $ipChange;
        // Cached results are dropped unless a subclass overrides this method.
        if (AndroidInstantRuntime.support(ipChange, "782459009")) {
            ipChange.ipc$dispatch("782459009", new Object[]{this, event, baseOutDo, object});
        }
    }

    /**
     * Optional hook that receives the raw JSON and the api$version key. The base body only checks
     * for a dispatch handler.
     */
    protected void onRequestComplete(String code, String message, List<T> list, int total, String json, String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1228717552")) {
            ipChange.ipc$dispatch("1228717552", new Object[]{this, code, message, list, Integer.valueOf(total), json, version});
        }
    }
}
