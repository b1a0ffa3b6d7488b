/*
 * Turns URLs raised by the web page into native handling, and sends native results back to the
 * page through sendMessage. dispatchWebViewUrl matches each URL against the bridge scheme joined
 * to one of three suffixes. Websdk URLs are split into action, params and callback before they
 * reach a subclass hook, while plugin and native URLs go to their own hooks whole. A page opened
 * for a result keeps its callback id in mCallbackOnResult until executeOnResult reports back and
 * clears it. netRequest builds an OkHttp request from the page's JSON, sends it, and answers the
 * callback with a status and, on success, the encoded response.
 */
package com.baidu.lbs.services.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;

import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.waimai.woodylibrary.net.NetworkUtil;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

/**
 * Subclasses supply the three receive hooks; this class only routes URLs, runs requests and
 * reports results.
 */
public abstract class BaseProWebView extends BaseComWebView {

    public static final String NATIVE_SCHEME = "://native";
    public static final String PLUGIN_SCHEME = "://plugin";
    public static final String WEBSDK_SCHEME = "://websdk";

    /**
     * When PatchProxy.isSupport accepts a method's number against this field, that method hands
     * its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once the bridge reports ready; nothing in this class resets it.
     */
    private boolean isWebviewReady = false;
    /**
     * Holds a single callback id waiting for a page result. A second changePageForResult before
     * executeOnResult overwrites the first, and executeOnResult empties it after each report.
     */
    private String mCallbackOnResult = "";

    private static final String WEB_SDK_ACTION = "action";
    private static final String WEB_SDK_PARAMS = "params";
    private static final String WEB_SDK_CALLBACK = "callback";

    public BaseProWebView(Context context) {
        this(context, null);
    }

