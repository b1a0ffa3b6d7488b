/*
 * Maps a password-retrieval reply to onRetrieveSuccess, or to onFail with the reply's code and
 * message; the data field is ignored.
 */
package com.valravel.ebai.login.net.callback;

public class RetrievePwdCallback extends BaseLoginCallback<Void> {

    @Override
    public void onFailure(final int code, final String errMsg, final String baseData) {
        onFail(code, errMsg);
    }

    @Override
    void onSuccess(final Void response) {
        onRetrieveSuccess();
    }

    public void onFail(final int code, final String errMsg) {

    }

    public void onRetrieveSuccess() {

    }

}
