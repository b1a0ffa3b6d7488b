package me.ele.pay.model;

/** Why a query, transaction or payment failed. */
public interface PayError {
    String getErrCode();

    String getErrMsg();
}
