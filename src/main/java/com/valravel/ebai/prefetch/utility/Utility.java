/*
 * Static helpers for the prefetch layer: they turn a JS-style parameter object into a normalized
 * mtop request map, parse page URLs into flat query maps, and reduce a request to an MD5 key so
 * that equal requests land on the same prefetch entry. buildMtopRequestMap fills the "v",
 * "method", "param", "ext_headers" and "mtopIgnore" entries that the map-based getPrefetchKey
 * later reads, so that key is built from normalized values rather than raw input. The config-based
 * getPrefetchKey follows the same key layout for an MtopRequestConfig, skipping the x-prefetch
 * header instead of an ignore set. Logging goes through e, d and sls, and d does nothing.
 */
package com.valravel.ebai.prefetch.utility;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.valravel.ebai.monitor.answers.tracker.Trackers;
import com.valravel.ebai.mtop.entity.MtopRequestConfig;
import com.valravel.ebai.prefetch.executor.PrefetchContext;
import com.valravel.ebai.prefetch.expression.Expression;
import com.valravel.ebai.util.MD5Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;

import org.json.JSONArray;

public class Utility {

    public static final String HEADER_X_PREFETCH = "x-prefetch";

    /**
     * Components are joined with no separator before hashing, so ("ab","c") and ("a","bc") give
     * the same fingerprint; a null component is appended as the text "null".
     */
    public static String fingerprint(String... components) {
        StringBuilder sb = new StringBuilder();
        for (String str : components)
            sb.append(str);
        return MD5Utils.getMD5String(sb.toString());
    }

