package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * One daily statement within a settlement record. state_time is in seconds; status as in
 * {@link TradeHis}; statement_detail holds the statement's lines.
 */
public class TradeHisDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    public String statement_id;
    public String state_time;
    public String order_count;
    public String total_amount;
    public String[] statement_detail;
    public String status;
    public String status_desc;
}
