package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * One page of the shop's settlement statements, with the total count of statements.
 */
public class TradeStatementList implements Serializable {
    public int total;
    public TradeStatement[] list;
}
