/*
 * Two int flags reached through OrderInfo$OrderBasic.ele_fengniao_info; both are 0 until set.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderInfo$OrderBasic$EleFengniaoInfo implements Serializable {
    
    public int is_fengniao_switch_self;
    public int no_delivery; // 是否无人配送
    
    final OrderInfo$OrderBasic orderBasic;
    
    public OrderInfo$OrderBasic$EleFengniaoInfo(OrderInfo$OrderBasic orderBasic) {
        this.orderBasic = orderBasic;
    }
}
