// Stands in for the WM pass sign-in kit's SmsCodeCallback: a code was sent; seconds until another may be asked for.
package com.baidu.waimai.pass.http;

public interface SmsCodeCallback {
    void onCountdown(int countdown);

    void onFail(int status, String errmsg);
}
