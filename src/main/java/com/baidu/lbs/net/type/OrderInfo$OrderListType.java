/*
 * Six int flags describing an order's list categories, bound to the owning OrderInfo; each is 0
 * until set.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderInfo$OrderListType implements Serializable {
    
    public int is_exception; //异常单
    public int is_new;
    public int is_reserve;
    public int is_cancel;
    public int is_user_part_refund; // 售后变更，售后处理中也算异常单.
    public int is_remind; //催单
    
    final OrderInfo orderInfo;
    
    public OrderInfo$OrderListType(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
