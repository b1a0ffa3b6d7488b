package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * A page of a statement's lines: total entries and this page's lines.
 */
public class TradeStatementDetailList implements Serializable {
    public int total;
    public TradeStatementDetail[] list;

    public static class TradeStatementDetail implements Serializable {
        public String title;
        public String time;
        public String amount;
    }
}
