/*
 * Shop detail data: location ids and coordinates as strings, category, contact, contract and logo
 * fields, and small nested holders for opening-time settings, API binding info and two switch
 * settings. Every field is public with no accessors, so unset object fields stay null.
 */
package com.baidu.lbs.xinlingshou.model;

import java.util.List;

/**
 * 店铺信息model
 */
public class ShopInfoDetail {
    /**
     * These nested classes are inner, not static, so creating one by hand needs an enclosing
     * ShopInfoDetail instance.
     */
    public class TakeoutOpenTime {
        public int isGlobal;
        public List<OpenTime> value;
    }

    /**
     * Unlike TakeoutOpenTime, holds a description string instead of an OpenTime list.
     */
    public class TakeoutOpenTime2 {
        public String curTakeoutOpenTimeDesc;
        public int isGlobal;
    }

    public class ApiInfo {
        public String shopBindStatus;
        public String developerName;
        public String developerWeb;
        public String info;
        public String auditTime;
    }

    public class AutoCallOrder {
        public String isAllow;
        public String openStatus;
    }

    public TakeoutOpenTime takeoutOpenTime;
    public TakeoutOpenTime2 takeoutOpenTime2;
    public List<DeliveryBusinessTimeList> deliveryBusinessTimeList;

    public String provinceId;
    public String cityId;
    public String countyId;
    public String cityName;
    public String categoryName;
    public String longitude;
    public String latitude;
    public ApiInfo apiInfo;
    public String bdName;
    /**
     * runErrandsSwitch and autoCallOrder share the AutoCallOrder shape of isAllow and openStatus
     * strings.
     */
    public AutoCallOrder runErrandsSwitch;
    public String wid;
    public String isDowngrading;
    public String categoryId;
    public String supplierId;
    public String contractUrl;
    public String bdPhone;
    public String logoUrl;
    public String eleId;
    public String displayWindowOpen;
    public AutoCallOrder autoCallOrder;
    public String name;
    /**
     * Primitive booleans, so both read false when unset.
     */
    public boolean isApi;
    public boolean runErrandsGray;
}
