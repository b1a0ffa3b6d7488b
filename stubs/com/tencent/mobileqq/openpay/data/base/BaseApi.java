// Stand-in for the QQ wallet open SDK (a billing service, not served): a request sent to QQ.
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseApi {
    public String appId;
    public int apiMark;
    public String callbackScheme;

    public abstract boolean checkParams();
}