    public BaseProWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseProWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void dispatchConsoleMessage(ConsoleMessage consoleMessage) {
        if (PatchProxy.isSupport(new Object[] { consoleMessage }, this, changeQuickRedirect, false, 5566, new Class[] { ConsoleMessage.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { consoleMessage }, this, changeQuickRedirect, false, 5566, new Class[] { ConsoleMessage.class }, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(consoleMessage.message())) {
            return;
        }
    }

    @Override
    public void dispatchWebViewUrl(String url) {
        if (PatchProxy.isSupport(new Object[] { url }, this, changeQuickRedirect, false, 5567, new Class[] { String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { url }, this, changeQuickRedirect, false, 5567, new Class[] { String.class }, Void.TYPE);
            return;
        }
        // A URL matching none of the three prefixes is dropped without any reply to the page.
        String scheme = mBridgeManager.getBridgeSettings().getBridgeScheme();
        if (url.startsWith(scheme + WEBSDK_SCHEME)) {
            handleWebSDKAction(url);
        } else if (url.startsWith(scheme + PLUGIN_SCHEME)) {
            receivePluginEvent(url);
        } else if (url.startsWith(scheme + NATIVE_SCHEME)) {
            receiveNativeEvent(url);
        }
    }

    @Override
    public void dispatchBridgeReadyEvent() {
        isWebviewReady = true;
    }

    public boolean isWebviewReady() {
        return isWebviewReady;
    }

    public void handleWebSDKAction(String url) {
        if (PatchProxy.isSupport(new Object[] { url }, this, changeQuickRedirect, false, 5568, new Class[] { String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { url }, this, changeQuickRedirect, false, 5568, new Class[] { String.class }, Void.TYPE);
            return;
        }
        Uri uri = Uri.parse(url);
        final String action = uri.getQueryParameter(WEB_SDK_ACTION);
        final String params = uri.getQueryParameter(WEB_SDK_PARAMS);
        final String callback = uri.getQueryParameter(WEB_SDK_CALLBACK);
        JSONObject paramObj = null;
        // If params cannot be parsed, the exception is printed and the hook still runs with a null
        // params object.
        try {
            paramObj = new JSONObject(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        receiveWebviewAction(action, paramObj, callback);
    }

    /**
     * Opens the page named by params.openUrl with setResult=1 added, and remembers serviceId so
     * executeOnResult can answer it. A null params leaves the stored id untouched.
     */
    public void changePageForResult(Context context, JSONObject params, String serviceId) {
        if (PatchProxy.isSupport(new Object[] { context, params, serviceId }, this, changeQuickRedirect, false, 5569, new Class[] { Context.class, JSONObject.class, String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { context, params, serviceId }, this, changeQuickRedirect, false, 5569, new Class[] { Context.class, JSONObject.class,
                    String.class }, Void.TYPE);
            return;
        }
        if (params == null) {
            return;
        }
        // Stored before the URL is parsed, so an openUrl that fails to parse still leaves this id
        // waiting.
        mCallbackOnResult = serviceId;
        String openUrl = WebViewUtils.getValue(params, "openUrl");
        try {
            Uri uri = Uri.parse(openUrl);
            uri = uri.buildUpon().appendQueryParameter("setResult", "1").build();
            String url = uri.toString();
            dispatchWebViewUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always reports status 1. With no intent, no extras or no result string, the page gets an
     * empty object; otherwise it gets the result string parsed as JSON. If that string is not
     * valid JSON, nothing is sent, yet the stored id is still cleared.
     */
    public void executeOnResult(Intent data) {
        if (PatchProxy.isSupport(new Object[] { data }, this, changeQuickRedirect, false, 5570, new Class[] { Intent.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { data }, this, changeQuickRedirect, false, 5570, new Class[] { Intent.class }, Void.TYPE);
            return;
        }
        try {
            if (data == null || data.getExtras() == null) {
                sendMessage(mCallbackOnResult, 1, new JSONObject());
            } else {
                // This key matches the extra written by setPageResult and setPageResultNoClose.
                String result = data.getExtras().getString("result");
                if (result != null) {
                    sendMessage(mCallbackOnResult, 1, new JSONObject(result));
                } else {
                    sendMessage(mCallbackOnResult, 1, new JSONObject());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCallbackOnResult = "";
    }

    /**
     * Only an Activity context can return a result; any other context does nothing. With null data
     * the intent carries no result extra, which executeOnResult reads as an empty object.
     */
    public void setPageResult(Context context, JSONObject data) {
        if (PatchProxy.isSupport(new Object[] { context, data }, this, changeQuickRedirect, false, 5571, new Class[] { Context.class, JSONObject.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { context, data }, this, changeQuickRedirect, false, 5571, new Class[] { Context.class, JSONObject.class }, Void.TYPE);
            return;
        }
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtra("result", data.toString());
        }
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
        ((Activity) context).finish();
    }

    /**
     * Same as setPageResult but leaves the activity open. A later call replaces the result set
     * here, since an Activity keeps only its last setResult.
     */
    public void setPageResultNoClose(Context context, JSONObject data) {
        if (PatchProxy.isSupport(new Object[] { context, data }, this, changeQuickRedirect, false, 5572, new Class[] { Context.class, JSONObject.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { context, data }, this, changeQuickRedirect, false, 5572, new Class[] { Context.class, JSONObject.class }, Void.TYPE);
            return;
        }
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtra("result", data.toString());
        }
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Reads url, type, contentType, rawData and a header object from params. A null params returns
     * null.
     */
    public Request.Builder getNetRequestBuilder(JSONObject params) {
        if (PatchProxy.isSupport(new Object[] { params }, this, changeQuickRedirect, false, 5573, new Class[] { JSONObject.class }, Request.Builder.class)) {
            return (Request.Builder) PatchProxy.accessDispatch(new Object[] { params }, this, changeQuickRedirect, false, 5573, new Class[] { JSONObject.class }, Request.Builder.class);
        }
        if (params == null) {
            return null;
        }
        Request.Builder mBuilder = null;
        try {
            String url = WebViewUtils.getValue(params, "url");
            String type = WebViewUtils.getValue(params, "type");
            String contentType = WebViewUtils.getValue(params, "contentType");
            String rawData = WebViewUtils.getValue(params, "rawData");
            JSONObject reqHead = params.optJSONObject("header");
            List<Header> headers = getHeaderData(reqHead);
            // Any type other than GET or POST (compared case-insensitively) keeps OkHttp's default
            // method, GET, since no other method is set below.
            if ("GET".equalsIgnoreCase(type)) {
                mBuilder = new Request.Builder().get().url(url);
            } else {
                mBuilder = new Request.Builder().url(url);
            }

            // Custom headers are added first. addHeader appends rather than replaces, so a
            // Content-Type in the header object and a contentType field both end up on the
            // request.
            if (null != headers && headers.size() > 0) {
                for (Header header : headers) {
                    mBuilder.addHeader(header.getName(), header.getValue());
                }
            }

            if ("POST".equalsIgnoreCase(type)) {
                if (!TextUtils.isEmpty(contentType)) {
                    mBuilder.addHeader("Content-Type", contentType);
                }
                // A non-empty body uses contentType as its media type or, when that is empty,
                // text/plain with UTF-8. An empty body still makes the request a POST.
                if (!TextUtils.isEmpty(rawData)) {
                    mBuilder.post(RequestBody.create(MediaType.parse(TextUtils.isEmpty(contentType) ? "text/plain; charset=utf-8" : contentType), rawData));
                } else {
                    mBuilder.post(RequestBody.create(MediaType.parse("charset=utf-8"), ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure the builder is returned as far as it got
        return mBuilder;
    }

    /**
     * Copies each key of the JSON object that has a non-empty value into a header list. A null
     * object gives null and an object with nothing usable gives an empty list; the caller skips
     * both.
     */
    private List<Header> getHeaderData(JSONObject reqHead) {
        if (PatchProxy.isSupport(new Object[] { reqHead }, this, changeQuickRedirect, false, 5574, new Class[] { JSONObject.class }, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[] { reqHead }, this, changeQuickRedirect, false, 5574, new Class[] { JSONObject.class }, List.class);
        }
        if (null == reqHead) {
            return null;
        }
        List<Header> head = new ArrayList<Header>();
        String value = "";
        Iterator<?> iterator = reqHead.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next().toString();
            if (!TextUtils.isEmpty(key)) {
                // Numbers and booleans become their string form through optString, so {"X-Count":
                // 3} yields the header X-Count: 3.
                value = reqHead.optString(key);
            }
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                Header headerCustom = new BasicHeader(key, value);
                head.add(headerCustom);
            }
        }
        return head;
    }

    /**
     * The callback gets status 1 on success, 0 on a transport failure and 2 when offline. A
     * cancelled call sends nothing, and any exception while building or sending is printed with no
     * reply.
     */
    public void netRequest(JSONObject params, final String callback) {
        if (PatchProxy.isSupport(new Object[] { params, callback }, this, changeQuickRedirect, false, 5575, new Class[] { JSONObject.class, String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { params, callback }, this, changeQuickRedirect, false, 5575, new Class[] { JSONObject.class, String.class }, Void.TYPE);
            return;
        }
        try {
            if (!NetworkUtil.isNetworkConnected(DuApp.getAppContext())) {
                onNoNetworkRequest(callback);
            } else {
                NetInterface.sendWebviewRequset(getNetRequestBuilder(params), new JsonCallback() {
                    public void onCallSuccess(Call call, Response response, String rawJsonData) {
                        if (PatchProxy.isSupport(new Object[] { call, response, rawJsonData }, this, changeQuickRedirect, false, 5564,
                                new Class[] { Call.class, Response.class, String.class }, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[] { call, response, rawJsonData }, this, changeQuickRedirect, false, 5564, new Class[] { Call.class, Response.class,
                                    String.class }, Void.TYPE);
                        } else {
                            // The callback id is captured from the enclosing call, so each request
                            // answers the callback it was started with.
                            onRequestSucess(callback, response, rawJsonData);
                        }
                    }

                    public void onCallFailure(Call call, IOException e) {
                        if (PatchProxy.isSupport(new Object[] { call, e }, this, changeQuickRedirect, false, 5565, new Class[] { Call.class, IOException.class },
                                Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[] { call, e }, this, changeQuickRedirect, false, 5565, new Class[] { Call.class, IOException.class }, Void.TYPE);
                        } else {
                            onRequestFail(callback);
                        }
                    }

                    public void onCallCancel(Call call) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onNoNetworkRequest(String callback) {
        if (PatchProxy.isSupport(new Object[] { callback }, this, changeQuickRedirect, false, 5576, new Class[] { String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { callback }, this, changeQuickRedirect, false, 5576, new Class[] { String.class }, Void.TYPE);
        } else {
            sendMessage(callback, 2, null);
        }
    }

    /**
     * The HTTP status code travels inside the payload, so the page receives status 1 even for
     * codes such as 404 whenever this success path is taken.
     */
    public void onRequestSucess(String callback, Response resp, String rawJsonData) {
        if (PatchProxy.isSupport(new Object[] { callback, resp, rawJsonData }, this, changeQuickRedirect, false, 5577, new Class[] { String.class, Response.class, String.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { callback, resp, rawJsonData }, this, changeQuickRedirect, false, 5577, new Class[] { String.class, Response.class, String.class },
                    Void.TYPE);
        } else {
            JSONObject response = getResponseObject(rawJsonData, resp.code(), resp.headers());
            sendMessage(callback, 1, response);
        }
    }

    public void onRequestFail(String callback) {
        if (PatchProxy.isSupport(new Object[] { callback }, this, changeQuickRedirect, false, 5578, new Class[] { String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { callback }, this, changeQuickRedirect, false, 5578, new Class[] { String.class }, Void.TYPE);
        } else {
            sendMessage(callback, 0, null);
        }
    }

    /**
     * Builds the object the page receives. The body is URL-encoded with plus signs turned into
     * %20, so JavaScript's decodeURIComponent restores spaces: "a b" becomes "a+b" and then
     * "a%20b". The status code is stored as a number.
     */
    private JSONObject getResponseObject(String result, int statusCode, Headers headers) {
        if (PatchProxy.isSupport(new Object[] { result, new Integer(statusCode), headers }, this, changeQuickRedirect, false, 5579, new Class[] { String.class, int.class,
                Headers.class }, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[] { result, new Integer(statusCode), headers }, this, changeQuickRedirect, false, 5579, new Class[] { String.class,
                    int.class, Headers.class }, JSONObject.class);
        }
        JSONObject responseObj = new JSONObject();
        try {
            responseObj.put("responseBody", URLEncoder.encode(result, "UTF-8").replace("+", "%20"));
            responseObj.put("statusCode", statusCode);
            if (headers != null || headers.size() > 0) {
                JSONObject reqHead = new JSONObject();
                String strValue = "";
                // headers.get returns the last value for a repeated name, so only one value per
                // name reaches the page, and empty names or values are left out. The header object
                // is URL-encoded once more as a string, without the plus replacement.
                for (String name : headers.names()) {
                    strValue = headers.get(name);
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(strValue)) {
                        reqHead.put(name, strValue);
                    }
                }
                responseObj.put("responseHeaders", URLEncoder.encode(reqHead.toString(), "UTF-8"));
            }
        } catch (Exception e) {}
        return responseObj;
    }

    /**
     * Receives the parsed web SDK call; params may be null, and callback is the page's id for
     * replies through sendMessage.
     */
    public abstract void receiveWebviewAction(String action, JSONObject params, String callback);

    /**
     * Gets the whole plugin URL as the page raised it, with no query parsing done here.
     */
    public abstract void receivePluginEvent(String url);

    /**
     * Gets the whole native URL, including any setResult=1 added by changePageForResult.
     */
    public abstract void receiveNativeEvent(String url);

}
