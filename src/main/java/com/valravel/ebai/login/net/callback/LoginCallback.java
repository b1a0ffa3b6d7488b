/*
 * Handles a login reply: on success it stores the account as the session and its WMSTOKEN for the
 * configured platform, then calls onLogin. Failure codes 3001, 3006, 3007 and 3008 are routed to
 * captcha and weak-password hooks using values read from the data field, and other codes go to
 * onFail.
 */
package com.valravel.ebai.login.net.callback;

import android.text.TextUtils;

import com.valravel.ebai.login.behavior.CaptchaRequireAware;
import com.valravel.ebai.login.behavior.WeakPwdAware;
import com.valravel.ebai.login.controller.PassManager;
import com.valravel.ebai.login.model.PassAccount;
import com.baidu.lbs.xinlingshou.rn.pages.login.utils.JSONUtils;

public class LoginCallback extends BaseLoginCallback<PassAccount> implements CaptchaRequireAware, WeakPwdAware {

    @Override
    public void onFailure(final int code, final String errMsg, final String baseData) {
        // When a required token or phone is missing from the data, the code is replaced by -1 with
        // a fixed message, so onFail never receives 3001, 3006 or 3007.
        if (code == 3008) {
            onWeakPwdNoPhoneException(errMsg);
        } else if (code == 3007) {
            // Code 3007 needs both weak_pass_token and phone; the token is checked first, so a
            // reply missing both reports the token error.
            final String weekPwdToken = JSONUtils.extractValue(baseData, "weak_pass_token");
            final String phone = JSONUtils.extractValue(baseData, "phone");
            if (TextUtils.isEmpty(weekPwdToken)) {
                onFail(-1, "登录失败，获取弱密码token失败");
            } else if (TextUtils.isEmpty(phone)) {
                onFail(-1, "登录失败，获取手机号失败");
            } else {
                onWeakPwdWithPhoneException(weekPwdToken, phone, errMsg);
            }
        } else if (code == 3006) {
            final String weekPwdToken = JSONUtils.extractValue(baseData, "weak_pass_token");
            if (!TextUtils.isEmpty(weekPwdToken)) {
                onWeakPwdException(weekPwdToken, errMsg);
            } else {
                onFail(-1, "登录失败，弱密码异常");
            }
        } else if (code == 3001) {
            final String token = JSONUtils.extractValue(baseData, "token");
            if (!TextUtils.isEmpty(token)) {
                onCaptchaRequire(token, errMsg);
            } else {
                onFail(-1, "登录失败，获取图片验证码异常");
            }
        } else {
            onFail(code, errMsg);
        }
    }

    @Override
    void onSuccess(final PassAccount data) {
        if (data != null) {
            // The session and token are stored before onLogin, so PassManager already holds them
            // when the hook runs.
            PassManager.getInstance().setSession(data);
            PassManager.getInstance().setWMStoken(PassManager.getInstance().getConfiguration().getPlatform(), data.getWMSTOKEN());
            onLogin(data);
        } else {
            onFail(-1, "登录失败，账号信息获取异常");
        }
    }

    @Override
    public void onCaptchaRequire(final String captchaToken, final String errMsg) {

    }

    public void onFail(final int code, final String errMsg) {

    }

    public void onLogin(final PassAccount account) {

    }

    @Override
    public void onWeakPwdWithPhoneException(final String weakPassToken, final String phone, final String errMsg) {

    }

    @Override
    public void onWeakPwdNoPhoneException(final String errMsg) {

    }

    @Override
    public void onWeakPwdException(final String weakPassToken, final String errMsg) {

    }
}
