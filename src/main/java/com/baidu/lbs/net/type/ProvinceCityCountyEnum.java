/*
 * Three address levels with ordinals 0, 1 and 2 in declaration order.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 省市区枚举
 */
public enum ProvinceCityCountyEnum {
    PROVINCE, CITY, COUNTY;

    public static ChangeQuickRedirect changeQuickRedirect;
}
