// Stand-in for the QQ wallet open SDK (a billing service, not served): a payment request.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

public class PayApi extends BaseApi {
    public String serialNumber;
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    @Override
    public boolean checkParams() {
        return appId != null && tokenId != null && bargainorId != null && nonce != null
                && sig != null && timeStamp > 0;
    }
}
