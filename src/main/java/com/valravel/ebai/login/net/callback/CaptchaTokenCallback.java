/*
 * Passes the token from a captcha-token reply to onGetToken; failures, and a null model or empty
 * token reported as code -1, go to onFail.
 */
package com.valravel.ebai.login.net.callback;

import android.text.TextUtils;

import com.valravel.ebai.login.model.CaptchaTokenModel;

public class CaptchaTokenCallback extends BaseLoginCallback<CaptchaTokenModel> {

    @Override
    public void onFailure(final int code, final String errMsg, final String baseData) {
        onFail(code, errMsg);
    }

    @Override
    void onSuccess(final CaptchaTokenModel data) {
        if (data == null || TextUtils.isEmpty(data.getToken())) {
            onFail(-1, "图片验证码解析失败：-1006");
        } else {
            onGetToken(data.getToken());
        }
    }

    public void onFail(final int code, final String errMsg) {

    }

    public void onGetToken(final String token) {

    }
}
