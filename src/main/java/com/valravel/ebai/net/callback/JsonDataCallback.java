package com.valravel.ebai.net.callback;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * json回调类，取出errno、errmsg和data，data按子类声明的类型T解析
 */
public abstract class JsonDataCallback<T> extends JsonCallback {
    private final String errnoKey;
    private final String errmsgKey;
    private final String dataKey;

    /** The key getters run before subclass fields are set, so overrides return constants. */
    public JsonDataCallback() {
        errnoKey = getErrnoKey();
        errmsgKey = getErrmsgKey();
        dataKey = getDataKey();
    }

    /** T as the subclass declares it, or null when it declares none. */
    protected Type getDataType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return null;
    }

    /** errno stays -1 and errmsg empty when the body lacks them; data stays null when absent or unreadable. */
    @Override
    public void onCallSuccess(Call call, Response response, String responseStr) {
        int errno = -1;
        String errmsg = "";
        T data = null;
        try {
            JSONObject jobj = new JSONObject(responseStr);
            errno = jobj.optInt(errnoKey, -1);
            errmsg = jobj.optString(errmsgKey);
            Object raw = jobj.opt(dataKey);
            Type type = getDataType();
            if (raw != null && raw != JSONObject.NULL && type != null) {
                data = new Gson().fromJson(raw.toString(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onRequestComplete(errno, errmsg, data);
        onRequestComplete(errno, errmsg, data, responseStr, call.request().tag(String.class));
    }

    public void onRequestComplete(int errno, String errmsg, T data) {
    }

    public void onRequestComplete(int errno, String errmsg, T data, String responseStr, String tagStr) {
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
