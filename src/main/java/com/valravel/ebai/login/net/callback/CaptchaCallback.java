/*
 * Decodes a captcha image reply into a Bitmap for onCaptchaSuccess, sends error code 3002 to
 * onCaptchaExpire and sends other failures to onFail.
 */
package com.valravel.ebai.login.net.callback;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valravel.ebai.login.behavior.CaptchaExpireAware;
import com.valravel.ebai.login.utils.PassUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CaptchaCallback extends BaseLoginCallback<String> implements CaptchaExpireAware {

    @Override
    public void onFailure(final int code, final String errMsg, final String baseData) {
        if (code == 3002) {
            onCaptchaExpire(errMsg);
        } else {
            onFail(code, errMsg);
        }
    }

    /**
     * Overriding the String onSuccess skips the Gson model step. The data must be a JSON object
     * whose captcha field holds a comma-separated string, and its second part is decoded as base64
     * image data.
     */
    @Override
    public void onSuccess(final String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                throw new RuntimeException("图片验证码解析失败：-1004");
            }
            JsonObject jsonObject = (JsonObject) new Gson().fromJson(json, JsonElement.class);
            String imgBase64 = jsonObject.get("captcha").getAsString();
            String[] ss = imgBase64.split(",");
            final String img = ss[1];
            final Bitmap bitmap = PassUtils.string2Bitmap(img);
            if (bitmap == null) {
                throw new RuntimeException("图片验证码解析失败：-1005");
            }
            onCaptchaSuccess(bitmap);
        } catch (Exception e) {
            // The exceptions thrown above have no cause, so their -1004 or -1005 message reaches
            // onFail as written, while wrapped exceptions get the generic text.
            onFail(-1, e.getCause() == null ? e.getMessage() : "图片验证码解析失败");
        }
    }

    public void onCaptchaSuccess(final Bitmap resource) {

    }

    public void onFail(final int code, final String errMsg) {

    }

    @Override
    public void onCaptchaExpire(final String errMsg) {

    }
}
