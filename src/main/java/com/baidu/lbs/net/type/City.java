package com.baidu.lbs.net.type;

import java.io.Serializable;

/** A city with the chain's shops in it. */
public class City implements Serializable {
    private static final long serialVersionUID = 1L;

    public Shop[] shop_list;
}
