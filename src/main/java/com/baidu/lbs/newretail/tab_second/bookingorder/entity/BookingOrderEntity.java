package com.baidu.lbs.newretail.tab_second.bookingorder.entity;

import com.baidu.lbs.net.type.OrderInfo;

/**
 * One row of the booked-order list: the order, the tab tag it was loaded under, and whether its
 * goods are unfolded.
 */
public class BookingOrderEntity {
    private String tag;
    private OrderInfo info;
    private boolean open;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public OrderInfo getInfo() {
        return info;
    }

    public void setInfo(OrderInfo info) {
        this.info = info;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
