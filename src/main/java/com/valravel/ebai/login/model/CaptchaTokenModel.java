package com.valravel.ebai.login.model;

/** The token that names a picture captcha. */
public class CaptchaTokenModel {
    private String token;

    public String getToken() {
        return token;
    }
}
