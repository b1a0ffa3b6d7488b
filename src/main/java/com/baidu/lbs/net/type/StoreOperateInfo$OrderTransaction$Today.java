package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * Today's trade figures.
 */
public class StoreOperateInfo$OrderTransaction$Today implements Serializable {
    public String title;
    public String income;
    public String orderNum;
    public String cost;
}
