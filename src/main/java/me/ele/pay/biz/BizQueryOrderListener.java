package me.ele.pay.biz;

import me.ele.pay.model.IOrderResult;

/** Follows the cashier's order query. */
public interface BizQueryOrderListener {
    void onStartQueryOrder();

    void onQueryOrderSuccess(IOrderResult orderResult);

    void onQueryOrderFailure(String errCode, String errMsg);
}
