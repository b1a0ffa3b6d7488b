package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** The shop-front commodity categories of a shop. */
public class CommodityFrontCatList implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<CommodityFrontCat> category;
}