    /**
     * Only String values are kept; any other type, null included since null is not an instanceof
     * String, is dropped with an error log. Null or empty input returns an empty map, never null.
     */
    public static Map<String, String> transformMap(Map<String, Object> objectMap) {
        Map<String, String> stringMap = new HashMap<>();
        if (objectMap != null && !objectMap.isEmpty()) {
            for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String) {
                    stringMap.put(key, (String) value);
                } else {
                    e("mapFromObject, [%s] get non-string type value !!!!!!", key);
                }
            }
        }
        return stringMap;
    }

    /**
     * Every raw key is copied first, then the normalized keys overwrite their raw versions.
     * Defaults are v "*", sessionOption "AutoLoginAndManualLogin", instanceid "", method GET and
     * timeout 20000. Empty input gives an empty map, and any exception is logged and returns
     * whatever was filled so far.
     */
    public static HashMap<String, Object> buildMtopRequestMap(PrefetchContext context, JSONObject jsParamMap) {
        HashMap<String, Object> requestMap = new HashMap<>();
        try {
            if (!jsParamMap.isEmpty()) {
                for (String key : jsParamMap.keySet()) {
                    requestMap.put(key, jsParamMap.get(key));
                }

                // work hard to unpack param
                requestMap.put("v", jsParamMap.getString("v") == null ? "*" : jsParamMap.getString("v"));

                Map<String, String> paramVal;
                // "param" takes priority; "data" is read only when "param" is absent.
                JSONObject rawParam = jsParamMap.getJSONObject("param");
                if (rawParam == null) {
                    rawParam = jsParamMap.getJSONObject("data");    // take 'data' as param
                }

                if (rawParam != null) {
                    paramVal = new HashMap<>();
                    // Null values are skipped and every other value is stored as its toString
                    // form. rawParam itself is also rewritten with string values, except for
                    // org.json arrays and objects.
                    for (String key : rawParam.keySet()) {
                        Object value = rawParam.get(key);
                        if (value == null) {
                            continue;
                        }
                        paramVal.put(key, value.toString());
                        if (!(value instanceof JSONArray) && !(value instanceof org.json.JSONObject)) {
                            rawParam.put(key, value.toString());
                        }
                    }
                } else {
                    paramVal = null;
                }

                // Expressions are evaluated only when a context is given. With neither "param" nor
                // "data", paramVal is null at this point and reaches this step as null.
                if (context != null) {
                    paramVal = Expression.computeExpression(paramVal, context);
                }
                requestMap.put("param", paramVal);

                requestMap.put("sessionOption", jsParamMap.getString("sessionOption") == null ? "AutoLoginAndManualLogin" : jsParamMap.getString("sessionOption"));
                requestMap.put("instanceid", jsParamMap.getString("instanceid") == null ? "" : jsParamMap.getString("instanceid"));

                // An explicit "method" key wins even over "post"; otherwise a nonzero "post"
                // selects POST. For example {"post":1} gives POST, and {"method":"PUT","post":1}
                // gives PUT.
                String method = "GET";
                if (jsParamMap.containsKey("method")) {
                    method = jsParamMap.getString("method");
                } else if (jsParamMap.getIntValue("post") != 0) {
                    method = "POST";
                }

                requestMap.put("method", method);
                // needLogin falls back to a nonzero "ecode", and secType falls back to "isSec".
                requestMap.put("needLogin", jsParamMap.containsKey("needLogin") ? jsParamMap.getBoolean("needLogin") : jsParamMap.getIntValue("ecode") != 0);
                requestMap.put("secType", jsParamMap.containsKey("secType") ? jsParamMap.getIntValue("secType") : jsParamMap.getIntValue("isSec"));
                requestMap.put("type", jsParamMap.getString("type") == null ? "" : jsParamMap.getString("type"));

                // Header entries with an empty key or value are dropped, and headerVal is made
                // non-null before expression evaluation.
                JSONObject header = jsParamMap.getJSONObject("ext_headers");
                Map<String, String> headerVal = null;
                if (header != null) {
                    headerVal = new HashMap<>();
                    for (String key : header.keySet()) {
                        String value = header.getString(key);
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            headerVal.put(key, value);
                        }
                    }
                }

                if (headerVal == null) {
                    headerVal = new HashMap<>();
                }

                if (context != null) {
                    headerVal = Expression.computeExpression(headerVal, context);
                }

                // x-ua is URL-encoded as UTF-8 and added after expression evaluation, so
                // Expression never processes it. The null check below covers computeExpression
                // returning null.
                String xua = jsParamMap.getString("x-ua");

                if (!StringUtils.isBlank(xua)) {
                    if (headerVal == null) {
                        headerVal = new HashMap<>();
                    }
                    headerVal.put("x-ua", URLEncoder.encode(xua, "utf-8"));
                }
                requestMap.put("ext_headers", headerVal);

                // mtopIgnore is always stored as a Set, empty when absent. getPrefetchKey checks
                // instanceof Set before using it to skip header names.
                Set<String> mtopIgnore = new HashSet<>();
                if (jsParamMap.containsKey("mtopIgnore")) {
                    com.alibaba.fastjson.JSONArray v = jsParamMap.getJSONArray("mtopIgnore");
                    if (v != null) {
                        for (int i = 0; i < v.size(); ++i) {
                            mtopIgnore.add(v.getString(i));
                        }
                    }
                }
                requestMap.put("mtopIgnore", mtopIgnore);

                // "timeout" wins over "timer". A missing or negative value becomes 20000, and
                // anything above 60000 is clamped: timer 90000 gives 60000, timeout -5 gives
                // 20000, and 0 stays 0.
                Integer timeout;
                if (jsParamMap.containsKey("timeout")) {
                    timeout = jsParamMap.getInteger("timeout");
                } else {
                    timeout = jsParamMap.getInteger("timer");
                }
                if (timeout == null || timeout < 0) {
                    timeout = 20000;
                } else if (timeout > 60000) {
                    timeout = 60000;
                }
                requestMap.put("timeout", timeout);
            }
        } catch (Exception e) {
            TBSdkLog.e("Mtop", "parse mtop jsParamMap error, jsParamMap=" + jsParamMap.toJSONString(), e);
        }
        return requestMap;
    }

    /**
     * Splits the raw URL by hand and never decodes values. A URL without "?" is stored whole under
     * pageName. "a=b=c" is cut at the first "=", giving a -> "b=c". "a=" splits to ["a"] because
     * trailing empty strings are removed, so it is dropped, as is any pair with no "=".
     */
    public static HashMap<String, String> getQueryParameters(String url) {
        HashMap<String, String> parameters = new HashMap<>();
        if (url != null) {
            int pos = url.indexOf("?");
            if (pos == -1) {
                parameters.put("pageName", url);
            } else {
                String query = url.substring(pos + 1);

                d("getQueryParameters %s", query);

                if (query != null) {
                    String[] pairs = query.split("&");
                    for (int i = 0; i < pairs.length; i++) {
                        if (pairs[i] != null) {
                            String[] keyValue = pairs[i].split("=");
                            if (keyValue.length == 2) {
                                if (keyValue[0] != null && keyValue[1] != null) {
                                    parameters.put(keyValue[0], keyValue[1]);
                                }
                            } else if (keyValue.length > 2) {
                                String pair = pairs[i];
                                int delimPos = pair.indexOf("=");
                                if (delimPos > 0) {
                                    parameters.put(pair.substring(0, delimPos), pair.substring(delimPos + 1, pair.length()));
                                }
                            }
                        }
                    }
                }
            }
        }

        // args is URL-decoded once, parsed by Gson as a flat string map, and merged over existing
        // keys, so it can overwrite other query values; the "args" entry itself stays. Decode or
        // parse failures only print a stack trace.
        if (parameters.containsKey("args")) {
            String args = parameters.get("args");
            try {
                String tmpArgs = URLDecoder.decode(args, "utf-8");

                Map<String, String> jsParamMap = new Gson().fromJson(tmpArgs,
                        new TypeToken<Map<String, String>>() {
                        }.getType());

                if (jsParamMap != null) {
                    parameters.putAll(jsParamMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return parameters;
    }

    /**
     * Uri decodes the values. The args entry is not kept itself: only its JSON entries are merged,
     * and later query keys can overwrite them or be overwritten. A null url throws inside the try,
     * so the result is an empty map.
     */
    public static Map<String, String> getQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        try {
            if(!url.contains("?")){
                params.put("pageName", url);
            }else{
                Uri uri = Uri.parse(url);
                Set<String> names = uri.getQueryParameterNames();
                for (String key : names){
                    String value = uri.getQueryParameter(key);
                    if("args".equals(key)) {
                        try{
                            Map<String, String> jsParamMap = new Gson().fromJson(value,
                                    new TypeToken<Map<String, String>>() {
                                    }.getType());
                            if (jsParamMap != null) {
                                params.putAll(jsParamMap);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }else{
                        params.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * The key text is the lowercased api, v and method joined by "/", then the param values in
     * sorted key order, then the ext_headers values in sorted key order minus mtopIgnore names.
     * Only values are appended, so {a:"1"} and {b:"1"} produce the same key. For example, api
     * "Mtop.A", v "1.0", GET and param {b:"2",a:"1"} hash "mtop.a/1.0/GET/12". A missing api
     * becomes "null".
     */
    public static String getPrefetchKey(HashMap<String, Object> jsParamMap) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(jsParamMap.get("api")).toLowerCase()).append("/").append(jsParamMap.get("v")).append("/").append(jsParamMap.get("method")).append("/");

        Set<String> mtopIgnore = null;
        if (jsParamMap.containsKey("mtopIgnore") && jsParamMap.get("mtopIgnore") instanceof Set) {
            mtopIgnore = (Set<String>) jsParamMap.get("mtopIgnore");
        }


        if (jsParamMap.containsKey("param")) {
            Map<String, String> params = (Map<String, String>) jsParamMap.get("param");
            if (params != null) {
                TreeSet<String> keys = new TreeSet<>(params.keySet());
                for (String key : keys) {
                    sb.append(params.get(key));
                }
            }
        }

        if (jsParamMap.containsKey("ext_headers")) {
            Map<String, String> params = (Map<String, String>) jsParamMap.get("ext_headers");
            if (params != null) {
                TreeSet<String> keys = new TreeSet<>(params.keySet());
                for (String key : keys) {
                    if (mtopIgnore != null && mtopIgnore.contains(key)) {
                        continue;
                    }

                    sb.append(params.get(key));
                }
            }
        }

        String fingerprint = MD5Utils.getMD5String(sb.toString());

        d("keygen: [%s->%s] ", sb.toString(), fingerprint);

        return fingerprint;
    }

    /**
     * Same layout as the map-based key, but read from the config. The x-prefetch header is skipped
     * so its presence does not change the key; params and headers may be null or empty.
     */
    public static String getPrefetchKey(MtopRequestConfig config) {
        StringBuilder sb = new StringBuilder();
        sb.append(config.getApiName().toLowerCase()).append("/").append(config.getApiVersion()).append("/").append(config.getMethod()).append("/");

        if (config.getParams() != null && !config.getParams().isEmpty()) {
            TreeSet<String> keys = new TreeSet<>(config.getParams().keySet());
            for (String key : keys) {
                sb.append(config.getParams().get(key));
            }
        }

        if (config.getHeaders() != null && !config.getHeaders().isEmpty()) {
            TreeSet<String> keys = new TreeSet<>(config.getHeaders().keySet());
            for (String key : keys) {
                if (HEADER_X_PREFETCH.equals(key)) {
                    continue;
                }
                sb.append(config.getHeaders().get(key));
            }
        }

        String fingerprint = MD5Utils.getMD5String(sb.toString());

        d("keygen: [%s->%s] ", sb.toString(), fingerprint);

        return fingerprint;
    }

    /**
     * Unhashed api/version/method prefix with no trailing slash, ignoring params and headers.
     */
    public static String getSimpleKey(MtopRequestConfig config) {
        return config.getApiName().toLowerCase() + "/" + config.getApiVersion() + "/" + config.getMethod();
    }

    /**
     * Formats the message and reports it as a count event under "sls_prefetch_log"; formatting or
     * tracker failures are only printed.
     */
    public static void sls(String format, Object... args) {
        try {
            String msg = String.format(format, args);
            Trackers.countBuilder("sls_prefetch_log").extra("message", msg).log();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike sls, a format error from String.format is not caught and reaches the caller.
     */
    public static void e(String format, Object... args) {
        Log.e("Prefetch", String.format(format, args));
    }

    /**
     * Callers still build their arguments, such as sb.toString() in getPrefetchKey, before this
     * empty call.
     */
    public static void d(String format, Object... args) {
        // debug logging is disabled
    }


    /**
     * Produces pretty-printed JSON without transient or static fields. Null input returns null
     * rather than the text "null".
     */
    public static String toJsonString(Object object){
        if(object!=null){
            Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC).setPrettyPrinting().create();
            return gson.toJson(object);
        }
        return null;
    }
}
