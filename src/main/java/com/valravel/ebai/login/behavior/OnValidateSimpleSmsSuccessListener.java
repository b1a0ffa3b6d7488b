package com.valravel.ebai.login.behavior;

/** Told when the SMS code proved the account; token and code go on to the password change. */
public interface OnValidateSimpleSmsSuccessListener {
    void onValidateSimpleSmsSuccess(String token, String vcode);
}
