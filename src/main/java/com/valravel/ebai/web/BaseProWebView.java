/*
 * Routes bridge URLs from the page by prefix: the configured bridge scheme followed by ://websdk,
 * ://plugin or ://native, where websdk URLs are parsed into an action name, JSON params and a
 * callback name for receiveWebviewAction. It records bridge readiness, opens pages for a result by
 * re-dispatching their URL with setResult=1, and later returns the activity result to the saved
 * callback. It also turns page request parameters into an OkHttp Request.Builder and packages
 * responses, failures and no-network cases into callback messages. mCallbackOnResult links
 * changePageForResult to executeOnResult, so only one pending result callback is tracked at a
 * time.
 */
package com.valravel.ebai.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public abstract class BaseProWebView extends BaseComWebView {

    private transient static IpChange $ipChange;

    public static final String PLUGIN_SCHEME = "://plugin";
    public static final String NATIVE_SCHEME = "://native";
    public static final String WEBSDK_SCHEME = "://websdk";

    /**
     * Query parameter names read by handleWebSDKAction.
     */
    private static final String WEB_SDK_ACTION = "action";
    private static final String WEB_SDK_PARAMS = "params";
    private static final String WEB_SDK_CALLBACK = "callback";

    private boolean isWebviewReady = false;
    /**
     * Callback name saved by changePageForResult, then consumed and reset to empty by
     * executeOnResult; a second changePageForResult before the result arrives overwrites the
     * first.
     */
    private String mCallbackOnResult = "";


    public BaseProWebView(Context context) {
        this(context, null);
    }

    public BaseProWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseProWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void dispatchConsoleMessage(ConsoleMessage msg) {
        if (AndroidInstantRuntime.support($ipChange, "1901402189")) {
            $ipChange.ipc$dispatch("1901402189", new Object[]{this, msg});
            return;
        }
        if (TextUtils.isEmpty(msg.message())) {

        }
    }

    /**
     * Tests the prefixes in the order websdk, plugin, native, and ignores a URL matching none; url
     * must be non-null for startsWith.
     */
    @Override
    protected void dispatchWebViewUrl(String url) {
        if (AndroidInstantRuntime.support($ipChange, "1818681019")) {
            $ipChange.ipc$dispatch("1818681019", new Object[]{this, url});
            return;
        }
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
    protected void dispatchBridgeReadyEvent() {
        if (AndroidInstantRuntime.support($ipChange, "-904986393")) {
            $ipChange.ipc$dispatch("-904986393", new Object[]{this});
            return;
        }
        // Set when the bridge signals ready and never reset afterwards.
        isWebviewReady = true;
    }

    public boolean isWebviewReady() {
        if (AndroidInstantRuntime.support($ipChange, "331417073")) {
            return (Boolean) $ipChange.ipc$dispatch("331417073", new Object[]{this});
        }
        return isWebviewReady;
    }

    /**
     * Missing query parameters come back null; a missing or malformed params value leaves params
     * null after the parse error is printed, and receiveWebviewAction is still called. For example
     * ?action=foo&params=%7B%22a%22%3A1%7D&callback=cb yields action foo, params {"a":1} and
     * callback cb, since getQueryParameter decodes values.
     */
    protected void handleWebSDKAction(String url) {
        if (AndroidInstantRuntime.support($ipChange, "193616263")) {
            $ipChange.ipc$dispatch("193616263", new Object[]{this, url});
            return;
        }
        Uri uri = Uri.parse(url);

        String actionName = uri.getQueryParameter(WEB_SDK_ACTION);
        String paramsValue = uri.getQueryParameter(WEB_SDK_PARAMS);
        String callback = uri.getQueryParameter(WEB_SDK_CALLBACK);

        JSONObject params = null;
        try {
            params = new JSONObject(paramsValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        receiveWebviewAction(actionName, params, callback);
    }

    public void changePageForResult(Context context, JSONObject params, String callback) {
        if (AndroidInstantRuntime.support($ipChange, "-1517751358")) {
            $ipChange.ipc$dispatch("-1517751358", new Object[]{this, context, params, callback});
            return;
        }
        if (params == null) {
            return;
        }

        mCallbackOnResult = callback;
        String url = WebViewUtils.getValue(params, "openUrl");

        try {
            Uri oldUri = Uri.parse(url);

            Uri newUri = oldUri.buildUpon().appendQueryParameter("setResult", "1").build();

            dispatchWebViewUrl(newUri.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the result as a JSON string under the extra key result, as setPageResult writes it; a
     * missing intent, extras or key still answers success with an empty object. If the string is
     * not valid JSON the error is printed and no message is sent, but the saved callback is
     * cleared in every case.
     */
    public void executeOnResult(Intent data) {
        if (AndroidInstantRuntime.support($ipChange, "175787829")) {
            $ipChange.ipc$dispatch("175787829", new Object[]{this, data});
            return;
        }
        try {
            if (data != null && data.getExtras() != null) {
                String dataStr = data.getExtras().getString("result");
                if (dataStr != null) {
                    JSONObject result = new JSONObject(dataStr);
                    sendMessage(mCallbackOnResult, BaseComWebView.JS_MESSAGE_SUCESS, result);
                } else {
                    sendMessage(mCallbackOnResult, BaseComWebView.JS_MESSAGE_SUCESS, new JSONObject());
                }
            } else {
                sendMessage(mCallbackOnResult, BaseComWebView.JS_MESSAGE_SUCESS, new JSONObject());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCallbackOnResult = "";
    }

    /**
     * Acts only when context is an Activity: stores params as a JSON string under result, sets
     * RESULT_OK and finishes; with null params the intent has no result extra, which
     * executeOnResult turns into an empty object.
     */
    public void setPageResult(Context context, JSONObject params) {
        if (AndroidInstantRuntime.support($ipChange, "934639345")) {
            $ipChange.ipc$dispatch("934639345", new Object[]{this, context, params});
            return;
        }
        if (context != null && context instanceof Activity) {
            Intent resultIntent = new Intent();
            if (params != null) {
                resultIntent.putExtra("result", params.toString());
            }
            Activity activity = (Activity) context;
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
    }

    /**
     * Same result intent as setPageResult but leaves the activity open, so the result is delivered
     * whenever it finishes later.
     */
    public void setPageResultNoClose(Context context, JSONObject params) {
        if (AndroidInstantRuntime.support($ipChange, "-911763986")) {
            $ipChange.ipc$dispatch("-911763986", new Object[]{this, context, params});
            return;
        }
        if (context != null && context instanceof Activity) {
            Intent resultIntent = new Intent();
            if (params != null) {
                resultIntent.putExtra("result", params.toString());
            }
            Activity activity = (Activity) context;
            activity.setResult(Activity.RESULT_OK, resultIntent);
        }
    }


    /**
     * Receive the full URL for the ://plugin and ://native prefixes; parsing it is left to the
     * subclass.
     */
    protected abstract void receivePluginEvent(String url);

    protected abstract void receiveNativeEvent(String url);

    protected abstract void receiveWebviewAction(String action, JSONObject data, String callback);

    //--------------接受H5 发送的HTTP请求-----------------

    protected Request.Builder getNetRequestBuilder(JSONObject params) {
        if (AndroidInstantRuntime.support($ipChange, "1222818107")) {
            return (Request.Builder) $ipChange.ipc$dispatch("1222818107", new Object[]{this, params});
        }
        // Also returns null when the url() call throws, for instance for a missing or invalid url,
        // because the builder is only assigned after the chain completes; an exception after that
        // returns the partly built builder.
        if (params == null) {
            return null;
        }
        Request.Builder requestBuilder = null;
        try {
            String url = WebViewUtils.getValue(params, "url");
            String method = WebViewUtils.getValue(params, "type");
            String contentType = WebViewUtils.getValue(params, "contentType");
            String rawData = WebViewUtils.getValue(params, "rawData");
            List<Header> headerList = getHeaderData(params.optJSONObject("header"));

            // Only GET and POST set a method explicitly; any other type keeps OkHttp's default
            // method, which is GET.
            if ("GET".equalsIgnoreCase(method)) {
                requestBuilder = new Request.Builder()
                        .get()
                        .url(url);
            } else {
                requestBuilder = new Request.Builder()
                        .url(url);
            }
            // Page headers are added before Content-Type, and addHeader appends rather than
            // replaces, so a page header with the same name stays alongside it.
            if (headerList != null && headerList.size() > 0) {
                for (Header header : headerList) {
                    requestBuilder.addHeader(header.getName(), header.getValue());
                }
            }
            if ("POST".equalsIgnoreCase(method)) {
                if (!TextUtils.isEmpty(contentType)) {
                    requestBuilder.addHeader("Content-Type", contentType);
                }
                if (!TextUtils.isEmpty(rawData)) {
                    // The media type is contentType, or plain UTF-8 text when none is given; for
                    // example contentType application/json with rawData {"a":1} posts that JSON
                    // string.
                    RequestBody requestBody = RequestBody.create(MediaType.parse(TextUtils.isEmpty(contentType) ? "text/plain; charset=utf-8" : contentType), rawData);
                    requestBuilder.post(requestBody);
                } else {
                    requestBuilder.post(RequestBody.create(MediaType.parse("charset=utf-8"), ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBuilder;
    }

    /**
     * Returns null for a null header object, else the non-empty name and value pairs; entries with
     * an empty key or value are skipped, and a non-string value is kept in its string form through
     * optString.
     */
    private List<Header> getHeaderData(JSONObject header) {
        if (AndroidInstantRuntime.support($ipChange, "253807461")) {
            return (List<Header>) $ipChange.ipc$dispatch("253807461", new Object[]{this, header});
        }
        List<Header> result = null;
        if (header != null) {
            result = new ArrayList<>();
            Iterator<?> it = header.keys();
            String key;
            String value = "";
            while (it.hasNext()) {
                key = it.next().toString();
                if (!TextUtils.isEmpty(key)) {
                    value = header.optString(key);
                }
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    result.add(new BasicHeader(key, value));
                }
            }
        }
        return result;
    }

    /**
     * Each request outcome answers the callback: no network sends code 2 with null data,
     * onRequestFail sends 0 with null data, and onRequestSucess sends 1 with the packaged
     * response.
     */
    protected void onNoNetworkRequest(String callback) {
        if (AndroidInstantRuntime.support($ipChange, "-538439318")) {
            $ipChange.ipc$dispatch("-538439318", new Object[]{this, callback});
            return;
        }
        sendMessage(callback, JS_NO_NETWORK, null);
    }

    protected void onRequestSucess(String callback, Response response, String responseBody) {
        if (AndroidInstantRuntime.support($ipChange, "2132005143")) {
            $ipChange.ipc$dispatch("2132005143", new Object[]{this, callback, response, responseBody});
            return;
        }
        sendMessage(callback, BaseComWebView.JS_MESSAGE_SUCESS, getResponseObject(responseBody, response.code(), response.headers()));
    }

    protected void onRequestFail(String callback) {
        if (AndroidInstantRuntime.support($ipChange, "356445925")) {
            $ipChange.ipc$dispatch("356445925", new Object[]{this, callback});
            return;
        }
        sendMessage(callback, BaseComWebView.JS_MESSAGE_FAIL, null);
    }

    /**
     * Packs body, status code and headers into one object; any exception is swallowed and the keys
     * set so far are returned.
     */
    private JSONObject getResponseObject(String responseBody, int responseCode, Headers responseHeaders) {
        if (AndroidInstantRuntime.support($ipChange, "1873607139")) {
            return (JSONObject) $ipChange.ipc$dispatch("1873607139", new Object[]{this, responseBody, responseCode, responseHeaders});
        }
        JSONObject result = new JSONObject();
        try {
            // URLEncoder turns spaces into plus signs, so they are rewritten to %20 for
            // decodeURIComponent on the page; for example "a b+c" becomes a%20b%2Bc.
            String encodeResponseBody = URLEncoder.encode(responseBody, "UTF-8").replace("+", "%20");
            result.put("responseBody", encodeResponseBody);
            result.put("statusCode", responseCode);

            if (responseHeaders != null || responseHeaders.size() > 0) {
                JSONObject headers = new JSONObject();
                // For a repeated header name only the last value is kept, since Headers.get
                // returns the last one.
                for (String key : responseHeaders.names()) {
                    String value = responseHeaders.get(key);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        headers.put(key, value);
                    }
                }
                // The header object is sent as a URL-encoded JSON string, so the page must decode
                // and then parse it.
                String responseHeadersStr = URLEncoder.encode(headers.toString(), "UTF-8");
                result.put("responseHeaders", responseHeadersStr);
            }
        } catch (Exception e) {
        }
        return result;
    }
}
