/*
 * Turns every HTTP outcome into one JSON-shaped string and routes it to the abstract onSuccess or
 * onFailure. Responses on the captcha path are decoded as images and rewrapped as base64 in a
 * built body, while others are read as text. The result is posted to the inherited handler, which
 * picks cancellation, a non-200 failure or success. Success saves the WMUSS cookie before parsing.
 */
package com.valravel.ebai.login.net.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.valravel.ebai.login.controller.PassManager;
import com.valravel.ebai.login.model.BaseModel;
import com.valravel.ebai.login.net.NetworkInterface;
import com.baidu.lbs.xinlingshou.rn.pages.login.utils.JSONUtils;
import com.valravel.ebai.login.utils.PassUtils;
import com.valravel.ebai.net.callback.JsonCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.Response;

public abstract class BaseCallback extends JsonCallback {

    @Override
    public void onCallCancel(Call call) {
        // Cancellation and transport failure are reported as built JSON with errno -1, so
        // subclasses get them through analysisResult the same way as server errors.
        String response = buildResponse(-1, "网络请求被取消，请稍后再试");
        analysisResult(response);
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        String encodedPath = response.request().url().encodedPath();
        String reslut;
        // The match is a substring test on the encoded path, so any path containing the captcha
        // path constant takes the image branch.
        if (!TextUtils.isEmpty(encodedPath) && encodedPath.contains(NetworkInterface.PATH_GETCAPTCHA)) {
            InputStream inputStream = null;
            try {
                inputStream = response.body().byteStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                if (bitmap == null) {
                    reslut = buildResponse(-1, "图片验证码解析失败：-1002");
                } else {
                    String base64 = PassUtils.bitmap2String(bitmap);
                    // The base64 string is taken before recycling, because a recycled bitmap can
                    // no longer be read.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    reslut = buildResponse(0, "", base64);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reslut = buildResponse(-1, "图片验证码解析失败：-1003");
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                // The body is read before posting, so the posted Runnable only sees this string;
                // an IOException goes to the inherited onFailure(Call, IOException) and nothing is
                // posted.
                reslut = response.body().string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }
        }
        final String finalReslut = reslut;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 请求被取消
                if (call.isCanceled()) {
                    onCallCancel(call);
                } else if (response.code() != 200) {
                    onCallFailure(call, new IOException("Unexpected code from onResponse" + String.valueOf(response)));
                } else {
                    onCallSuccess(call, response, finalReslut);
                }
            }
        });
    }

    @Override
    public void onCallSuccess(Call call, Response response, String data) {
        String encodedPath = response.request().url().encodedPath();
        // 验证码请求不保存 cookie
        if (TextUtils.isEmpty(encodedPath) || !encodedPath.contains(NetworkInterface.PATH_GETCAPTCHA)) {
            saveCookies(response);
        }
        analysisResult(data);
    }

    @Override
    public void onCallFailure(Call call, IOException ex) {
        String response = buildResponse(-1, "网络请求失败，请稍后再试");
        analysisResult(response);
    }

    private String buildResponse(final int code, final String errMsg) {
        return buildResponse(code, errMsg, "");
    }

    /**
     * Keys are unquoted and values are quoted; for example, code 0 with an empty message and data
     * abc gives {errno:"0",errmsg:"",data:"abc"}.
     */
    private String buildResponse(final int code, final String errMsg, final String baseData) {
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("errno:\"").append(code).append("\",");
        result.append("errmsg:\"").append(errMsg).append("\",");
        result.append("data:\"").append(baseData).append("\"");
        result.append("}");
        return result.toString();
    }

    private void analysisResult(String jsonStr) {
        BaseModel model = BaseModel.fromJson(jsonStr);
        // A null model means the string could not be parsed: the raw string then becomes the error
        // message, and an empty string yields the fixed network-failure text as both message and
        // data.
        if (model != null && model.isSuccessful()) {
            String data = JSONUtils.extractValue(jsonStr, "data");
            onSuccess(data);
        } else if (model != null) {
            String data = JSONUtils.extractValue(jsonStr, "data");
            onFailure(model.getErrorNo(), model.getErrorMsg(), data);
        } else {
            onFailure(-1, TextUtils.isEmpty(jsonStr) ? "网络请求失败" : jsonStr, !TextUtils.isEmpty(jsonStr) ? JSONUtils.extractValue(jsonStr, "data") : "网络请求失败");
        }
    }

    private static void saveCookies(Response response) {
        if (response == null) {
            return;
        }
        List<Cookie> cookies = Cookie.parseAll(response.request().url(), response.headers());
        for (Cookie cookie : cookies) {
            // Only the WMUSS cookie is kept, and if several arrive, the last one in header order
            // wins.
            if ("WMUSS".equals(cookie.name())) {
                PassManager.getInstance().setWMUss(cookie.value());
            }
        }
    }

    public abstract void onFailure(final int code, final String errMsg, final String baseData);

    public abstract void onSuccess(final String data);
}
