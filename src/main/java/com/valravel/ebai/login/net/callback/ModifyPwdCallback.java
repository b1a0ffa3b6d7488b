/*
 * Reports a password-change reply: success and error code 1003 both clear the PassManager cache
 * first, then call onModifySuccess or onExpired. Other failures go to onFail.
 */
package com.valravel.ebai.login.net.callback;

import com.valravel.ebai.login.behavior.ModifyPwdExpireAware;
import com.valravel.ebai.login.controller.PassManager;

public class ModifyPwdCallback extends BaseLoginCallback<Void> implements ModifyPwdExpireAware {


    @Override
    public void onFailure(final int code, final String errMsg, final String baseData) {
        if (code == 1003) {
            PassManager.getInstance().clearCache();
            onExpired(errMsg);
        } else {
            onFail(code, errMsg);
        }
    }

    /**
     * The cache is cleared before the hook runs, so the hook sees the cleared state.
     */
    @Override
    void onSuccess(final Void response) {
        PassManager.getInstance().clearCache();
        onModifySuccess();
    }

    public void onFail(final int code, final String errMsg) {

    }

    public void onModifySuccess() {

    }

    @Override
    public void onExpired(final String errMsg) {

    }
}
