/*
 * Enumerates phone brands, each constant holding its brand string in value; the strings keep mixed
 * case, so "huawei" is lower-case while "OPPO" and "LG" are upper-case.
 */
package com.baidu.lbs.xinlingshou.business.common.tools;

/**
 * description:手机品牌的枚举
 */
public enum BrandEnum {
    HUAWEI("huawei"),
    VIVO("vivo"),
    OPPO("OPPO"),
    XIAOMI("Xiaomi"),
    MEIZU("Meizu"),
    SAMSUNG("samsung"),
    SMARTISAN("smartisan"),
    LEECO("LeEco"),
    LENOVO("Lenovo"),
    ONEPLUS("oneplus"),
    SONY("Sony"),
    LG("LG"),
    COOLPAD("Coolpad"),
    ZTE("ZTE"),
    HTC("HTC"),
    OTHER("other");


    public String value;


    BrandEnum(String value) {
        this.value = value;
    }
}
