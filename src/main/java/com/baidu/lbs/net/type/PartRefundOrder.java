package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The order a part refund is asked for.
 */
public class PartRefundOrder implements Serializable {
    public String order_id;
    public String order_index;
    public String create_time;
}
