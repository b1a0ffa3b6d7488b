/*
 * Maps a successful mtop response to a list of T plus a total count and hands both to two
 * onRequestComplete overloads. The body is expected in the form {"data":{"data":[...],"total":n}}.
 * The element type comes from the direct superclass's type argument, and Gson converts each array
 * element on its own. Parsing stops at the first failure, and callers get whatever was set before
 * that point.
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

public abstract class MtopDataListCallback<T> extends MtopJsonCallback {
    private static transient IpChange $ipChange;

    public abstract void onRequestComplete(String code, String message, List<T> list, int total);

    /**
     * Optional hook that also receives the full MtopResponse. It is called right after the
     * abstract overload.
     */
    public void onRequestComplete(String code, String message, List<T> list, int total, MtopResponse mtopResponse) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2081695107")) {
            ipChange.ipc$dispatch("-2081695107", new Object[]{this, code, message, list, Integer.valueOf(total), mtopResponse});
        }
    }

    @Override // com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback
    public void onCallSuccess(int requestType, MtopResponse response, BaseOutDo bod, String jsonStr, Object reqContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-986127071")) {
            ipChange.ipc$dispatch("-986127071", new Object[]{this, Integer.valueOf(requestType), response, bod, jsonStr, reqContext});
            return;
        }
        String code = "";
        String message = "";
        List<T> list = null;
        // total stays -1 when the count is not read, so it differs from a real zero. list stays
        // null when the outer object or the array is missing.
        int total = -1;
        try {
            code = response.getRetCode();
            message = response.getRetMsg();
            JSONObject data = new JSONObject(jsonStr).getJSONObject("data");
            // getJSONArray throws when the inner data is missing or is not an array, which skips
            // both the list and the total.
            JSONArray array = data.getJSONArray("data");
            if (array != null) {
                list = getObjectList(array.toString(), (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            }
            // Read after the list, so a body without total still delivers the parsed list with
            // total -1.
            total = data.getInt("total");
        } catch (Exception e) {
            e.printStackTrace();
        }
        onRequestComplete(code, message, list, total);
        onRequestComplete(code, message, list, total, response);
    }

    /**
     * Never returns null. Elements are added one at a time, so a failing element keeps those
     * before it: [a, b, bad, c] yields [a, b]. Its own type parameter hides the class's T.
     */
    private <T> List<T> getObjectList(String res, Class<T> cls) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-536114640")) {
            return (List) ipChange.ipc$dispatch("-536114640", new Object[]{this, res, cls});
        }
        List<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            for (JsonElement element : new JsonParser().parse(res).getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override // com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback
    public void onCallCached(MtopCacheEvent event, BaseOutDo baseOutDo, Object object) {
        IpChange ipChange = $ipChange;
        // Cache events are ignored beyond the dispatch check unless a subclass overrides this.
        if (AndroidInstantRuntime.support(ipChange, "-311111387")) {
            ipChange.ipc$dispatch("-311111387", new Object[]{this, event, baseOutDo, object});
        }
    }
}
