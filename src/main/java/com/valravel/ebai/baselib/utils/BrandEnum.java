package com.valravel.ebai.baselib.utils;

/** Phone makers whose notification and background settings differ; value is how Build.BRAND names them. */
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

    public final String value;

    BrandEnum(String value) {
        this.value = value;
    }
}
