package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * One page of goods, with the total count of goods the query matches.
 */
public class CommodityList implements Serializable {
    public int total;
    public List<Commodity> sku_list;
}
