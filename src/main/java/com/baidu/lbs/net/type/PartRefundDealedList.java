package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * Part refunds already dealt with, grouped by day: each group holds the day, how many orders it
 * has and those orders.
 */
public class PartRefundDealedList implements Serializable {
    public List<PartRefundDealedInfo> order_list;

    public static class PartRefundDealedInfo implements Serializable {
        public String date;
        public int count;
        public List<OrderInfo> list;
    }
}
