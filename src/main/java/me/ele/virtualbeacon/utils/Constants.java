/*
 * Shared string keys for SDK, device, user and order properties, tag names, and the response codes
 * used across the package.
 */
package me.ele.virtualbeacon.utils;

/**
 * 一些通用常量
 */
public class Constants {

    public static final String SDK_VERSION = "sdkVersion";

    public static final String SAMPLING_TAG = "sampling";

    public static final String INIT_TAG = "init_sdk";

    public static final String HTTP_TAG = "http";

    public static final String OSTYPE = "osType";

    public static final String PRODUCTKEY = "productKey";

    public static final String DEVICE_BRAND = "deviceBrand";

    public static final String DEVICE_MODEL = "deviceModel";

    public static final String SYSTEMVERSION = "systemVersion";

    public static final String USER_IDENTITY = "userIdentity";

    public static final String UTDID = "UTDID";

    public static final String CITY_ID = "cityId";

    public static final String ORDERID = "orderId";

    public static final String CLIENT_TYPE = "clientType";

    public static final String GLOBAL_CUSTOM_PROPERTY = "globalCustomProperty";

    public static final String RESOURCE_VERSION = "resourceVersion";

    public static final String RESOURCE_KEY = "resourceKey";

    public static final String THING_MODEL_VERSION = "thingModelVersion";

    /**
     * The value 200 is held twice, as a String here and as an int in SUCCESS_REPONSE_CODE, so pick
     * the constant whose type matches the value being compared.
     */
    public static final String NET_CODE_SUCCESS = "200";

    /**
     * 208 and 209 are ints, so they compare against numeric codes, not against the String
     * NET_CODE_SUCCESS.
     */
    public static final int NET_CODE_DOWNGRADE = 208;

    public static final int ERROR_REPONSE_CODE = 209;

    public static final int SUCCESS_REPONSE_CODE = 200;

}
