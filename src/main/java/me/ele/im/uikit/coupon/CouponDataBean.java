package me.ele.im.uikit.coupon;

import java.math.BigDecimal;

/**
 * A coupon the merchant may give the customer in a chat.
 */
public class CouponDataBean {
    public String bizId;
    public BigDecimal amount;
    public BigDecimal threshold;
    public String couponName;
    public int duration;
    public String imPaaSUserId;
    public String shopId;
    public String elemeImPaaSUserId;
}
