package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The platform commission line; type tells how commission_total was computed.
 */
public class OrderInfo$ExtractCommission implements Serializable {
    public String title;
    public int type;
    public String commission_total;
    public String brief_desc;
}
