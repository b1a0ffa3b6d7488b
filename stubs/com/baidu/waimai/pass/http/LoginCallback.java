// Stands in for the WM pass sign-in kit's LoginCallback: the answer to a sign-in or sign-out.
package com.baidu.waimai.pass.http;

import com.baidu.waimai.pass.model.PassAccount;

public abstract class LoginCallback {
    public void onLogin(PassAccount account) {
    }

    public abstract void onFail(int status, String errmsg);
}
