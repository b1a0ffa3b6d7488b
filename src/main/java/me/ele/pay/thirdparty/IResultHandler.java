package me.ele.pay.thirdparty;

import me.ele.pay.model.PayMethod;

/** Settles a payment made in a web page once the page reports how it ended. */
public interface IResultHandler {
    void handleResponse(boolean success, PayMethod payMethod);
}
