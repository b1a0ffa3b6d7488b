package me.ele.pay.api;

import java.util.List;

import me.ele.pay.model.IOrderResult;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.Payment;

/** The cashier's calls to the pay server; results come back as PayEvents. */
public interface Api {
    void setPayEntry(PayEntry payEntry);

    void queryOrder();

    void transact();

    void transact(List<Payment> payments);

    void checkPassword(List<Payment> payments);

    void restoreQueryOrderResult(IOrderResult result);
}
