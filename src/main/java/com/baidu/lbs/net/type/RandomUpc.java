package com.baidu.lbs.net.type;

import java.io.Serializable;

/** A UPC the server made up for a commodity that has none. */
public class RandomUpc implements Serializable {
    private static final long serialVersionUID = 1L;

    public String upc;
}
