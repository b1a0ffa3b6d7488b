package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * The shop's alternate phone numbers.
 */
public class ShopInfoTrade$AlertnatePhone implements Serializable {
    public List<String> value;
}
