package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * How many new notices the shop has.
 */
public class ShopMessageCheck implements Serializable {
    public int new_notice;
}
