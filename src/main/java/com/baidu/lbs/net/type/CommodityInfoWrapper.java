package com.baidu.lbs.net.type;

import java.io.Serializable;

/** One search hit: the commodity it found. */
public class CommodityInfoWrapper implements Serializable {
    private static final long serialVersionUID = 1L;

    public CommodityInfo dish;
}
