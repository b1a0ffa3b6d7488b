package com.baidu.lbs.net.type;

import java.io.Serializable;

/** One value of a dish attribute. */
public class AttrValue implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String name_value;
}
