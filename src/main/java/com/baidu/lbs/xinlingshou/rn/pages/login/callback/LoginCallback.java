/*
 * Turns OkHttp responses for login requests into onSuccess or onFailure calls with the error code,
 * message and data field taken from the JSON result. The body is read on the callback thread, then
 * the cancel, status and success checks run inside a Runnable posted to the inherited mHandler.
 * Cancellations and transport failures become locally built error strings and go through the same
 * dispatchResult path as server replies. Successful responses also store the WMUSS cookie in
 * PassManager before dispatch.
 */
package com.baidu.lbs.xinlingshou.rn.pages.login.callback;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.baidu.lbs.xinlingshou.rn.pages.login.model.LoginBaseModel;
import com.baidu.lbs.xinlingshou.rn.pages.login.utils.JSONUtils;
import com.valravel.ebai.net.callback.JsonCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * Subclasses implement the two four-argument callbacks; cancellation, status failure and success
 * each reach one of them through dispatchResult.
 */
public abstract class LoginCallback extends JsonCallback {

    @Override
    public void onCallCancel(Call call) {
        // A cancellation is reported with code -1 and no response, so subclasses get a null
        // Response here.
        dispatchResult(buildErrorMessage(-1, "网络请求被取消 请稍后再试"), null);
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {

        //读取响应体
        final String reslut;
        // The body is read once, before posting, so the Runnable only needs the captured string; a
        // read error goes to the inherited onFailure(Call, IOException) and nothing is posted.
        try {
            reslut = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        //切换到Handler线程分发结果
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // Cancellation is checked after the hop, since the call may be cancelled while the
                // Runnable waits in the queue.
                if (call.isCanceled()) {
                    onCallCancel(call);
                } else {
                    // Only 200 counts as success; any other status, such as 201 or 204, goes to
                    // onCallFailure even though its body was already read.
                    if (response.code() != 200) {
                        onCallFailure(call, new IOException("Unexpected code from onResponse" + response));
                    } else {
                        onCallSuccess(call, response, reslut);
                    }
                }
            }
        });
    }


    @Override
    public void onCallSuccess(Call call, Response response, String result) {
        // Cookies are saved before dispatch so the WMUSS value is already stored when onSuccess or
        // onFailure runs, as a 200 reply whose model is not successful still ends in onFailure.
        saveCookies(response);
        dispatchResult(result, response);
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        // The IOException is not passed on; subclasses only see code -1 and a fixed message.
        dispatchResult(buildErrorMessage(-1, "网络请求失败 请稍后再试"), null);
    }

    public abstract void onSuccess(String errorMsg, String errorInfo, String data, Response response);

    public abstract void onFailure(String errorMsg, String errorInfo, String data, Response response);

    private String buildErrorMessage(int code, String message) {
        return buildErrorJson(code, message, "");
    }

    /**
     * For code -1 this produces {errorCode:"-1",errorMessage:"<message>",data:""}, which
     * dispatchResult then parses like a server reply.
     */
    private String buildErrorJson(int errorCode, String errorMessage, String data) {
        StringBuilder jsonBuild = new StringBuilder();
        jsonBuild.append("{")
                .append("errorCode:\"")
                .append(errorCode)
                .append("\",")
                .append("errorMessage:\"")
                .append(errorMessage)
                .append("\",")
                .append("data:\"")
                .append(data)
                .append("\"")
                .append("}");
        return jsonBuild.toString();
    }

    //--------------------------util start------------------------

    /**
     * 根据result进行错误值分发
     *
     * @param result json网络请求返回结果
     */
    private void dispatchResult(String result, Response response) {
        // Three cases: a parsed model that reports success, a parsed model that does not, and no
        // model at all.
        LoginBaseModel model = LoginBaseModel.fromJson(result);
        if (model != null && model.isSuccessful()) {
            onSuccess(model.getErrorCode(), model.getErrorMessage(), JSONUtils.extractValue(result, "data"), response);
        } else if (model != null) {
            onFailure(model.getErrorCode(), model.getErrorMessage(), JSONUtils.extractValue(result, "data"), response);
        } else {
            // With no model the code is "-1"; the message is the raw result, or a fixed text when
            // the result is empty, and data is extracted from the result or set to that same fixed
            // text.
            onFailure("-1",
                    !TextUtils.isEmpty(result) ? result : "网络请求失败",
                    !TextUtils.isEmpty(result) ? JSONUtils.extractValue(result, "data") : "网络请求失败",
                    response);
        }
    }

    /**
     * 保存服务器返回的cookie
     */
    private static void saveCookies(Response response) {
        if (response == null) {
            return;
        }

        HttpUrl httpUrl = response.request().url();
        // Parses every Set-Cookie header against the request URL; if several WMUSS cookies appear,
        // each is passed to setWMUss in header order.
        List<Cookie> cookies = Cookie.parseAll(httpUrl, response.headers());
        for (Cookie cookie : cookies) {
            if ("WMUSS".equals(cookie.name())) {
                PassManager.getInstance().setWMUss(cookie.value());
            }
        }
    }
    //--------------------------util end------------------------
}
