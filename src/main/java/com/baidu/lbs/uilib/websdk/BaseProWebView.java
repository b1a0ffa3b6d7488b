/*
 * Routes URL strings coming from a web page through a bridge. dispatchWebViewUrl matches each
 * string against the "tel:" prefix or against the bridge scheme from mBridgeManager joined with a
 * fixed suffix, then hands it to the dialer, to the query-string action parser, or to the abstract
 * plugin and native hooks. Parsed actions can close the hosting Activity, show a toast or the
 * loading view, set an Activity result, or open a page. When a page is opened, its callback is
 * kept in mCallbackOnResult until executeOnResult reports back. The class also turns a JSON
 * request description into an OkHttp Request.Builder and sends results to the page through
 * mBridgeManager.sendMessage with status 0, 1 or 2.
 */
package com.baidu.lbs.uilib.websdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

/**
 * Subclasses supply the handlers for the native and plugin prefixes; every other recognised prefix
 * is handled in this class.
 */
public abstract class BaseProWebView extends BaseComWebView {

    public static final String NATIVE_SCHEME = "://native";
    public static final String WEBSDK_SCHEME = "://websdk";
    public static final String PLUGIN_SCHEME = "://plugin";
    public static final String QATOOL_SCHEME = "://qatool";
    public static final String TEL_SCHEME = "tel:";

    /**
     * These values are passed as the status argument of mBridgeManager.sendMessage, so the page
     * can tell a failure with no payload from a success with a payload or a missing network.
     */
    public static final int JS_MESSAGE_FAIL = 0;      //回调前端的状态码：失败(无返回值)
    public static final int JS_MESSAGE_SUCESS = 1;    //回调前端的状态码：成功(有返回值)
    public static final int JS_NO_NETWORK = 2;        //回调前端的状态码:网络不可用

    private static final String WEB_SDK_ACTION = "action";    //webSDK返回的数据格式:action
    private static final String WEB_SDK_PARAMS = "params";    //webSDK返回的数据格式:params
    private static final String WEB_SDK_CALLBACK = "callback";   //webSDK返回的数据格式:callback

    private static final String ACTION_SHOW_LOADING = "loading";   //显示loading
    private static final String ACTION_SHOW_TOAST = "toast";   //显示toast
    private static final String ACTION_CHANGE_PAGE_FOR_RESULT = "changePageForResult";   //打开新页面等待返回结果
    private static final String ACTION_CLOSE = "close";   //关闭页面
    private static final String ACTION_BACK = "back";    //返回
    private static final String ACTION_PAGEFOR_RESULT = "setPageForResult";   //页面返回结果

    /**
     * Holds only one pending callback: a second changePageForResult before a result arrives
     * overwrites it, and executeOnResult resets it to empty.
     */
    private String mCallbackOnResult = "";    //跳转页面时等待返回的callback
    /**
     * Set once the bridge reports ready and never cleared in this class.
     */
    private boolean isWebviewReady = false;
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
    public void dispatchConsoleMessage(ConsoleMessage message){
        if (TextUtils.isEmpty(message.message())) {
            return;
        }

    }

    @Override
    public void dispatchWebViewUrl(String data){
        String scheme = mBridgeManager.getBridgeSettings().getBridgeScheme();
        if (data.startsWith(scheme + WEBSDK_SCHEME)) {
            handleWebSDKAction(data);
        } else if (data.startsWith(TEL_SCHEME)) {
            handleTelAction(mContext, data);
        } else if (data.startsWith(scheme + QATOOL_SCHEME)) {
            handleWebSDKAction(data);
        } else if (data.startsWith(scheme + PLUGIN_SCHEME)) {
            receivePluginEvent(data);
        } else if (data.startsWith(scheme + NATIVE_SCHEME)) {
            receiveNativeEvent(data);
        }
    }

    @Override
    public void dispatchBridgeReadyEvent(){
        isWebviewReady = true;
    }

