package com.baidu.lbs.xinlingshou.mtop.model.order;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Every count is a boxed Integer and stays null until set, so unboxing an unset count throws
 * NullPointerException. Only the one-hour booking count starts at 0, so it reads 0 rather than
 * null when never set.
 */
public class QueryWaitOrderPointMo implements Serializable {

    /**
     * 代发货
     */
    @Setter
    @Getter
    private Integer  waitDeliveryOrderCount;

    /**
     * 已取消
     */
    @Setter
    @Getter
    private Integer cancelCount;

    /**
     * 异常订单
     */
    @Setter
    @Getter
    private Integer exceptionOrderCount;

    /**
     * 配送中
     */
    @Setter
    @Getter
    private Integer inProcessCount;

    /**
     * 新订单
     */
    @Setter
    @Getter
    private Integer orderCount;

    /**
     * 待责任判定
     */
    @Setter
    @Getter
    private Integer   pendingRefundCount;

    /**
     * 已提醒
     */
    @Setter
    @Getter
    private Integer remindCount;

    /**
     *预约订单提醒
     */
    @Setter
    @Getter
    private Integer reserveRemindOrderCount;

    /**
     * 申请仲裁
     */
    @Setter
    @Getter
    private Integer arbitrateOrderCount;

    /**
     * 申请赔付
     */
    @Setter
    @Getter
    private Integer compensationOrderCount;

    /**
     * 一小时内 戴发货
     */
    @Setter
    @Getter
    private Integer inSixtyMinutesBookingOrderCount = 0;

    @Setter
    @Getter
    private Integer pickOrderCount;

    /**
     * 申请追责
     */
    @Setter
    @Getter
    private Integer appealOrderCount;
}
