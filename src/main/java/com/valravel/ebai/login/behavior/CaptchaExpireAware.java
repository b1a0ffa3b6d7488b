package com.valravel.ebai.login.behavior;

/** A sign-in request that learns the picture captcha has expired. */
public interface CaptchaExpireAware {
    void onCaptchaExpire(String errMsg);
}