    public boolean isWebviewReady(){
        return isWebviewReady;
    }
    /**
     * 处理打电话请求
     *
     * @param data
     */
    public void handleTelAction(Context context, String data) {
        // substring(4) drops the four characters of "tel:", so "tel:12345" yields "12345"; nothing
        // happens unless the number passes isGlobalPhoneNumber and some activity resolves the dial
        // intent, and FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context.
        String Num = data.substring(4);
        if (PhoneNumberUtils.isGlobalPhoneNumber(Num)) {
            Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(TEL_SCHEME + Num));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(WebViewUtils.isIntentAvailable(context, intent)){
                context.startActivity(intent);
            }
        }
    }

    /**
     * 处理webSDK发起action方案
     *
     * @param urlData
     */
    public void handleWebSDKAction(String urlData) {
        // Expects action, params and callback as query parameters; if params is missing or not a
        // JSON object, the exception is printed and the handlers receive null params.
        Uri uri = Uri.parse(urlData);
        String action = uri.getQueryParameter(WEB_SDK_ACTION);
        String params = uri.getQueryParameter(WEB_SDK_PARAMS);
        String callback = uri.getQueryParameter(WEB_SDK_CALLBACK);
        JSONObject actionParams = null;
        try {
            actionParams = new JSONObject(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        receiveWebviewAction(action, actionParams, callback);
    }



    /**
     * An unknown action is ignored, and "close" and "back" both finish the Activity.
     */
    public void receiveWebviewAction(String action, JSONObject params, String callback){
        if(TextUtils.isEmpty(action)){
            return;
        }
        if(TextUtils.equals(action, ACTION_CLOSE)){
            close(mContext);
        }else if(TextUtils.equals(action, ACTION_BACK)){
            close(mContext);
        }else if(TextUtils.equals(action, ACTION_CHANGE_PAGE_FOR_RESULT)){
            changePageForResult(mContext, params, callback);
        }else if(TextUtils.equals(action, ACTION_PAGEFOR_RESULT)){
            setPageResult(mContext, params);
        }else if(TextUtils.equals(action, ACTION_SHOW_LOADING)){
            showLoading(params);
        }else if(TextUtils.equals(action, ACTION_SHOW_TOAST)){
            showToastView(mContext, params);
        }
    }

    public void close(Context context){
        // The instanceof test is also false for null, so a non-Activity context makes this a
        // no-op.
        if(context != null && context instanceof Activity){
            Activity activity=(Activity)context;
            activity.finish();
        }
    }

    /**
     * 页面弹出Toast，显示多长时间
     * @param context
     * @param paramJsons
     */
    public void showToastView(Context context, JSONObject paramJsons){
        try {
            String text = WebViewUtils.getValue(paramJsons, "text");
            String duration = WebViewUtils.getValue(paramJsons, "duration");
            // Empty or whitespace-only text shows nothing; any duration other than "short",
            // including a missing one, gives a long toast.
            if(text != null && text.trim().length() > 0){
                if(TextUtils.equals(duration, "short")){
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 处理webview提供的是否显示loading方法
     */
    public void showLoading(JSONObject json) {
        try {
            // Only the value "1" shows the loading view; any other value, including a missing key
            // or null json (getValue then returns ""), hides it.
            String show = WebViewUtils.getValue(json, "show");
            if (TextUtils.equals(show, "1")) {
                showLoadingView();
            } else {
                hideLoadingView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提供H5打开新页面并等待返回
     * @param context
     * @param paramJsons
     * @param callback
     */
    public void changePageForResult(Context context, JSONObject paramJsons, String callback){
        if(paramJsons!=null) {
            mCallbackOnResult = callback;
            String url = WebViewUtils.getValue(paramJsons, "openUrl");
            Uri uri = Uri.parse(url);
            try {
                Uri newUri = uri.buildUpon().appendQueryParameter(WebViewUtils.CHANGE_PAGE_FOR_RESULT, WebViewUtils.START_ACTIVITY_FOR_RESULT_CODE).build();
                dispatchWebViewUrl(newUri.toString());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * 另一个页面返回
     * @param data
     */
    public void executeOnResult(Intent data){
        // The other page's "result" extra is parsed as JSON; with no intent, no extras or no
        // result, an empty object is sent; a malformed result throws before sending, but the
        // stored callback is still cleared afterwards.
        try {
            JSONObject json = new JSONObject();
            if (data != null && data.getExtras() != null) {
                String result = data.getExtras().getString("result");
                if(result != null) {
                    json = new JSONObject(result);
                }
            }
            mBridgeManager.sendMessage(mCallbackOnResult, JS_MESSAGE_SUCESS, json);
        }catch (Exception e){
            e.printStackTrace();
        }
        mCallbackOnResult = "";
    }

    /**
     * 页面退出并返回结果
     * @param paramJson
     */
    public void setPageResult(Context context, JSONObject paramJson){
        if(context != null && context instanceof Activity){
            // Pairs with executeOnResult, which reads this JSON string back from the "result"
            // extra; RESULT_OK is set even when paramJson is null and no extra is added.
            Intent intent = new Intent();
            if(paramJson != null){
                intent.putExtra("result", paramJson.toString());
            }
            ((Activity)context).setResult(Activity.RESULT_OK, intent);
            ((Activity)context).finish();
        }
    }


    /**
     * A GET type calls get(); any other type keeps OkHttp's default GET unless it is POST with
     * non-empty rawData. An empty or invalid url makes url() throw before builder is assigned, so
     * null is returned.
     */
    public Request.Builder getNetRequestBuilder(JSONObject jsonObject){
        Request.Builder builder = null;
        if (jsonObject == null) {
            return null;
        }
        try {
            String url = WebViewUtils.getValue(jsonObject, "url");
            String type = WebViewUtils.getValue(jsonObject, "type");
            String contentType = WebViewUtils.getValue(jsonObject, "contentType");
            String rawData = WebViewUtils.getValue(jsonObject, "rawData");
            JSONObject headerObject = jsonObject.optJSONObject("header");
            List<org.apache.http.Header> headerData = getHeaderData(headerObject);
            if ("GET".equalsIgnoreCase(type)) {
            builder = new Request.Builder()
                    .get()
                    .url(url);
            } else {
                builder = new Request.Builder()
                    .url(url);
            }
            if(headerData != null && headerData.size() > 0){
                for (org.apache.http.Header header: headerData) {
                    builder.addHeader(header.getName(), header.getValue());
                }
            }
            if ("POST".equalsIgnoreCase(type)) {
                if(!TextUtils.isEmpty(contentType)) {
                    // The same contentType is sent as a header and used as the body media type,
                    // with "text/plain; charset=utf-8" used when it is empty.
                    builder.addHeader("Content-Type", contentType);
                }
                if(!TextUtils.isEmpty(rawData)) {
                    builder.post(RequestBody.create(MediaType.parse(TextUtils.isEmpty(contentType) ? "text/plain; charset=utf-8" : contentType), rawData));
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return builder;
    }


    /**
     * Keys or values that are empty are skipped, and non-string values are converted to strings by
     * optString.
     */
    private List<org.apache.http.Header> getHeaderData(JSONObject headerObject) {
        if (headerObject == null) {
            return null;
        }
        List<org.apache.http.Header> headerData = new ArrayList<org.apache.http.Header>();
        Iterator keyList = headerObject.keys();
        String key;
        String value = "";
        while (keyList.hasNext()) {
            key = keyList.next().toString();
            if (!TextUtils.isEmpty(key)) {
                value = headerObject.optString(key);
            }
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                headerData.add(new BasicHeader(key, value));
            }
        }
        return headerData;
    }

    public void onNoNetworkRequest(String callbackId){
        mBridgeManager.sendMessage(callbackId,JS_NO_NETWORK, null);
    }

    public void onRequestSucess(String callbackId, Response response, String responseString){
        // response must not be null, since its code and headers are read here.
        mBridgeManager.sendMessage(callbackId, JS_MESSAGE_SUCESS, getResponseObject(responseString, response.code(), response.headers()));
    }

    public void onRequestFail(String callbackId){
        mBridgeManager.sendMessage(callbackId, JS_MESSAGE_FAIL, null);
    }

    /**
     * Spaces in the body become "%20" instead of "+", so "a b" is sent as "a%20b". For a repeated
     * header name, Headers.get keeps only the last value. A null body makes encode throw, the
     * exception is swallowed and an empty object is returned.
     */
    private JSONObject getResponseObject(String responseBody, int statusCode, Headers headers){
        JSONObject returnJson = new JSONObject();
        try {
            returnJson.put("responseBody", URLEncoder.encode(responseBody, "UTF-8").replace("+", "%20"));
            returnJson.put("statusCode", statusCode);
            if(headers == null || headers.size() <= 0){
                return returnJson;
            }
            JSONObject headerJson = new JSONObject();
            for (String name : headers.names()) {
                String value = headers.get(name);
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)){
                    headerJson.put(name, value);
                }
            }
            // The header JSON is URL-encoded without the "+" replacement, so spaces in it arrive
            // as "+".
            returnJson.put("responseHeaders", URLEncoder.encode(headerJson.toString(), "UTF-8"));
        }catch (Exception e){

        }
        return returnJson;
    }

    /**
     * Both hooks receive the whole URL string that matched the native or plugin prefix.
     */
    public abstract void receiveNativeEvent(String data);
    public abstract void receivePluginEvent(String data);
}
