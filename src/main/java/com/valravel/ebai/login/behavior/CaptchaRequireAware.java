package com.valravel.ebai.login.behavior;

/** A sign-in request that learns the server wants a picture captcha first. */
public interface CaptchaRequireAware {
    void onCaptchaRequire(String captchaToken, String errMsg);
}
