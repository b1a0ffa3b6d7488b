/*
 * Plain holder of notification values: counts of orders, reminders, cancellations and other
 * events, ring and period settings, a timestamp and a message. All fields are public and set from
 * outside, with no logic here.
 */
package com.baidu.lbs.net.type;

public class Notice {
    public int is_drop;
    public int order_count;
    public int remind_count;
    public int exception_order_count;
    public int cancel_count;
    public int other_device_order_num;
    public int shop_auto_order_num;
    public int overtime_cancel_count;
    public boolean is_ring;
    public int notice_period;
    /**
     * timestamp is a String, while the counts and the period are ints.
     */
    public String timestamp;
    public int switchself_count;
    public String notify_message;
    public int takeout_oncall_type;
    public int crm_oncall_type;
    public int reserve_remind_order_count;
    public int notify_no;

    public int message_notice;
}
