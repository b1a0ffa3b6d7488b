/*
 * String codes for the three kinds of map marker: shop, customer and rider.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.location;

/**
 * 地图上marker的种类
 */
public class MarkerType {
    public final static String Shop = "shop";
    public final static String User = "customer";
    public final static String Ridder = "rider";

}
