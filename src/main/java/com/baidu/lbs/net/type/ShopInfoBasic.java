/*
 * Holds a shop's basic information as public fields, mostly strings, plus a nested ApiInfo with
 * API binding details. There is no behaviour, so values stay exactly as whoever fills them sets
 * them. Coded values such as is_api, shop_role and shopbind_status are strings, so they must be
 * compared with the string codes noted beside them.
 */
package com.baidu.lbs.net.type;

import java.util.List;

/**
 * 商户基本信息
 */
public class ShopInfoBasic {
    public String BDname;
    public String BDphone;
    public String address;
    public ApiInfo api_info;
    public String audit_status;
    public String baidu_online_status;
    public String business_form_id;
    public String business_form_name;
    public String category;
    public String category_id; //挂在供应商下的门店 综合类型
    /**
     * Reuses ShopArrange.Detail as the element type, so category entries share that type's shape.
     */
    public List<ShopArrange.Detail> category_ids;//挂在供应商下的门店 分类
    public String category_name;
    public String city_id;
    public String city_name;
    public String county;
    public String county_id;
    public String delivery_party;
    public String delivery_party_value;
    public String display_support_card;
    public String ele_online_status;
    public String guarder_name;
    public String guarder_phone;
    public String id;
    public String is_api;//混单显示依据(0非混单,1混单门店)
    public String label;
    public String latitude;
    public String logo;
    public String longitude;
    public String name;
    public String province;
    public String province_id;
    public String serv_status;
    public String shopUrl;
    public String shop_role;//角色 0=商家 1=供应商 2=门店
    public String sysStatus;
    public String telesalesName;
    public String telesalesPhone;
    public String webAddr;
    public String woos_url;

    /**
     * Has only the one-argument constructor, so creating an ApiInfo needs the owning
     * ShopInfoBasic, which is kept in a final field.
     */
    public static class ApiInfo {
        public String audit_time;//审核时间
        public String developer_name;//开发者
        public String developer_web;//接入地址
        public String info;//审核结果和供应商wid
        public String shopbind_status;//绑定状态(1审核中,3审核不通过,2绑定成功)
        final ShopInfoBasic shopInfoBasic;

        public ApiInfo(ShopInfoBasic basic) {
            this.shopInfoBasic = basic;
        }
    }
}
