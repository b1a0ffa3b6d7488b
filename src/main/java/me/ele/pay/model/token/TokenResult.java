/*
 * Gson-mapped token response holding a token, a password-lock remaining time and a base URL, read
 * back through the ITokenResult getters.
 */
package me.ele.pay.model.token;

import com.google.gson.annotations.SerializedName;

import me.ele.pay.model.ApiResponse;
import me.ele.pay.model.ITokenResult;

public class TokenResult extends ApiResponse implements ITokenResult {

    @SerializedName("token")
    private String token;

    @SerializedName("restAttempts")
    private int restAttempts;

    @SerializedName("paymentPwdLockRemainTime")
    private int paymentPwdLockRemainTime;

    @SerializedName("baseUrl")
    private String baseUrl;

    @Override
    public String getSetUrl() {
        return baseUrl;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public long getPaymentPwdLockRemainTime() {
        // The int field is widened to long to match the interface's return type.
        return paymentPwdLockRemainTime;
    }
}
