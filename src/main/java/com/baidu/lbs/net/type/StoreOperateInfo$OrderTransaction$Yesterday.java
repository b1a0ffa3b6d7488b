package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * Yesterday's trade figures.
 */
public class StoreOperateInfo$OrderTransaction$Yesterday implements Serializable {
    public String title;
    public String income;
    public String orderNum;
    public String cost;
}
