package com.baidu.lbs.net.type;

import java.io.Serializable;

/** A commodity brand. */
public class Brand implements Serializable {
    private static final long serialVersionUID = 1L;

    public String brand_name;
}
