package com.baidu.lbs.net.type;

import java.io.Serializable;

/** A commodity category of the shop, first level of the daily special's commodity picker. */
public class CommodityCategoryInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String category_id;
    public String category_name;
}
