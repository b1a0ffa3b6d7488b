/*
 * Turns OkHttp results into callbacks that run on the main thread. Both OkHttp entry points post
 * their work to a Handler on the main looper. The posted work checks for cancellation first, then
 * sorts the outcome into success, an invalid login, or failure for subclasses. The response body
 * is read to a string on the calling thread before the post, because an OkHttp body can be
 * consumed only once. Failures, cancels, invalid logins and non-zero errno results are reported to
 * EBLookSt as exceptions.
 */
package com.valravel.ebai.net.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.look.util.EBLookUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * json回调类，接口请求结果处理
 */
public abstract class JsonCallback extends BaseCallback {

    /**
     * Values of the "name" field in a 401 body that mark the session as no longer valid;
     * onResponse routes a matching 401 to onLoginInvalid instead of onCallFailure.
     */
    public static final String TOKEN_INVALID = "5010";
    public static final String LOGIN_INVALID = "5012";
    public static final String COOKIE_INVALID = "5009";

    public static final String LOGIN_KICKOFF = "6071";//用户被踢下线
    public static final String LOGIN_CHANGED_PASSWORD = "6072";//用户修改过密码


    /**
     * Bound to the main looper, so every subclass callback and every log call made from here runs
     * on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(final Call call, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancellation is checked inside the posted runnable, so a call cancelled before
                // the runnable runs is reported as a cancel rather than a failure.
                if (call.isCanceled()) {
                    onCallCancel(call);
                    logNetAll("onFailureCancel", call, null, null, null);
                } else {
                    onCallFailure(call, e);
                    logNetAll("onFailureFailure", call, null, null, e);
                }
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        final String responseString;
        try {
            // The body is read off the main thread; a read error goes through onFailure, so
            // subclasses see it as an ordinary failure.
            responseString = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        final int code = response.code();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancellation wins over the status code: even a 200 response is reported only
                // through onCallCancel once the call is cancelled.
                if (call.isCanceled()) {
                    onCallCancel(call);
                    logNetAll("onResponseCancel", call, response, responseString, null);

                } else if (code == 200) {
                    onCallSuccess(call, response, responseString);
                    logNetTLog(call, response, responseString);
                } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    //返回401的时候 查看是否属于登录缺失的错误情况
                    try {
                        // If the body is not JSON, has no "message", or its name matches none of
                        // the codes, control reaches the generic failure below; e.g. a 401 with
                        // {"name":"5010","message":"x"} calls onLoginInvalid(401, "5010", "x") and
                        // skips onCallFailure.
                        JSONObject jsonObject = new JSONObject(responseString);
                        String name = jsonObject.optString("name");
                        if (COOKIE_INVALID.equals(name) || TOKEN_INVALID.equals(name) || LOGIN_INVALID.equals(name) ||
                                LOGIN_KICKOFF.equals(name) || LOGIN_CHANGED_PASSWORD.equals(name)) {
                            String msg = jsonObject.getString("message");
                            onLoginInvalid(code, name, msg);
                            logNetAll("HTTP_UNAUTHORIZED_401", call, response, responseString, null);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onCallFailure(call, new IOException("Unexpected code from onResponse" + response));
                    logNetAll("onResponseFailure", call, response, responseString, null);
                } else {
                    onCallFailure(call, new IOException("Unexpected code from onResponse" + response));
                    logNetAll("onResponseFailure", call, response, responseString, null);
                }
            }
        });
    }


    /**
     * Does nothing by default; override it to handle the five login codes. It runs on the main
     * thread, and onCallFailure is not called in those cases.
     */
    public void onLoginInvalid(int code, String errno, String errmsg) {

    }

    public abstract void onCallSuccess(Call call, Response response, String responseStr);

    public abstract void onCallFailure(Call call, IOException e);

    public abstract void onCallCancel(Call call);

    /**
     * Handles a 200 body: errno 0 is logged as verbose "server_json" with the url, tag, request id
     * and full body, while a non-zero errno goes to logNetAll. A body that is not JSON or has no
     * integer errno logs nothing.
     */
    private void logNetTLog(Call call, Response response, String responseStr) {
        try {
            JSONObject jobj = new JSONObject(responseStr);
            int errno = jobj.getInt("errno");
            if (errno != 0) {
                logNetAll("onSuccessCodeNotZero", call, response, responseStr, null);
                return;
            }
            URL url = call.request().url().url();
            String tag = (String) call.request().tag().toString();
            String requestId = response.header("x-echo-requestid");
            Map<String, Object> content = new HashMap<>();
            content.put("url", url);
            content.put("tag", tag);
            content.put("requestId", requestId);
            content.put("responseStr", responseStr);
            EBLookSt.logNet("response", content, LogLevel.Verbose, "server_json", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logNetAll(String type, Call call, Response response, String responseStr, IOException e) {
        try {
            URL url = call.request().url().url();
            String tag = (String) call.request().tag().toString();
            Map<String, Object> content = new HashMap<>();
            content.put("type", type);
            content.put("query", url.getQuery());
            if (!TextUtils.isEmpty(responseStr)) {
                JSONObject jobj = new JSONObject(responseStr);
                int errno = jobj.getInt("errno");
                String errmsg = jobj.getString("errmsg");
                content.put("errno", errno);
                content.put("errmsg", errmsg);
            }
            if (e != null) {
                content.put("IOException", e.getMessage());
            }
            if (response != null) {
                String requestId = response.header("x-echo-requestid");
                content.put("requestId", requestId);
            }
            String description = url.getHost() + url.getPath();
            // The tag is passed as the uuid only when EBLookUtil.isUUID accepts it; otherwise null
            // is passed.
            String uuid = EBLookUtil.isUUID(tag) ? tag : null;
            EBLookSt.logException(description, content, "networkError", uuid);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
