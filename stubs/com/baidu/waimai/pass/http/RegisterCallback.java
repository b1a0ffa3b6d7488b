// Stands in for the WM pass sign-in kit's RegisterCallback: the answer to a registration.
package com.baidu.waimai.pass.http;

import com.baidu.waimai.pass.model.PassAccount;

public interface RegisterCallback {
    void onRegister(PassAccount account);

    void onFail(int status, String errmsg);
}
