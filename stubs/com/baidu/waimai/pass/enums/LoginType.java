// Stands in for the WM pass sign-in kit's LoginType: how a sign-in tab signs in.
package com.baidu.waimai.pass.enums;

public enum LoginType {
    PWD_CAPTCHA, SMS
}
