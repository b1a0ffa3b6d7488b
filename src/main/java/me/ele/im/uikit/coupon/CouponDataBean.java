package me.ele.im.uikit.coupon;

/**
 * A coupon the merchant may give the customer in a chat.
 */
public class CouponDataBean {
    public String bizId;
    public String amount;
    public String threshold;
    public String couponName;
    public String duration;
    public String imPaaSUserId;
    public String shopId;
    public String elemeImPaaSUserId;
}
