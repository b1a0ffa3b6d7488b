/*
 * A cancel-request record: an int cancel_status plus strings for time, title, text and refund
 * amount, optional picture strings, and a nested OrderInfo$PartRefundInfo. The constructor ties it
 * to the OrderInfo$OrderBasic it belongs to.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderInfo$OrderBasic$ApplyCancelFeedState implements Serializable {
    
    public int cancel_status; /*申请取消状态*/
    public String cancel_time; /*申请取消状态对应的时间*/
    public String cancel_title; /*申请取消状态*/
    public String cancel_content; /*申请取消说明*/
    public String cancel_addition_content; /* 取消原因 */
    
    /**
     * 申请取消原因对应的附加图片
     */
    public String[] user_apply_refund_pic;
    
    /**
     * 退款金额
     */
    public String refund_price;
    
    /**
     * Nested refund record whose order_detail can hold a full OrderInfo, so this object can reach
     * a second order tree.
     */
    public OrderInfo$PartRefundInfo part_refund_info;
    public String cancel_extra;
    public String cancel_extra_addition; /*损坏赔付信息*/
    
    final OrderInfo$OrderBasic orderBasic;
    
    public OrderInfo$OrderBasic$ApplyCancelFeedState(OrderInfo$OrderBasic orderBasic) {
        this.orderBasic = orderBasic;
    }
}
