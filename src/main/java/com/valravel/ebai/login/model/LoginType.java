package com.valravel.ebai.login.model;

/** How the sign-in page asks for proof: password with picture captcha, password or SMS, SMS only. */
public enum LoginType {
    PWD_CAPTCHA, PWD_SMS, SMS
}
