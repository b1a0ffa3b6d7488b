package me.ele.pay.model;

import java.util.Map;

/** The answer to a transaction: each payment's state, and what third-party payments need. */
public interface ITransactResult extends ITokenResult {
    IPayInfo[] getPaymentTransList();

    IPayInfo.PayStatus getPayStatus();

    String getPayResultMsg();

    Map getPayUrls();

    Map getPayData();

    int getRestAttempts();
}
