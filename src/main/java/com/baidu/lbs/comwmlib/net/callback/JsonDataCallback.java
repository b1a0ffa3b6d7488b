package com.baidu.lbs.comwmlib.net.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Reads errno, errmsg and data from a JSON answer; data becomes the subclass's type argument T.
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

    /** T as the subclass names it, or null when no type argument can be read. */
    protected Type getDataType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return null;
    }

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
