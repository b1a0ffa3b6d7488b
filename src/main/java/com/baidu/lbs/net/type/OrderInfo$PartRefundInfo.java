/*
 * One partial-refund record in OrderInfo.part_refund_info, with times and status as strings,
 * request_side as an int, an amount breakdown and text tips. order_detail holds a full OrderInfo,
 * which OrderInfo.getNewOrderInfo returns when the first record has one.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderInfo$PartRefundInfo implements Serializable {
    
    public String refuse_time;
    
    public int request_side;
    public String status;
    public String appeal_time;
    public String agree_time;
    public String create_time;
    public OrderInfo$PartRefundInfo$RefundDetail refund_detail;
    public OrderInfo order_detail;
    public String left_time;
    public String refuse_platform;
    public OrderInfo$PartRefundInfo$TextTips text;
    
    /**
     * 申请退款理由
     */
    public String reason;
    
    final OrderInfo orderInfo;
    
    public OrderInfo$PartRefundInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
