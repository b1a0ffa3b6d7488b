// Stand-in for the QQ wallet open SDK (a billing service, not served): QQ's answer to a request.
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseResponse {
    public int retCode = -1;
    public String retMsg;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
