/*
 * Turns an account-existence reply into one of three hooks: a parsed model goes to onAccountExist,
 * error code 3009 goes to onPhoneNoBind, and any other failure goes to onFail.
 */
package com.valravel.ebai.login.net.callback;

import com.valravel.ebai.login.model.AccountExistModel;

public class AccountExistCallback extends BaseLoginCallback<AccountExistModel> {

    @Override
    public void onFailure(final int code, final String errMsg, final String baseData) {
        if (3009 == code) {
            onPhoneNoBind(errMsg);
        } else {
            onFail(code, errMsg);
        }
    }

    @Override
    void onSuccess(final AccountExistModel data) {
        // A data string that Gson parses to null, such as an empty one, is reported as code -1.
        if (data == null) {
            onFail(-1, "获取手机失败");
        } else {
            onAccountExist(data);
        }
    }

    public void onAccountExist(final AccountExistModel data) {

    }

    public void onFail(final int code, final String errMsg) {

    }


    public void onPhoneNoBind(final String errMsg) {

    }


}
