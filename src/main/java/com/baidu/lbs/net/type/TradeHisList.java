package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * A page of the trade history: total entries and this page's days.
 */
public class TradeHisList implements Serializable {
    public int total;
    public TradeHis[] list;
}
