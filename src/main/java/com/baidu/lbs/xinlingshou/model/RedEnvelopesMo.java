package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.List;

/**
 * The compensation coupons a shop can send a customer for an order
 * (MtopService.getCompensateCouponList): the coupons on offer and, when there is none, the page
 * where the shop creates one.
 */
public class RedEnvelopesMo implements Serializable {

    private List<CouponInfoList> couponInfoList;
    private String createCouponUrl;

    public List<CouponInfoList> getCouponInfoList() {
        return couponInfoList;
    }

    public void setCouponInfoList(List<CouponInfoList> couponInfoList) {
        this.couponInfoList = couponInfoList;
    }

    public String getCreateCouponUrl() {
        return createCouponUrl;
    }

    public void setCreateCouponUrl(String createCouponUrl) {
        this.createCouponUrl = createCouponUrl;
    }

    /**
     * One coupon: its activity (sent back by MtopService.sendCoupon), name, amount, the order
     * amount it needs and the days it stays valid. isSelect is the dialog's own selection mark.
     */
    public static class CouponInfoList implements Serializable {
        private String activityId;
        private String couponName;
        private String amount;
        private String limitAmount;
        private String avaliableDays;
        public boolean isSelect;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getLimitAmount() {
            return limitAmount;
        }

        public void setLimitAmount(String limitAmount) {
            this.limitAmount = limitAmount;
        }

        public String getAvaliableDays() {
            return avaliableDays;
        }

        public void setAvaliableDays(String avaliableDays) {
            this.avaliableDays = avaliableDays;
        }
    }
}
