/*
 * Parses a successful JSON body into errno, errmsg and a List<T> taken from the data array, then
 * passes them to two overridable onRequestComplete hooks. T is read by reflection from the
 * subclass's generic superclass, so the callback must be a subclass that names a concrete type
 * argument. The JSON keys come from overridable getters.
 */
package com.valravel.ebai.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json回调类，取出data数据，以List<T>的形式返回
 */
public abstract class JsonDataListCallback<T> extends JsonCallback {
    /**
     * Filled once in the constructor from the key getters; the defaults are "errno", "errmsg" and
     * "data".
     */
    private String errnoKey = "", errmsgKey = "", dataKey = "";

    protected Class<T> getGenericClass() {
        // Works only when the runtime class directly extends JsonDataListCallback with a concrete
        // type, e.g. new JsonDataListCallback<Shop>() {}; otherwise the cast to ParameterizedType
        // fails.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        return entityClass;
    }

    public JsonDataListCallback() {
        // Overridable getters run here, before any subclass field initializers, so overrides
        // should return constants.
        errnoKey = getErrnoKey();
        errmsgKey = getErrmsgKey();
        dataKey = getDataKey();
    }


    @Override
    public void onCallSuccess(Call call, Response response, String responseStr) {
        // If the body is not JSON or lacks these keys, errno stays -1 and errmsg stays "".
        int errno = -1;
        String errmsg = "";
        try {
            JSONObject jobj = new JSONObject(responseStr);
            errno = jobj.getInt(errnoKey);
            errmsg = jobj.getString(errmsgKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays null when the data key is missing or is not an array; a valid array gives a list,
        // which may be empty.
        List<T> list = null;
        try {
            JSONObject jobj = new JSONObject(responseStr);
            JSONArray jd = jobj.getJSONArray(dataKey);
            if (jd != null) {
                Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                        .getActualTypeArguments()[0];
                list = getObjectList(jd.toString(), entityClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onRequestComplete(errno, errmsg, list);
        // Both overloads are called, in this order; the second one also gets the raw body and the
        // request's String tag, which is null if there is none.
        onRequestComplete(errno, errmsg, list, responseStr, (String) call.request().tag(String.class));
    }

    public void onRequestComplete(int errno, String errmsg, List<T> data) {
    }

    protected void onRequestComplete(int errno, String errmsg, List<T> data, String responseStr, String tagStr) {

    }

    /**
     * Converts each array element to clazz separately; e.g. [{"id":1},{"id":2}] gives two objects.
     * On an error, the elements already converted are returned.
     */
    private <T> List<T> getObjectList(String jsonString, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(jsonString).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getErrnoKey() {
        return "errno";
    }

    public String getErrmsgKey() {
        return "errmsg";
    }

    public String getDataKey() {
        return "data";
    }
}
