package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** A shop-front commodity category; detail holds its sub-categories. */
public class CommodityFrontCat implements Serializable {
    private static final long serialVersionUID = 1L;

    public String category_id;
    public String category_name;
    public List<CommodityFrontCat> detail;

    // set on the client: the category shown now
    public boolean isSelected;
}
