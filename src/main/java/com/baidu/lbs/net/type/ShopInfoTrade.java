/*
 * Carries a shop's trade settings: booking and auto-accept settings, many ShopInfoTradeGlobal
 * values, logos, location, realtime takeout status and the service package. Nested holder types
 * group related values. Most of them keep a final reference to the ShopInfoTrade passed to their
 * constructor, while Value and BookOrderSetting take no constructor argument and can be built on
 * their own. The class fills nothing itself, so every object field starts null and
 * showtakeoutRealtime starts at 0.
 */
package com.baidu.lbs.net.type;

import com.baidu.lbs.newretail.tab_fourth.shop_business.ShopInfoTradeServerPackage;

import com.baidu.lbs.xinlingshou.model.ShopInfoTradeGlobal;

import java.io.Serializable;

/**
 * 商户交易信息
 */
public class ShopInfoTrade {
    public BookOrderSetting shop_book_info;//预订参数
    public AutoReceiveInfo auto_confirm_order_info;//自动接单设置
    public ShopInfoTradeGlobal advanceNeedOrderDay;//需要提前天数
    public ShopInfoTradeGlobal advanceOrderDay;//可以提前天数
    public ShopInfoTradeGlobal advanceOrderTime;//多少时间之前
    /**
     * Wraps a single string in Value rather than holding it directly.
     */
    public Value businessClosetime;
    public String delivery_party;
    public ShopInfoDishPrivileges dishPrivileges;
    public String displayNonBusinesshoursBooking;
    public ShopInfoTradeGlobal eleDeliveryParty;
    /**
     * The three logo fields share the LogoInfo shape, each with an isglobal int and a string
     * value.
     */
    public LogoInfo baiduTakeoutLogo;//外卖招牌图片folder
    public LogoInfo eleTakeoutLogo;//外卖招牌图片folder
    public LogoInfo baiduTakeoutLogoSquare;//外卖招牌图片folder
    public ExtendInfo extend_info;//外卖展示窗口开关
    public ShopInfoTradeGlobal isSupportCard;
    public String ivr_phone;//IVR电话
    public ShopInfoTradeGlobal logo;
    /**
     * nonBusinesshoursBooking and non_businesshours_booking are separate fields of the same type,
     * and nothing here links them, so a value set in one is not seen in the other.
     */
    public ShopInfoTradeGlobal nonBusinesshoursBooking;
    public ShopInfoTradeGlobal non_businesshours_booking;//非营业时间预订
    public String open_time_tips;
    public String shopId;
    public String shopName;
    public ShopInfoLocal positionInfo;//门店地理位置
    public ShopInfoTradeServerPackage service_package;
    public HisOrderSection historyOrderSection;
    /**
     * Plain int that starts at 0 until it is set.
     */
    public int showtakeoutRealtime;//用一个属性表达外卖门店实时信息
    public String supplierId;
    public ShopInfoTrade$AlertnatePhone takeoutAlternatePhone;//外卖门店备选电话
    public ShopInfoTradeGlobal takeoutAnnouncement;//外卖门店公告
    public ShopInfoTradeGlobal takeoutBoxPrice;//外卖门店盒价格
    public ShopInfoTradeGlobal takeoutDiscription;//外卖门店描述,描述外卖门店的整体服务
    public TakeoutRealTime takeoutDispatchRealtime;
    public ShopInfoTradeGlobal takeoutDispatchTime;//送货时间
    public ShopInfoTradeGlobal takeoutInvoice;//是否提供发票
    public ShopInfoTradeGlobal takeoutInvoiceMinPrice;//多少金额提供发票
    public ShopInfoTradeGlobal takeoutLogisticsTime;//外卖门店高峰配送时间
    public ShopInfoTradeGlobal takeoutOnCallType;
    public TakeoutRealTime takeoutOpenRealtime;
    public ShopInfoTradeGlobal takeoutOpenTime;//外卖开店时间
    public ShopInfoTradeGlobal takeoutPhone;//外卖门店联系电话

    /**
     * A history order range given as start and end strings plus a create_type int. SupplierInfo
     * reuses this type for its own historyOrderSection.
     */
    public static class HisOrderSection implements Serializable {
        public int create_type;
        public String end;
        public String start;
        final ShopInfoTrade shopInfoTrade;

        public HisOrderSection(ShopInfoTrade trade) {
            shopInfoTrade = trade;
        }
    }

    /**
     * Latitude and longitude are kept as strings, so they must be parsed before any arithmetic.
     */
    public static class ShopInfoLocal implements Serializable {
        public String latitude;
        public String longitude;
        final ShopInfoTrade shopInfoTrade;

        public ShopInfoLocal(ShopInfoTrade trade) {
            shopInfoTrade = trade;
        }
    }

    /**
     * Has no constructor argument, no back-reference and no Serializable marker, unlike its
     * sibling holders.
     */
    public static class Value {

        public String value;
    }

    /**
     * isglobal is an int here but a String in TakeoutRealTime, so the two flags are read
     * differently.
     */
    public static class LogoInfo implements Serializable {
        public int isglobal;
        public String value;
        final ShopInfoTrade shopInfoTrade;

        public LogoInfo(ShopInfoTrade trade) {
            shopInfoTrade = trade;
        }
    }

    public static class ExtendInfo implements Serializable {
        public String display_window_open;
        final ShopInfoTrade shopInfoTrade;

        public ExtendInfo(ShopInfoTrade trade) {
            shopInfoTrade = trade;
        }
    }

    /**
     * Shared shape for takeoutDispatchRealtime and takeoutOpenRealtime: display, isglobal and
     * value strings.
     */
    public static class TakeoutRealTime implements Serializable {
        public String display;
        public String isglobal;
        public String value;
        final ShopInfoTrade shopInfoTrade;

        public TakeoutRealTime(ShopInfoTrade trade) {
            shopInfoTrade = trade;
        }
    }

    /**
     * Holds one SettingDetail per channel, in the fields baidu and ele, and either may be null.
     * Every setting, including day counts, is a string.
     */
    public static class BookOrderSetting implements Serializable {

        public SettingDetail baidu;
        public SettingDetail ele;

        public static class SettingDetail implements Serializable {

            public String advance_can_set;
            public String advance_need_order_day;
            public String advance_order_day;
            public String business_can_set;
            public String non_businesshours_booking;
        }
    }
}
