/*
 * Turns three kinds of input into an MtopBusiness request and starts it: a MtopRequestConfig, a
 * JS-bridge parameter map or an IMTOPDataObject. The config and data-object paths build on the
 * Mtop instance named by instanceId and go through applyHeaders, which merges headers from the
 * optional provider and picks a ttid. The map path is built entirely by buildMtopBusiness from the
 * map's own keys and chooses its own instance. Each path wraps the caller's listener in
 * InternalMtopListener and uses the application context as the request context.
 */
package com.valravel.ebai.mtop;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.valravel.ebai.mtop.entity.MtopRequestConfig;
import com.valravel.ebai.mtop.header.IMtopHeaderProvider;
import com.valravel.ebai.mtop.listener.IMtopListener;
import com.valravel.ebai.mtop.listener.InternalMtopListener;
import com.valravel.ebai.util.AppUtils;
import com.taobao.tao.remotebusiness.MtopBusiness;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.MtopConvert;
import mtopsdk.mtop.util.ReflectUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class MtopServiceImpl implements IMtopService {

    /**
     * Name of the Mtop instance used by the config and data-object paths; the JS-bridge path
     * ignores it and reads 'instanceid' from the map instead.
     */
    private final String instanceId;
    /**
     * May be null, in which case applyHeaders passes an empty header map and takes the ttid only
     * from the app resource.
     */
    private final IMtopHeaderProvider headerProvider;

    public MtopServiceImpl(String instanceId, IMtopHeaderProvider headerProvider) {
        this.instanceId = instanceId;
        this.headerProvider = headerProvider;
    }

    /**
     * Resolved through Mtop.instance on every call rather than held in a field, using the
     * application context.
     */
    public Mtop getMtopInstance() {
        return Mtop.instance(instanceId, AppUtils.getApplicationContext());
    }

    @Override
    public void sendRequest(MtopRequestConfig requestConfig, IMtopListener listener) {
        // The config's encode flag feeds setNeedEcode; params, when present, are serialized into
        // the request data string, while a null map leaves data unset.
        MtopRequest mtopRequest = new MtopRequest();
        mtopRequest.setApiName(requestConfig.getApiName());
        mtopRequest.setVersion(requestConfig.getApiVersion());
        mtopRequest.setNeedEcode(requestConfig.isNeedEncode());
        if (requestConfig.getParams() != null) {
            mtopRequest.setData(ReflectUtil.convertMapToDataStr(requestConfig.getParams()));
        }
        // isPost is a case-insensitive 'post' check, so a null or any other method string yields
        // GET.
        MtopBusiness builder = MtopBusiness.build(getMtopInstance(), mtopRequest)
                .reqMethod(requestConfig.isPost() ? MethodEnum.POST : MethodEnum.GET);
        applyHeaders(builder);
        // Per-request headers from the config reach the builder after the provider headers set by
        // applyHeaders.
        if (requestConfig.getHeaders() != null) {
            builder.headers(requestConfig.getHeaders());
        }
        builder.reqContext(AppUtils.getApplicationContext())
                .registerListener(new InternalMtopListener(listener))
                .startRequest();
    }

    /**
     * Copies the provider's headers into a fresh map so the ttid removal below never touches the
     * provider's own map; the provider gets builder.request, so its headers can depend on the API
     * being called.
     */
    private void applyHeaders(MtopBusiness builder) {
        // 获取最新的Header数据
        Map<String, String> headers = new HashMap<>();
        if (headerProvider != null) {
            Map<String, String> mtopHeaders = headerProvider.getHeaders(builder.request);
            if (mtopHeaders != null && !mtopHeaders.isEmpty()) {
                headers.putAll(mtopHeaders);
            }
        }
        String ttid;
        // A 'ttid' entry from the provider wins over the app resource and is taken out so it goes
        // through builder.ttid rather than as a plain header; for example {ttid: a, x: b} gives
        // ttid a and headers {x: b}.
        if (headers.containsKey("ttid")) {
            ttid = headers.remove("ttid");
        } else {
            ttid = getTtid();
        }
        // If both sources give a null or empty ttid, the builder's ttid is left untouched.
        if (!TextUtils.isEmpty(ttid)) {
            builder.ttid(ttid);
        }
        builder.headers(headers);
    }

    @Override
    public void sendRequest(HashMap<String, Object> jsParamMap, IMtopListener listener) {
        MtopBusiness builder = buildMtopBusiness(jsParamMap);
        // A null builder means no builder could be made from the map; the error is reported
        // straight to the caller's listener as ANDROID_SYS_PARSE_JSPARAM_ERROR, with no network
        // call.
        if (builder == null) {
            new InternalMtopListener(listener).onSystemError(0, new MtopResponse("ANDROID_SYS_PARSE_JSPARAM_ERROR",
                    "MTOP JSBridge 参数解析错误"), null);
            return;
        }
        builder.reqContext(AppUtils.getApplicationContext())
                .registerListener(new InternalMtopListener(listener))
                .startRequest();
    }

    @Override
    public void sendRequest(IMTOPDataObject inputObject, IMtopListener listener) {
       // No reqMethod is set on this path, so the builder's default method applies, and headers
       // come only from applyHeaders.
       MtopRequest mtopRequest = MtopConvert.inputDoToMtopRequest(inputObject);
        MtopBusiness builder = MtopBusiness.build(getMtopInstance(), mtopRequest)
                .registerListener(new InternalMtopListener(listener))
                .reqContext(AppUtils.getApplicationContext());
        applyHeaders(builder);
       // applyHeaders has already run, so the provider headers and ttid are on the builder when
       // the request starts.
       builder.startRequest();
    }

    /**
     * Looks up a string resource named 'ttid' in the app's own package by name at runtime;
     * getIdentifier returns 0 when there is no such resource, which gives null, as does a missing
     * application context.
     */
    public static String getTtid() {
        Context ctx = AppUtils.getApplicationContext();
        if (ctx != null) {
            Resources resources = ctx.getResources();
            int id = resources.getIdentifier("ttid", "string", ctx.getPackageName());
            if (id <= 0) {
                return null;
            } else {
                return ctx.getString(id);
            }
        }
        return null;
    }

    /**
     * Reads a JS-bridge style map (api, v, data or param, method, ext_headers, ext_querys, ttid
     * and more) into a configured MtopBusiness. Only 'api' is required, since getString throws
     * when it is absent. Any exception is logged, and the builder is returned as far as it got:
     * null if it had not been created yet.
     */
    public static MtopBusiness buildMtopBusiness(Map<String, Object> jsParamMap) {
        MtopBusiness builder = null;
        try {
            JSONObject jsonObject = new JSONObject(jsParamMap);

            String ttid;

            String apiName = jsonObject.getString("api");
            // The version defaults to '*' when 'v' is missing.
            String apiVersion = jsonObject.optString("v", "*");

            Map<String, String> dataParams = null;
            String dataParam = "{}";

            // 'param' is used only when 'data' is absent or is not a JSON object; with neither,
            // data stays '{}' and dataParams stays null.
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                data = jsonObject.optJSONObject("param");
            }

            if (data != null) {
                dataParams = new HashMap<>();
                Iterator<String> iterator = data.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = data.get(key);
                    dataParams.put(key, value.toString());

                    // Scalars are rewritten as strings inside the data JSON, so {id:5, tags:[1]}
                    // becomes {id:"5", tags:[1]}; dataParams gets the string form of every value,
                    // nested JSON text included.
                    if (!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
                        data.put(key, value.toString());
                    }
                }
                dataParam = data.toString();
            }

            // The 'needLogin' flag is what drives setNeedEcode here; sessionOption only decides
            // whether the login UI is shown, below.
            boolean isNeedEncode = jsonObject.optBoolean("needLogin", false);
            String mtopSessionOption = jsonObject.optString("sessionOption", "AutoLoginAndManualLogin");

            MtopRequest mtopRequest = new MtopRequest();
            mtopRequest.setApiName(apiName);
            mtopRequest.setVersion(apiVersion);
            mtopRequest.setNeedEcode(isNeedEncode);
            mtopRequest.setData(dataParam);
            mtopRequest.dataParams = dataParams;

            String instanceId = jsonObject.optString("instanceid", "");

            // An empty or missing 'instanceid' builds on the default Mtop instance; a named
            // instance that Mtop.getInstance cannot find is logged and no builder is made.
            if (TextUtils.isEmpty(instanceId)) {
                //use default Mtop instance
                builder = MtopBusiness.build(mtopRequest);
            } else {
                //use specific Mtop instance
                Mtop instance = Mtop.getInstance(instanceId);
                if (instance == null) {
                    TBSdkLog.e("TS.MtopScheduleManager", "【buildMtopBusiness】mtop instance is null: " + instanceId);
                } else {
                    builder = MtopBusiness.build(instance, mtopRequest);
                }
            }

            // Only 'AutoLoginOnly', in any case, hides the login UI; the default
            // 'AutoLoginAndManualLogin' and any other value show it.
            boolean isShowLoginUI = !"AutoLoginOnly".equalsIgnoreCase(mtopSessionOption);
            builder.showLoginUI(isShowLoginUI);

            // method name is compared case-insensitively
            String apiMethod = jsonObject.optString("method", "GET");
            if (MethodEnum.POST.getMethod().equalsIgnoreCase(apiMethod)) {
                builder.reqMethod(MethodEnum.POST);
            }

            String requestHost = jsonObject.optString("mpHost", "");
            if (StringUtils.isNotBlank(requestHost)) {
                builder.setCustomDomain(requestHost);
            }

            // Any positive secType turns on useWua; zero, a negative value or a missing key leaves
            // it off.
            int authType = jsonObject.optInt("secType", 0);
            if (authType > 0) {
                builder.useWua();
            }

            String dataType = jsonObject.optString("dataType", "");
            // Only the exact lowercase 'json' and 'originaljson' are accepted, upper-cased with
            // Locale.US so the enum name does not depend on the device locale (for example the
            // Turkish dotted i).
            if (!StringUtils.isBlank(dataType) && ("json".equals(dataType) || "originaljson".equals(dataType))) {
                builder.setJsonType(JsonTypeEnum.valueOf(dataType.toUpperCase(Locale.US)));
            }

            Map<String, String> customHeaders = null;

            JSONObject ext_headers = jsonObject.optJSONObject("ext_headers");
            if (ext_headers != null) {
                customHeaders = new HashMap<>();
                Iterator<String> iterator = ext_headers.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = ext_headers.getString(key);
                    // Entries with an empty key or an empty value are dropped.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        customHeaders.put(key, value);
                    }
                }
            }

            // builder.headers always gets a map, empty if there were no ext_headers or x-ua.
            if (customHeaders == null) {
                customHeaders = new HashMap<>();
            }

            String xua = jsonObject.optString("x-ua");
            if (!StringUtils.isBlank(xua)) {
                if (customHeaders == null) {
                    customHeaders = new HashMap<>();
                }
                // x-ua is URL-encoded as UTF-8 and, because it is put last, replaces any 'x-ua'
                // given in ext_headers.
                customHeaders.put("x-ua", URLEncoder.encode(xua, "utf-8"));
            }


            builder.headers(customHeaders);

            JSONObject ext_querys = jsonObject.optJSONObject("ext_querys");
            if (ext_querys != null) {
                Iterator<String> iterator = ext_querys.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = ext_querys.getString(key);
                    // Query extras are added to the builder one by one, skipping empty keys or
                    // values.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        builder.addHttpQueryParameter(key, value);
                    }
                }
            }

            // Unlike applyHeaders, there is no resource fallback here: a blank 'ttid' leaves the
            // builder's ttid unset.
            ttid = jsonObject.optString("ttid");
            if (!StringUtils.isBlank(ttid)) {
                builder.ttid(ttid);
            }

            String pageUrl = jsonObject.optString("pageUrl");
            if (!StringUtils.isBlank(pageUrl)) {
                builder.setPageUrl(pageUrl);
            }

            builder.setReqSource(1);

        } catch (Exception e) {
            TBSdkLog.e("TS.MtopScheduleManager", "parse mtop jsParamMap error, jsParamMap=" + jsParamMap, e);
        }

        return builder;
    }

}
