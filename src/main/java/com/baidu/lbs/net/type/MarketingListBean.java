package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** One marketing action of the shop (coupon, full-reduction or discount) with its state, time span and figures, as texts. */
public class MarketingListBean implements Serializable {
    public String activityId;
    public String activityName;
    public String activityState;
    public String activityType;
    public String activity_state;
    public String couponAmount;
    public String couponEffectiveTip;
    public String couponOrderFlow;
    public String couponOrderNum;
    public String couponStock;
    public String couponStockReceive;
    public String couponStockUse;
    public String couponTip;
    public String createTime;
    public String createType;
    public String createUserName;
    public String endTime;
    public String floTotal;
    public String flowYesterday;
    public String flow_total;
    public String flow_yesteday;
    public String operator;
    public String platform;
    public String reaminDays;
    public String sellTotal;
    public String sellYesteday;
    public String sell_total;
    public String sell_yesteday;
    public String startTime;
    public String stop_desc;
    public List<String> ruleList;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityState() {
        return activityState;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getActivity_state() {
        return activity_state;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponEffectiveTip() {
        return couponEffectiveTip;
    }

    public String getCouponOrderFlow() {
        return couponOrderFlow;
    }

    public String getCouponOrderNum() {
        return couponOrderNum;
    }

    public String getCouponStock() {
        return couponStock;
    }

    public String getCouponStockReceive() {
        return couponStockReceive;
    }

    public String getCouponStockUse() {
        return couponStockUse;
    }

    public String getCouponTip() {
        return couponTip;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateType() {
        return createType;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFloTotal() {
        return floTotal;
    }

    public String getFlowYesterday() {
        return flowYesterday;
    }

    public String getFlow_total() {
        return flow_total;
    }

    public String getFlow_yesteday() {
        return flow_yesteday;
    }

    public String getOperator() {
        return operator;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReaminDays() {
        return reaminDays;
    }

    public String getSellTotal() {
        return sellTotal;
    }

    public String getSellYesteday() {
        return sellYesteday;
    }

    public String getSell_total() {
        return sell_total;
    }

    public String getSell_yesteday() {
        return sell_yesteday;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStop_desc() {
        return stop_desc;
    }

    public List<String> getRuleList() {
        return ruleList;
    }
}
