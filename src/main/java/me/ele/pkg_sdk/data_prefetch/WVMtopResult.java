/*
 * Turns an MTOP response and the request's parameter map into one fastjson object with a
 * "response" member and a "request" member. parseResult builds the response part first and the
 * request part second. putSafely wraps single puts so that null keys or values are skipped and
 * exceptions are logged. Each method first checks the static $ipChange hook; when support returns
 * true for the method's id, the arguments are boxed into an array, passed to ipc$dispatch, and
 * that result is returned in place of the body.
 */
package me.ele.pkg_sdk.data_prefetch;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.tschedule.taskcontext.MtopTaskContext;

import java.util.Map;

import me.ele.pkg_sdk.utils.LogUtils;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONArray;

public class WVMtopResult {
  private static transient IpChange $ipChange;
  private static final String CODE_KEY = "code";
  private static final String RET_KEY = "ret";
  private static final String RET_CODE_KEY = "retCode";

  /**
   * The result always has both keys, even when either part is empty; mtopTaskContext must be
   * non-null because the response builder reads its params unconditionally.
   */
  public static JSONObject parseResult(MtopResponse mtopResponse, MtopTaskContext mtopTaskContext, Map<String, Object> map) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "17778510")) {
      return (JSONObject) change.ipc$dispatch("17778510", new Object[]{mtopResponse, mtopTaskContext, map});
    }

    JSONObject dataJson = new JSONObject();
    JSONObject response = buildResponseJson(mtopResponse, mtopTaskContext);
    JSONObject request = buildRequestJson(map);

    dataJson.put("response", response);
    dataJson.put("request", request);

    return dataJson;
  }

  private static JSONObject buildRequestJson(Map<String, Object> map) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "954635600")) {
      return (JSONObject) change.ipc$dispatch("954635600", new Object[]{map});
    }

    JSONObject request = new JSONObject();
    // A null map yields an empty request object with no "data" key.
    if (map == null) {
      return request;
    }

    try {
      Object dataObj = map.get("data");
      // An org.json object is serialized with its own toString and re-parsed by fastjson; any
      // other value goes through JSON.toJSONString first, so a Map such as {"a":1} ends up as the
      // fastjson object {"a":1}.
      if (dataObj instanceof org.json.JSONObject) {
        request.put("data", JSON.parseObject(((org.json.JSONObject) dataObj).toString()));
      } else {
        request.put("data", JSON.parseObject(JSON.toJSONString(dataObj)));
      }
    } catch (Throwable e) {
      LogUtils.logw("WVMtopResult", "parseRequest error:" + Log.getStackTraceString(e));
    }

    return request;
  }

  private static JSONObject buildResponseJson(MtopResponse mtopResponse, MtopTaskContext mtopTaskContext) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1750171827")) {
      return (JSONObject) change.ipc$dispatch("1750171827", new Object[]{mtopResponse, mtopTaskContext});
    }

    JSONObject response = new JSONObject();
    System.currentTimeMillis();
    // Read before the null check on the response, so a null context or params fails here rather
    // than producing a timeout result.
    String api = mtopTaskContext.params.api;
    String v = mtopTaskContext.params.v;

    // A missing response is reported as a timeout: code "-1" and ret ["MP_TIME_OUT"].
    if (mtopResponse == null) {
      putSafely(CODE_KEY, "-1", response);
      putSafely(RET_KEY, new JSONArray().put("MP_TIME_OUT"), response);
      return response;
    }

    String responseCode = String.valueOf(mtopResponse.getResponseCode());
    putSafely(CODE_KEY, responseCode, response);

    // An invalid session stops here with the numeric code and ret ["ERR_SID_INVALID"]; the body is
    // not read.
    if (mtopResponse.isSessionInvalid()) {
      putSafely(RET_KEY, new JSONArray().put("ERR_SID_INVALID"), response);
      return response;
    }

    // Default failure marker, kept unless a parsed body replaces the object or the flow-limit
    // branch overwrites ret.
    putSafely(RET_KEY, new JSONArray().put("HY_FAILED"), response);

    try {
      if (mtopResponse.getBytedata() != null) {
        JSONObject dataJson = JSON.parseObject(new String(mtopResponse.getBytedata(), "utf-8"));
        // A non-empty parsed body replaces everything built so far, so the code and ret set
        // above are dropped. Code is put back below, and ret is present only if the body carries
        // one. An empty body keeps them.
        if (dataJson != null) {
          response = dataJson;
        }
        // Headers are stored as a JSON string, not as a nested object.
        response.put("headers", JSON.toJSONString(mtopResponse.getHeaderFields()));
        response.put(CODE_KEY, responseCode);
        // "0" only when the source is NETWORK_REQUEST; every other source reports "1".
        response.put("isFromCache", mtopResponse.getSource() == MtopResponse.ResponseSource.NETWORK_REQUEST ? "0" : "1");
      } else if ("ANDROID_SYS_API_FLOW_LIMIT_LOCKED".equals(mtopResponse.getRetCode())) {
        response.put("headers", JSON.toJSONString(mtopResponse.getHeaderFields()));
        response.put(CODE_KEY, responseCode);
        response.put("isFromCache", mtopResponse.getSource() == MtopResponse.ResponseSource.NETWORK_REQUEST ? "0" : "1");
        response.put("api", api);
        response.put("v", v);

        JSONArray retArray = new JSONArray();
        retArray.put(mtopResponse.getRetCode() + "::" + mtopResponse.getRetMsg());
        response.put(RET_KEY, retArray);
      } else {
        // Any other body-less failure keeps code and HY_FAILED and adds retCode, skipped by
        // putSafely when it is null.
        putSafely(RET_CODE_KEY, mtopResponse.getRetCode(), response);
      }
    } catch (Throwable throwable) {
      LogUtils.logw("WVMtopResult", "parseResult error:" + Log.getStackTraceString(throwable));
    }

    return response;
  }

  private static void putSafely(String key, Object value, JSONObject obj) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1363029564")) {
      change.ipc$dispatch("1363029564", new Object[]{key, value, obj});
      return;
    }

    // A null key or value is dropped silently rather than stored.
    if (key == null || value == null) {
      return;
    }
    try {
      obj.put(key, value);
    } catch (Throwable throwable) {
      LogUtils.logw("WVMtopResult", "addData error:" + Log.getStackTraceString(throwable));
    }
  }

}
