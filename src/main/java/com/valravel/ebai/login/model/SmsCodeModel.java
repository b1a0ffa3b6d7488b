package com.valravel.ebai.login.model;

/** The answer to an SMS code request: seconds until another may be sent. */
public class SmsCodeModel {
    private String count;

    public String getCount() {
        return count;
    }
}
