/*
 * Two explanation strings for a partial refund, reached through OrderInfo$PartRefundInfo.text and
 * bound to that record at construction.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderInfo$PartRefundInfo$TextTips implements Serializable {
    
    public String refund_explain;
    public String discount_explain;
    
    final OrderInfo$PartRefundInfo partRefundInfo;
    
    public OrderInfo$PartRefundInfo$TextTips(OrderInfo$PartRefundInfo partRefundInfo) {
        this.partRefundInfo = partRefundInfo;
    }
}
