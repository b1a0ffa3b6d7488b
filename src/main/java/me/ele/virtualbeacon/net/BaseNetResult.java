/*
 * Generic network result envelope with a string code, a message, a request id and a typed result.
 * Fields are mapped through both fastjson and Gson annotations. The static helpers wrap a raw
 * response map in a JSONObject and then read the envelope or its "result" entry. The IJson
 * conversions in both directions cover only code, message and requestId.
 */
package me.ele.virtualbeacon.net;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

import me.ele.virtualbeacon.model.IJson;

public class BaseNetResult<T> implements Serializable, IJson  {

  @JSONField(name = "code")
  @SerializedName("code")
  String code;

  @JSONField(name = "message")
  @SerializedName("message")
  String message;

  @JSONField(name = "result")
  @SerializedName("result")
  T result;

  @JSONField(name = "requestId")
  @SerializedName("requestId")
  String requestId;


  /**
   * Success is an exact string match, so a null code, or a numeric code stored as something other
   * than "200", yields false.
   */
  public boolean isSuccess() {
        return "200".equals(code);
    }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getMessage() {
    return message;
  }
  public void setMessage(String message) {
    this.message = message;
  }

  public T getResult() {
    return result;
  }
  public void setResult(T result) {
    this.result = result;
  }

  public String getRequestId() {
    return requestId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  /**
   * Fills only code, message and requestId from the map, and the typed result stays null.
   */
  public static <T> BaseNetResult<T> parseBase(Map<String, Object> rowResult) {
        BaseNetResult<T> rsp = new BaseNetResult<>();
        rsp.parseJson(new JSONObject(rowResult));
        return rsp;
    }

  /**
   * Returns null when the map has no "result" key. A nested object comes back as its JSON text.
   */
  public static String parseResultString(Map<String, Object> rowResult) {
    JSONObject rsp =  new JSONObject(rowResult);
    if (rsp.containsKey("result")) {
      return rsp.getString("result");
    }
    return null;
  }

  /**
   * Returns null when the map has no "result" key.
   */
  public static JSONObject parseResultJson(Map<String, Object> rowResult) {
    JSONObject rsp =  new JSONObject(rowResult);
    if (rsp.containsKey("result")) {
      return rsp.getJSONObject("result");
    }
    return null;
  }

  public void parseResult() {

  }

  public static  <T> BaseNetResult<T> parse(Map<String, Object> rowResult, Class<T> tClass) {

    JSONObject rsp = null;
    try {
      rsp = new JSONObject(rowResult);
      rsp.containsKey("result");
      return null;
    } catch (Throwable e) {
      return new BaseNetResult<>();
    }
  }

  /**
   * The typed result is not written, so the output holds only the three string fields.
   */
  @Override
  public JSONObject getJSONObject() {
    JSONObject jb = new JSONObject();
    jb.put("code", code);
    jb.put("message",message);
    jb.put("requestId",requestId);
    return jb;
  }

  /**
   * Returns this in every case, so callers can chain it the way parseBase does.
   */
  @Override
  public IJson parseJson(JSONObject jb) {
    // A null input leaves all fields unchanged.
    if (jb == null) {
      return this;
    }
    // Any failure while reading is swallowed, so fields read before the failure keep their new
    // values and later ones keep their old values.
    try {
      code = jb.getString("code");
      message = jb.getString("message");
      requestId = jb.getString("requestId");
    } catch (Throwable e) {}
    return this;
  }
}
