package com.baidu.lbs.model;

import java.io.Serializable;

/** One opening-time slot of a shop, as "HH:mm" texts: start is when it opens, end when it closes. */
public class ShopBusinessTime implements Serializable {
    private static final long serialVersionUID = 1L;

    public String start;
    public String end;
}
