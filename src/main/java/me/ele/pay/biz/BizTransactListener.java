package me.ele.pay.biz;

/** Follows the transaction request of the cashier. */
public interface BizTransactListener {
    void onStartTransact();

    void onTransactSuccess();

    void onTransactFailure(String errCode, String errMsg);
}
