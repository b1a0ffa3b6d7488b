package com.valravel.ebai.baselib.model;

import java.io.Serializable;
import java.util.List;

/** One goods line of a part refund, as the order API sends it; amounts are kept as text. */
public class PartRefundProduct implements Serializable {
    public String name;
    public String number;
    public String price_after_dish_discount;
    public Ext ext;

    public static class Ext implements Serializable {
        public List<PropertyLabel> property_label;
    }

    /** A property of the goods, such as its taste. */
    public static class PropertyLabel implements Serializable {
        public String name;
        public String detail;
    }
}
