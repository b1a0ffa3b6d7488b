package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The part refund asked for: its amount and reason.
 */
public class PartRefundInfo implements Serializable {
    public String refund_price;
    public String reason;
}
