package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * One settlement record of the shop's trade history. record_time is in seconds; status "2" is
 * pending, "3" done, "4" failed, status_desc says so in words; state_time lists its steps' times.
 */
public class TradeHis implements Serializable {
    private static final long serialVersionUID = 1L;

    public String record_id;
    public String record_time;
    public String total_amount;
    public String[] state_time;
    public String status;
    public String status_desc;
}
