// Stand-in for the cashier kit's WeChat payment (a billing service, not rebuilt): it keeps the
// last answer handed to it; no payment is made, so none is ever paid.
package com.baidu.waimai.cashier.pay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXDopay {
    private static final WXDopay INSTANCE = new WXDopay();
    private BaseResp lastResult;

    public static WXDopay getInstance() {
        return INSTANCE;
    }

    public void handlerPayResult(BaseResp resp) {
        lastResult = resp;
    }
}
