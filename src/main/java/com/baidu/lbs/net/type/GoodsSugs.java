package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * Goods names (by UPC) the server suggests for what the merchant has typed.
 */
public class GoodsSugs implements Serializable {
    public List<String> upc_name;
}
