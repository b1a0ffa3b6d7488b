package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** One attribute of a dish (such as spiciness) with the values a buyer picks from. */
public class Attr implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public List<AttrValue> value;
}
