/*
 * Turns an SMS-code reply into a countdown for onCountdown, and failures pass their code and
 * message to onFail.
 */
package com.valravel.ebai.login.net.callback;

import com.valravel.ebai.login.model.SmsCodeModel;

import me.ele.ebai.logger.Logger;

public class SmsCodeCallback extends BaseLoginCallback<SmsCodeModel> {

    @Override
    public void onFailure(final int code, final String errMsg, final String baseData) {
        onFail(code, errMsg);
    }

    @Override
    void onSuccess(final SmsCodeModel data) {
        // The countdown stays 0 for a null model or a count that is not an integer, and
        // onCountdown runs in every case; for example, count "60" gives onCountdown(60).
        int countdown = 0;
        if (data != null) {
            try {
                countdown = Integer.parseInt(data.getCount());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.t("SmsCodeCallback").e(e.getMessage());
                onFail(-1, "获取短信验证码失败，倒计时为" + data.getCount());
            }
        }
        onCountdown(countdown);
    }

    public void onCountdown(final int countdown) {
    }

    public void onFail(final int code, final String errMsg) {

    }

}
