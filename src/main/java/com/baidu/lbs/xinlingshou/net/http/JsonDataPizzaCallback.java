/*
 * Parses a JSON response body into an error code, a message and a typed payload, then hands all
 * three to overridable completion hooks. The constructor reads the four JSON key names once from
 * the overridable getters. onCallSuccess parses the body twice, once for status and once for the
 * payload. A failure in either parse is logged and leaves its defaults in place, so the hooks are
 * still called.
 */
package com.baidu.lbs.xinlingshou.net.http;

import com.valravel.ebai.net.callback.JsonCallback;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * T must be fixed by a direct subclass, such as an anonymous `new JsonDataPizzaCallback<Foo>(){}`,
 * so that getGenericClass can read it.
 */
public abstract class JsonDataPizzaCallback<T> extends JsonCallback {
    private String successKey = "";
    private String errnoKey = "";
    private String errmsgKey = "";
    private String dataKey = "";

    /**
     * These getters are called during construction, so overrides run before the subclass's own
     * fields are set.
     */
    public JsonDataPizzaCallback() {
        this.successKey = getSuccessKey();
        this.errnoKey = getErrnoKey();
        this.errmsgKey = getErrmsgKey();
        this.dataKey = getDataKey();
    }

    /**
     * A subclass that is itself generic fails the cast here; inside onCallSuccess that exception
     * is caught and the result stays null.
     */
    protected Class<T> getGenericClass() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        return (Class) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
    }

    @Override
    public void onCallSuccess(Call call, Response response, String responseBody) {
        // -1 stays when the body is not JSON or a key is missing.
        int errNo = -1;
        String errMsg = "";
        JSONObject data = null;
        try {
            JSONObject jsonObj = new JSONObject(responseBody);
            // For {"success":false,"errCode":7}, errNo becomes 7, and a true success flag gives 0
            // without reading errCode.
            errNo = jsonObj.getBoolean(successKey) ? 0 : jsonObj.getInt(errnoKey);
            errMsg = jsonObj.getString(errmsgKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        T result = null;
        // This is a separate parse, so a missing or non-object data field leaves result null
        // without touching errNo.
        try {
            JSONObject jsonObj = new JSONObject(responseBody);
            data = jsonObj.getJSONObject(dataKey);
            if (data != null) {
                result = new Gson().fromJson(data.toString(), getGenericClass());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both overloads are called in this order, and the second also gets the request's String
        // tag.
        onRequestComplete(errNo, errMsg, result);
        onRequestComplete(errNo, errMsg, result, responseBody, call.request().tag(String.class));
    }

    public String getDataKey() {
        return "data";
    }

    public String getErrmsgKey() {
        return "errMessage";
    }

    public String getErrnoKey() {
        return "errCode";
    }

    public String getSuccessKey() {
        return "success";
    }

    public void onRequestComplete(int errCode, String errMsg, T data) {
    }

    protected void onRequestComplete(int errCode, String errMsg, T data, String responseBody, String method) {
    }
}
