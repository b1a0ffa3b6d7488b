package me.ele.pay.model;

/** One payment of a transaction: the method that paid and how it went. */
public interface IPayInfo {
    enum PayStatus {
        SUCCESS,
        FAILURE,
        NOT_PAY
    }

    PayMethod getPayMethod();

    PayStatus getPayStatus();
}
