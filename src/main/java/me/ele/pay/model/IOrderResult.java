package me.ele.pay.model;

import me.ele.pay.model.advertising.BannerInfo;

/** The order to pay as the cashier shows it. */
public interface IOrderResult {
    String getToken();

    long getTimeoutMilliseconds();

    long getOrderAmount();

    String getBuyerId();

    String getOrderName();

    String getOrderDesc();

    PaymentType[] getPaymentTypeList();

    boolean isHideCollapsed();

    void setHideCollapsed(boolean hideCollapsed);

    String getShowMsg();

    BannerInfo getBannerInfo();

    boolean isBalancePaid();
}
