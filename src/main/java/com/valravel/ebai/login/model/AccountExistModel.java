package com.valravel.ebai.login.model;

/** The answer to "does this account exist": the phone bound to it. */
public class AccountExistModel {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
