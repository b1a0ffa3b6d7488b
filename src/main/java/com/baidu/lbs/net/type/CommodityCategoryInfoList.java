package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** A page of commodity categories and how many there are in all. */
public class CommodityCategoryInfoList implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<CommodityCategoryInfo> category_list;
    public int total;
}
