package com.valravel.ebai.login.behavior;

import com.valravel.ebai.login.model.LoginPassMode;
import com.valravel.ebai.login.model.PassAccount;

import okhttp3.Call;

/** Told how a sign-in ended. */
public interface OnLoginSuccessListener {
    void onLoginSuccess(PassAccount passAccount, LoginPassMode loginPassMode);

    void onLoginCancel(Call call);

    void onLoginFailure(Call call, Exception e);
}
