package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * Last week's trade figures.
 */
public class StoreOperateInfo$OrderTransaction$Lastweek implements Serializable {
    public String title;
    public String income;
    public String orderNum;
    public String cost;
}
