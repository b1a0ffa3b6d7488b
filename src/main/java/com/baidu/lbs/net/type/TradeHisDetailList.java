package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * A page of one day's trades: total entries and this page's orders.
 */
public class TradeHisDetailList implements Serializable {
    public int total;
    public TradeHisDetail[] list;
}
