/*
 * Holds an order list: the orders, their count, a total price kept as text, and reservation
 * counts.
 */
package com.baidu.lbs.xinlingshou.model;

import com.baidu.lbs.xinlingshou.mtop.model.BaseModel;
import com.valravel.ebai.baselib.model.OrderInfo;

import java.util.List;

public class OrderListMo extends BaseModel {
    /**
     * total_price : 13.9
     * order_count : 2
     */
    public static class Count implements java.io.Serializable {
        public String not_yet_send;
        public String sixty_send;
        public String pass_send;
        public String reserve_total;
    }
    /**
     * Groups four reservation counters, all strings, so each is null rather than zero when not
     * set.
     */
    public Count reserve_count;
    public String total_price;
    public int order_count;
    public List<OrderInfo> order_list;
}
