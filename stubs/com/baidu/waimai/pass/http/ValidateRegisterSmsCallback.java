// Stands in for the WM pass sign-in kit's ValidateRegisterSmsCallback: the answer to a registration code check.
package com.baidu.waimai.pass.http;

public interface ValidateRegisterSmsCallback {
    void onValidateSuccess();

    void onFail(int status, String errmsg);
}
