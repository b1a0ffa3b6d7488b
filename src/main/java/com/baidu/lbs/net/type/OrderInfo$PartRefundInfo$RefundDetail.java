/*
 * Amount breakdown of one partial refund, held in OrderInfo$PartRefundInfo.refund_detail. Every
 * amount and count is a String, so sums must be parsed first. refund_products lists the refunded
 * PartRefundProduct rows, while refund_products_simple is a separate single string.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

public class OrderInfo$PartRefundInfo$RefundDetail implements Serializable {
    
    public String total_refund_price_after_dish_discount;
    
    /**
     * 赔付总计
     */
    public String refund_price;
    
    /**
     * 菜品总额(原价)
     */
    public String refund_total_price;
    public List<PartRefundProduct> refund_products;
    public String refund_discount_price;
    public String refund_send_price;
    public String refund_total_num;
    public String refund_box_price;
    
    public String refund_products_simple;
    
    final OrderInfo$PartRefundInfo partRefundInfo;
    
    public OrderInfo$PartRefundInfo$RefundDetail(OrderInfo$PartRefundInfo partRefundInfo) {
        this.partRefundInfo = partRefundInfo;
    }
}
