/*
 * Holds a show flag, an op_status code and a fee string, reached through
 * OrderInfo$OrderBasic.ele_zhongbao_info; op_status uses the same String codes as
 * OrderInfo$ELE_ZHONGBAO_STATUS.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderInfo$OrderBasic$EleZhongbaoInfo implements Serializable {
    
    public boolean is_show;
    
    /**
     * 0 仅仅展示
     * 1     可呼叫外卖哥
     * 2     外卖哥正在赶往商家
     */
    public String op_status;
    /**
     * The fee is a display string; parse it before any arithmetic.
     */
    public String delivery_fee;
    
    final OrderInfo$OrderBasic orderBasic;
    
    public OrderInfo$OrderBasic$EleZhongbaoInfo(OrderInfo$OrderBasic orderBasic) {
        this.orderBasic = orderBasic;
    }
}
