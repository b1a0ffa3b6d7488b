/*
 * Five String constants for delivery-party values; because they are Strings, compare them with
 * equals, not with ==.
 */
package com.baidu.lbs.net.type;

public interface OrderInfo$DELIVERY_PARTY {
    public static final String ELE_CROWD = "ele-crowd";
    public static final String ELE_FENGBIRD = "ele-logistics";
    public static final String SELF = "self";
    public static final String BAIDU  = "baidulogistics";
    public static final String EXPRESS  = "express";
}
