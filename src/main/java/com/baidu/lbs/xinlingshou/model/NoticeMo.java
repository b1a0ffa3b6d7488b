/*
 * Groups order-related counters and flags such as cancel_count, order_count and remind_count, plus
 * is_ring. Being primitives, they read 0 or false when never set.
 */
package com.baidu.lbs.xinlingshou.model;

public class NoticeMo {
    public int cancel_count;
    public int order_count;
    public int remind_count;
    public int exception_order_count;
    public int notice_period;
    public int reserve_remind_order_count;
    public int takeout_oncall_type;
    public int crm_oncall_type;
    public int shop_auto_order_num;
    public int is_drop;
    public boolean is_ring;
    public int other_device_order_num;
    public int overtime_cancel_count;
}
