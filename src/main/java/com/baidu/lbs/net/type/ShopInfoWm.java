/*
 * Holds three service phone numbers as plain strings.
 */
package com.baidu.lbs.net.type;

public class ShopInfoWm {
    public String baiduServicePhone;
    public String eleServicePhone;
    public String wmServicePhone;
}
