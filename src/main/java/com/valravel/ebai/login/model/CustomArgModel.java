package com.valravel.ebai.login.model;

/** A parameter that the app adds to every sign-in request. */
public class CustomArgModel {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
