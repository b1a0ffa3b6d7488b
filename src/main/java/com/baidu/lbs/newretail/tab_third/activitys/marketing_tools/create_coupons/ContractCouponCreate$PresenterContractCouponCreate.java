/*
 * Operations the view calls on the coupon-creation presenter. Setters record each form choice or
 * raw text as the user edits it. check validates the collected state, and createCoupon builds and
 * submits the request only when check passes.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons;

public interface ContractCouponCreate$PresenterContractCouponCreate{
    void setPlatform(ContractCouponCreate$Platform p);

    void setCustomerType(ContractCouponCreate$CustomerType customerType);

    /**
     * ms is a millisecond timestamp, stored as the start or the end depending on time.
     */
    void setTime(ContractCouponCreate$Time time, long ms);

    long getStartTime();

    long getEndTime();

    void setThreshold(ContractCouponCreate$Threshold threshold);

    void setThresholdAmount(String thresholdAmount);

    void setCouponPrice(String couponPrice);

    void setCouponValidTime(String couponValidTime);

    void setCouponLimit(ContractCouponCreate$CouponLimit couponLimit);

    void setCouponAmount(String couponAmount);

    void createCoupon();

    boolean check();
}
