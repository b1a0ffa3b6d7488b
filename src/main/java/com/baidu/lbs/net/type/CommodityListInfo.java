package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** A page of commodities and how many there are in all. */
public class CommodityListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<CommodityInfo> list;
    public int total;
}
