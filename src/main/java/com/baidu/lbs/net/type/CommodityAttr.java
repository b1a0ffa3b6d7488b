package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** A commodity property (such as size) with the values it may take. */
public class CommodityAttr implements Serializable {
    private static final long serialVersionUID = 1L;

    public String property_name;
    public List<String> reference;
}
