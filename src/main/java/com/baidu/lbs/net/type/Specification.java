package com.baidu.lbs.net.type;

import java.io.Serializable;

/** One size or variant of a dish, with its own price and stock. is_select "1" marks it chosen. */
public class Specification implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String name_value;
    public String current_price;
    public String store_num;
    public String is_select;
}
