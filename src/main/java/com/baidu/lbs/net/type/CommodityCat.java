package com.baidu.lbs.net.type;

import java.io.Serializable;

/** One level of the three-level commodity category tree. */
public class CommodityCat implements Serializable {
    private static final long serialVersionUID = 1L;

    public String cat_id;
    public String cat_name;
}
