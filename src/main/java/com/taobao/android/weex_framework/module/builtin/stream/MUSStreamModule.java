/*
 * Implements a script-callable "stream" module whose fetch call turns a JSON parameter map into an
 * HTTP request and reports the outcome through callbacks. fetch wraps doFetchInternal, which
 * checks the url, normalises the method, merges headers through extractHeaders and hands the
 * request to sendRequest and the HTTP adapter. For each request, a StreamHttpListener collects
 * readyState, status, headers and loaded length into one JSONObject and re-sends it to the
 * progress callback. When the request finishes, it passes the response and the flattened headers
 * to a ResponseCallback. That callback decodes the body with readAsString, parses it by the
 * requested type with parseData and invokes fetchCallback once with status, ok, data, statusText
 * and headers.
 */
package com.taobao.android.weex_framework.module.builtin.stream;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.MUSDKManager;
import com.taobao.android.weex_framework.MUSEnvironment;
import com.taobao.android.weex_framework.adapter.IMUSHttpAdapter;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.common.MUSRequest;
import com.taobao.android.weex_framework.common.MUSResponse;
import com.taobao.android.weex_framework.devtool.NetworkResourceType;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;
import com.taobao.android.weex_framework.util.MUSLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MUSStreamModule extends MUSModule {
  /**
   * When a handler is set here and AndroidInstantRuntime.support accepts a method's key, that
   * method forwards its arguments to the handler and skips its own body.
   */
  private static transient /* synthetic */ IpChange $ipChange;
  public static final String KEY_USER_AGENT = "user-agent";
  public static final String MODULE_NAME = "stream";
  public static final String STATUS = "status";
  public static final String STATUS_TEXT = "statusText";
  private static final String TAG = "MUSStreamModule";
  /**
   * Applied to the lowercased Content-Type and captures the charset name, e.g. "text/html;
   * charset=GBK" yields "gbk".
   */
  static final Pattern CHARSET_PATTERN = Pattern.compile("charset=([a-z0-9-]+)");
  /**
   * Read once at construction; sendRequest looks the adapter up again when this is null.
   */
  final IMUSHttpAdapter mAdapter = MUSDKManager.getInstance().getHttpAdapter();

  /**
   * Called once when the HTTP exchange finishes, with the response and the headers as flattened by
   * the listener.
   */
  private interface ResponseCallback {
    void onResponse(MUSResponse musResponse, Map<String, String> map);
  }

  /**
   * One listener per request. mResponse is a single mutable object reused for every progress
   * notification, so each notification carries all fields accumulated so far.
   */
  public static class StreamHttpListener implements IMUSHttpAdapter.HttpRequestListener {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Set in onHeadersReceived; if the adapter finishes without reporting headers, it stays null
     * and is passed on as null.
     */
    private Map<String, String> mRespHeaders;
    private JSONObject mResponse = new JSONObject();
    private ResponseCallback mCallback;
    private MUSCallback mProgressCallback;

    private StreamHttpListener(ResponseCallback callback, MUSCallback progressCallback) {
      this.mCallback = callback;
      this.mProgressCallback = progressCallback;
    }

    public void onHttpStart() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1492759633")) {
        ipChange.ipc$dispatch("1492759633", new Object[]{this});
      } else if (this.mProgressCallback != null) {
        this.mResponse.put("readyState", (Object) 1);
        this.mResponse.put("length", (Object) 0);
        this.mProgressCallback.invokeAndKeepAlive(this.mResponse);
      }
    }

    public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1191497734")) {
        ipChange.ipc$dispatch("1191497734", new Object[]{this, statusCode, headers});
        return;
      }
      // Unlike in onHttpStart, readyState 2 and status are written even without a progress
      // callback.
      this.mResponse.put("readyState", (Object) 2);
      this.mResponse.put("status", (Object) Integer.valueOf(statusCode));
      Map<String, String> newHeaders = new HashMap<>();
      if (headers != null) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
          // Headers with an empty value list are dropped. A single value is stored as is, while
          // several values are stored as the List's toString form, e.g. [a, b]. A null key is
          // stored under "_".
          if (entry.getValue().size() != 0) {
            String key = "_";
            if (entry.getValue().size() == 1) {
              if (entry.getKey() != null) {
                key = entry.getKey();
              }
              newHeaders.put(key, entry.getValue().get(0));
            } else {
              if (entry.getKey() != null) {
                key = entry.getKey();
              }
              newHeaders.put(key, entry.getValue().toString());
            }
          }
        }
      }
      this.mResponse.put("headers", (Object) newHeaders);
      // Kept so that onHttpFinish can pass this same flattened map to the response callback.
      this.mRespHeaders = newHeaders;
      if (this.mProgressCallback != null) {
        this.mProgressCallback.invokeAndKeepAlive(this.mResponse);
      }
    }

    public void onHttpResponseProgress(int loadedLength) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "574438458")) {
        ipChange.ipc$dispatch("574438458", new Object[]{this, loadedLength});
        return;
      }
      // Only length changes here; readyState keeps its last value.
      this.mResponse.put("length", (Object) Integer.valueOf(loadedLength));
      if (this.mProgressCallback != null) {
        this.mProgressCallback.invokeAndKeepAlive(this.mResponse);
      }
    }

    public void onHttpFinish(MUSResponse response) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-2049739377")) {
        ipChange.ipc$dispatch("-2049739377", new Object[]{this, response});
        return;
      }
      // The response callback runs before logging. The log decodes originalData with the platform
      // default charset, separately from readAsString.
      if (this.mCallback != null) {
        this.mCallback.onResponse(response, this.mRespHeaders);
      }
      if (MUSLog.isOpen()) {
        if (response == null || response.originalData == null) {
          MUSLog.d(TAG, "response data is NUll!");
        } else {
          MUSLog.d(TAG, new String(response.originalData));
        }
      }
    }

    /**
     * Upload progress is not recorded or reported.
     */
    public void onHttpUploadProgress(int uploadProgress) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "560487802")) {
        ipChange.ipc$dispatch("560487802", new Object[]{this, uploadProgress});
      }
    }
  }

  public MUSStreamModule(String id, MUSDKInstance instance) {
    super(id, instance);
  }

  @MUSMethod(uiThread = false)
  public void fetch(JSONObject paramMap, MUSCallback fetchCallback, MUSCallback progressCallback) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "447628924")) {
      ipChange.ipc$dispatch("447628924", new Object[]{this, paramMap, fetchCallback, progressCallback});
      return;
    }
    // Any exception while building the request is logged, and fetchCallback is then invoked with
    // ERR_INVALID_REQUEST.
    try {
      doFetchInternal(paramMap, fetchCallback, progressCallback);
    } catch (Throwable t) {
      MUSLog.e(TAG, t);
      if (fetchCallback != null) {
        Map<String, Object> params = new HashMap<>();
        params.put("ok", false);
        params.put("statusText", "ERR_INVALID_REQUEST");
        fetchCallback.invoke(params);
      }
    }
  }

  private void doFetchInternal(JSONObject paramMap, MUSCallback fetchCallback, MUSCallback progressCallback) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "241785422")) {
      ipChange.ipc$dispatch("241785422", new Object[]{this, paramMap, fetchCallback, progressCallback});
      return;
    }
    // A missing map or url fails at once with ok false and ERR_INVALID_REQUEST, and no request is
    // sent.
    if (paramMap == null || paramMap.getString("url") == null) {
      if (fetchCallback != null) {
        Map<String, Object> params = new HashMap<>();
        params.put("ok", false);
        params.put("statusText", "ERR_INVALID_REQUEST");
        fetchCallback.invoke(params);
      }
    } else {
      String method = paramMap.getString("method");
      String url = paramMap.getString("url");
      JSONObject headers = paramMap.getJSONObject("headers");
      String body = paramMap.getString("body");
      String defaultMethod = "GET";
      String type = paramMap.getString("type");
      // fastjson's getIntValue gives 0 when timeout is absent, so request.timeOutMs can be 0.
      int timeout = paramMap.getIntValue("timeout");
      if (method != null) {
        method = method.toUpperCase(Locale.ROOT);
      }
      // Any method outside these six, including null, becomes GET. For example, "post" is
      // uppercased to POST and kept, while "OPTIONS" becomes GET.
      if (!defaultMethod.equals(method) && !"POST".equals(method) && !"PUT".equals(method) && !"DELETE".equals(method) && !"HEAD".equals(method) && !"PATCH".equals(method)) {
        method = defaultMethod;
      }
      Options.Builder builder = new Options.Builder().setMethod(method).setUrl(url).setBody(body).setType(type).setTimeout(timeout);
      extractHeaders(headers, builder);
      Options options = builder.createOptions();
      // Captures fetchCallback and options so the final result can be parsed by the requested type
      // once the listener reports completion.
      ResponseCallback responseCallback = new ResponseCallback() {
        private static transient /* synthetic */ IpChange $ipChange;

        public void onResponse(MUSResponse musResponse, Map<String, String> respHeaders) {
          IpChange ipChange = $ipChange;
          if (AndroidInstantRuntime.support(ipChange, "248244061")) {
            ipChange.ipc$dispatch("248244061", new Object[]{this, musResponse, respHeaders});
            return;
          }
          String contentType = "";
          if (fetchCallback != null) {
            JSONObject res = new JSONObject();
            // A null response or status "-1" counts as a connection failure: status -1 and
            // ERR_CONNECT_FAILED, with no ok or data field.
            if (musResponse == null || "-1".equals(musResponse.statusCode)) {
              JSONObject failedRes = res;
              failedRes.put("status", (Object) Integer.valueOf(-1));
              failedRes.put("statusText", (Object) "ERR_CONNECT_FAILED");
            } else {
              int statusCode = Integer.parseInt(musResponse.statusCode);
              res.put("status", (Object) Integer.valueOf(statusCode));
              // ok is true only for 200 through 299, e.g. 204 gives true and 304 gives false.
              res.put("ok", (Object) Boolean.valueOf(statusCode >= 200 && statusCode <= 299));
              if (musResponse.originalData == null) {
                res.put("data", (Object) null);
              } else {
                MUSStreamModule module = MUSStreamModule.this;
                byte[] originalData = musResponse.originalData;
                if (respHeaders != null) {
                  // contentType stays empty when no headers arrived, and readAsString then finds
                  // no charset and uses utf-8.
                  contentType = MUSStreamModule.getHeader(respHeaders, "Content-Type");
                }
                String respString = MUSStreamModule.readAsString(originalData, contentType);
                try {
                  res.put("data", module.parseData(respString, options.getType()));
                } catch (JSONException e) {
                  MUSLog.e("", (Throwable) e);
                  res.put("ok", (Object) false);
                  res.put("data", (Object) "{'err':'Data parse failed!'}");
                }
              }
              res.put("statusText", (Object) Status.getStatusText(musResponse.statusCode));
            }
            // headers may be null here when the listener never received any.
            res.put("headers", respHeaders);
            fetchCallback.invoke(res);
          }
        }
      };
      sendRequest(options, responseCallback, progressCallback);
    }
  }

  /**
   * json parses the whole string. jsonp takes the text between the first "(" and the last ")",
   * e.g. cb({"a":1}); gives {"a":1}. Any other type, including null, returns the raw string.
   */
  Object parseData(String data, Options.Type type) throws JSONException {
    Object result;
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1799204338")) {
      return ipChange.ipc$dispatch("1799204338", new Object[]{this, data, type});
    }
    if (type == Options.Type.json) {
      result = JSONObject.parse(data);
    } else if (type != Options.Type.jsonp) {
      return data;
    } else {
      if (data == null || data.isEmpty()) {
        return new JSONObject();
      }
      String jsonString = data;
      int start = data.indexOf("(") + 1;
      int end = jsonString.lastIndexOf(")");
      // start 0 means no "(" was found, and start >= end covers a ")" before the "(" or empty
      // parentheses such as cb(). Each of these gives an empty object instead of a parse attempt.
      if (start == 0 || start >= end || end <= 0) {
        return new JSONObject();
      }
      result = JSONObject.parse(jsonString.substring(start, end));
    }
    return result;
  }

  /**
   * Tries the exact name, then its lowercase form, so "Content-Type" also finds "content-type" but
   * not other casings such as "CONTENT-TYPE".
   */
  static String getHeader(Map<String, String> headers, String name) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "571692174")) {
      return (String) ipChange.ipc$dispatch("571692174", new Object[]{headers, name});
    } else if (headers == null || name == null) {
      return null;
    } else {
      if (headers.containsKey(name)) {
        return headers.get(name);
      }
      return headers.get(name.toLowerCase(Locale.ROOT));
    }
  }

  static String readAsString(byte[] data, String contentType) {
    String charset;
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1129409150")) {
      return (String) ipChange.ipc$dispatch("1129409150", new Object[]{data, contentType});
    }
    if (contentType == null) {
      charset = "utf-8";
    } else {
      Matcher m = CHARSET_PATTERN.matcher(contentType.toLowerCase(Locale.ROOT));
      if (m.find()) {
        charset = m.group(1);
      } else {
        charset = "utf-8";
      }
    }
    // If the charset name is unknown to the platform, the platform default charset is used
    // instead.
    try {
      return new String(data, charset);
    } catch (UnsupportedEncodingException e) {
      MUSLog.e("", (Throwable) e);
      return new String(data);
    }
  }

  private void extractHeaders(JSONObject headersJson, Options.Builder builder) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "471060253")) {
      ipChange.ipc$dispatch("471060253", new Object[]{this, headersJson, builder});
      return;
    }
    // The configured system user agent is the default. A caller header keyed exactly "user-agent"
    // replaces it, while other casings such as "User-Agent" pass through as ordinary headers
    // alongside it.
    String userAgent = MUSEnvironment.getConfig("system", "userAgent");
    if (headersJson != null) {
      for (String key : headersJson.keySet()) {
        if (key.equals("user-agent")) {
          userAgent = headersJson.getString(key);
        } else {
          builder.putHeader(key, headersJson.getString(key));
        }
      }
    }
    // Put last, so this header is set even when headersJson is null and no caller entry overrides
    // it.
    builder.putHeader("user-agent", userAgent);
  }

  private void sendRequest(Options options, ResponseCallback callback, MUSCallback progressCallback) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2128504943")) {
      ipChange.ipc$dispatch("2128504943", new Object[]{this, options, callback, progressCallback});
      return;
    }
    MUSRequest request = new MUSRequest();
    request.method = options.getMethod();
    request.url = options.getUrl();
    request.body = options.getBody();
    request.timeOutMs = options.getTimeout();
    // Tags the request as a Fetch resource with the instance id, or -1 when the module has no
    // instance.
    request.requestContext = new MUSRequest.RequestContext(NetworkResourceType.Fetch, getInstance() != null ? getInstance().getInstanceId() : -1);
    if (options.getHeaders() != null) {
      request.params.putAll(options.getHeaders());
    }
    IMUSHttpAdapter adapter = this.mAdapter;
    // Falls back to the manager's current adapter if none was available at construction. With no
    // adapter at all, the error is logged and neither callback is ever invoked.
    if (adapter == null) {
      adapter = MUSDKManager.getInstance().getHttpAdapter();
    }
    if (adapter != null) {
      adapter.sendRequest(request, new StreamHttpListener(callback, progressCallback));
    } else {
      MUSLog.e(TAG, "No HttpAdapter found,request failed.");
    }
  }
}
