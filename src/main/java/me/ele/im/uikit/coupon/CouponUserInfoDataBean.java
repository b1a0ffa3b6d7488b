package me.ele.im.uikit.coupon;

/**
 * The customer a coupon would go to.
 */
public class CouponUserInfoDataBean {
    public String bizId;
    public String mobile4;
    public String userTitle;
}
