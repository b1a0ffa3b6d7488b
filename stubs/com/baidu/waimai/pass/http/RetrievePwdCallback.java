// Stands in for the WM pass sign-in kit's RetrievePwdCallback: the answer to a password reset.
package com.baidu.waimai.pass.http;

public interface RetrievePwdCallback {
    void onRetrieveSuccess();

    void onFail(int status, String errmsg);
}
