package me.ele.pay.biz;

import me.ele.pay.model.PayMethod;

/** How the cashier's payment ended, for the business that opened it. */
public interface BizPayResultListener {
    void onPaySuccess(PayMethod payMethod);

    void onPayFailed(String errCode, String errMsg);

    /** The user left a blocking dialog (error, frozen password) without paying. */
    void onAbort();
}
