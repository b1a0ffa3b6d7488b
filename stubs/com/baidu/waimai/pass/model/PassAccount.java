// Stands in for the WM pass sign-in kit's PassAccount: the account a sign-in or registration gave.
package com.baidu.waimai.pass.model;

import java.io.Serializable;

public class PassAccount implements Serializable {
    private final String uname;
    private final String phone;
    private final String wmUss;

    public PassAccount(String uname, String phone, String wmUss) {
        this.uname = uname;
        this.phone = phone;
        this.wmUss = wmUss;
    }

    public String getUname() {
        return uname;
    }

    public String getPhone() {
        return phone;
    }

    public String getWMUSS() {
        return wmUss;
    }
}
