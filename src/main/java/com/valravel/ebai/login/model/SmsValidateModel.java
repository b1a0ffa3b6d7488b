package com.valravel.ebai.login.model;

/** The token given for a correct SMS code. */
public class SmsValidateModel {
    private String token;

    public String getToken() {
        return token;
    }
}
