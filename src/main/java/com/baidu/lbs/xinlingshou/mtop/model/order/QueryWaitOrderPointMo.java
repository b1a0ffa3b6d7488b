/*
 * Serializable snapshot of order counts by status, one Integer per status, read and written
 * through plain getter and setter pairs. No method derives one count from another or checks a
 * value; each setter stores exactly what it is given. Every count except the sixty-minute booking
 * count starts as null, so callers must check for null before unboxing to int or adding counts
 * together.
 */
package com.baidu.lbs.xinlingshou.mtop.model.order;

import java.io.Serializable;

public class QueryWaitOrderPointMo implements Serializable {

    /**
     * 代发货
     */
    private Integer  waitDeliveryOrderCount;

    /**
     * 已取消
     */
    private Integer cancelCount;

    /**
     * 异常订单
     */
    private Integer exceptionOrderCount;

    /**
     * 配送中
     */
    private Integer inProcessCount;

    /**
     * 新订单
     */
    private Integer orderCount;

    /**
     * 待责任判定
     */
    private Integer   pendingRefundCount;

    /**
     * 已提醒
     */
    private Integer remindCount;

    /**
     *预约订单提醒
     */
    private Integer reserveRemindOrderCount;

    /**
     * 申请仲裁
     */
    private Integer arbitrateOrderCount;

    /**
     * 申请赔付
     */
    private Integer compensationOrderCount;

    /**
     * 一小时内 戴发货
     */
    private Integer inSixtyMinutesBookingOrderCount = 0;

    /**
     * Has no initial value, so like the other counts except the sixty-minute one it reads null
     * until set.
     */
    private Integer pickOrderCount;

    /**
     * 申请追责
     */
    private Integer appealOrderCount;

    /**
     * Returns null, not zero, while unset; assigning the result straight to an int then throws
     * NullPointerException.
     */
    public Integer getWaitDeliveryOrderCount() {
        return waitDeliveryOrderCount;
    }

    public void setWaitDeliveryOrderCount(Integer waitDeliveryOrderCount) {
        this.waitDeliveryOrderCount = waitDeliveryOrderCount;
    }

    public Integer getCancelCount() {
        return cancelCount;
    }

    public void setCancelCount(Integer cancelCount) {
        this.cancelCount = cancelCount;
    }

    public Integer getExceptionOrderCount() {
        return exceptionOrderCount;
    }

    public void setExceptionOrderCount(Integer exceptionOrderCount) {
        this.exceptionOrderCount = exceptionOrderCount;
    }

    public Integer getInProcessCount() {
        return inProcessCount;
    }

    public void setInProcessCount(Integer inProcessCount) {
        this.inProcessCount = inProcessCount;
    }

    /**
     * Compare results with equals or after unboxing, because == on two Integer objects compares
     * references and can give false for equal counts above 127.
     */
    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public Integer getPendingRefundCount() {
        return pendingRefundCount;
    }

    public void setPendingRefundCount(Integer pendingRefundCount) {
        this.pendingRefundCount = pendingRefundCount;
    }

    public Integer getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(Integer remindCount) {
        this.remindCount = remindCount;
    }

    public Integer getReserveRemindOrderCount() {
        return reserveRemindOrderCount;
    }

    public void setReserveRemindOrderCount(Integer reserveRemindOrderCount) {
        this.reserveRemindOrderCount = reserveRemindOrderCount;
    }

    public Integer getArbitrateOrderCount() {
        return arbitrateOrderCount;
    }

    public void setArbitrateOrderCount(Integer arbitrateOrderCount) {
        this.arbitrateOrderCount = arbitrateOrderCount;
    }

    public Integer getCompensationOrderCount() {
        return compensationOrderCount;
    }

    public void setCompensationOrderCount(Integer compensationOrderCount) {
        this.compensationOrderCount = compensationOrderCount;
    }

    /**
     * Returns 0 on a fresh object, unlike the other getters, which return null until their setter
     * runs.
     */
    public Integer getInSixtyMinutesBookingOrderCount() {
        return inSixtyMinutesBookingOrderCount;
    }

    /**
     * Passing null replaces the zero default, after which the getter returns null like the other
     * counts.
     */
    public void setInSixtyMinutesBookingOrderCount(Integer inSixtyMinutesBookingOrderCount) {
        this.inSixtyMinutesBookingOrderCount = inSixtyMinutesBookingOrderCount;
    }

    public Integer getPickOrderCount() {
        return pickOrderCount;
    }

    public void setPickOrderCount(Integer pickOrderCount) {
        this.pickOrderCount = pickOrderCount;
    }

    /**
     * Like the other getters, this returns whatever was last stored, including null, with no
     * fallback value.
     */
    public Integer getAppealOrderCount() {
        return appealOrderCount;
    }

    public void setAppealOrderCount(Integer appealOrderCount) {
        this.appealOrderCount = appealOrderCount;
    }
}
