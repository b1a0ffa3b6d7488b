/*
 * Maps an SMS validation reply carrying a token to onValidateSuccess(token); failures, and a null
 * model or empty token reported as code -1, go to onFail.
 */
package com.valravel.ebai.login.net.callback;

import android.text.TextUtils;

import com.valravel.ebai.login.model.SmsValidateModel;

public class ValidateSmsCallback extends BaseLoginCallback<SmsValidateModel> {

    @Override
    public void onFailure(final int code, final String errMsg, final String baseData) {
        onFail(code, errMsg);
    }

    @Override
    void onSuccess(final SmsValidateModel data) {
        if (data != null && !TextUtils.isEmpty(data.getToken())) {
            onValidateSuccess(data.getToken());
        } else {
            onFail(-1, "验证失败，token获取异常");
        }
    }

    public void onFail(final int code, final String errMsg) {

    }

    public void onValidateSuccess(final String token) {

    }

}
