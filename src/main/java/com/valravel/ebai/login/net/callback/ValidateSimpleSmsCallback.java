/*
 * Maps an SMS validation reply to onValidateSuccess without reading its data, or to onFail with
 * the reply's code and message.
 */
package com.valravel.ebai.login.net.callback;

public class ValidateSimpleSmsCallback extends BaseLoginCallback<Void> {

    @Override
    public void onFailure(final int code, final String errMsg, final String baseData) {
        onFail(code, errMsg);
    }

    @Override
    void onSuccess(final Void response) {
        onValidateSuccess();
    }

    public void onFail(final int code, final String errMsg) {

    }

    public void onValidateSuccess() {

    }
}
