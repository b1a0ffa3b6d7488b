package com.baidu.lbs.net.http;

import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.baidu.lbs.net.type.CouponCreate;
import com.baidu.lbs.net.type.SpecialEventCreateParams;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import okhttp3.Callback;

/**
 * Static request helpers that all follow one pattern. Each builds the common GET and POST
 * parameter sets, adds its endpoint-specific fields to the POST set, and sends through the shared
 * client. Nothing here keeps state between calls except the two static fields.
 */
public class NetInterface {
    /**
     * Hot-patch hook consulted at the top of each guarded method. If it reports support, the
     * patched implementation runs instead and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as null and is used with no null check. It must be assigned before any method here is
     * called, or every request throws a NullPointerException.
     */
    public static RedirectWMHttpClient mOkHttpClient = null;

    /**
     * 给用户发送优惠券
     */
    public static void sendComfortCouponRefactor(String wid, String couponAmount, String orderId,
                                                 String commentId, final boolean hasHttpRefactor, String mNrshopid,
                                                 final JsonDataCallback callback) {
        // The argument array, the method number and the Class array must agree with each other and
        // with this method's parameter list, in the same order. The boolean is boxed as a Byte of
        // 1 or 0 and ints as Integer. Each method carries its own fixed number, so reusing one
        // would route a patch to the wrong method.
        if (PatchProxy.isSupport(new Object[]{wid, couponAmount, orderId, commentId, new Byte(hasHttpRefactor ? (byte) 1 : (byte) 0), mNrshopid, callback}, null, changeQuickRedirect, true, 1484, new Class[]{String.class, String.class, String.class, String.class, Boolean.TYPE, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, couponAmount, orderId, commentId, new Byte(hasHttpRefactor ? (byte) 1 : (byte) 0), mNrshopid, callback}, null, changeQuickRedirect, true, 1484, new Class[]{String.class, String.class, String.class, String.class, Boolean.TYPE, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        // This path already carries a query ("?qt=sendcoupon"), so the URL below ends with "&"
        // rather than "?". That lets the GET parameters be appended as further query fields, for
        // example "<crm host>/crm?qt=sendcoupon&".
        String webPara = "/crm?qt=sendcoupon";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wid);
        postParams.put("coupon_amount", couponAmount);
        postParams.put("order_id", orderId);
        postParams.put("comment_id", commentId);
        // Booleans are sent as the strings "1" and "0", not "true" and "false".
        String isEle = hasHttpRefactor ? "1" : "0";
        postParams.put("is_ele", isEle);
        // Called before sendRequest, so whatever it sets up for the given shop id is in place
        // before this request goes out.
        addShopIdOrLocationToHeaders(mNrshopid);
        // Uses the CRM base host. Some other methods here use the COMMIT base host instead, so the
        // helper and host must be kept paired when moving an endpoint.
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "&";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * 发送评论回复信息
     */
    public static void addShopReplyRefactor(String mReleaseId, String mWmOrderId, String replyContent,
                                            String mNrshopid, final boolean hasHttpRefactor, final JsonDataCallback callback) {

        if (PatchProxy.isSupport(new Object[]{mReleaseId, mWmOrderId, replyContent, mNrshopid, new Byte(hasHttpRefactor ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 1485, new Class[]{String.class, String.class, String.class, String.class, Boolean.TYPE, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mReleaseId, mWmOrderId, replyContent, mNrshopid, new Byte(hasHttpRefactor ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 1485, new Class[]{String.class, String.class, String.class, String.class, Boolean.TYPE, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/crm?qt=addshopreply";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("waimai_release_id", mReleaseId);
        // The "comment_id" field receives the value passed in as mWmOrderId.
        postParams.put("comment_id", mWmOrderId);
        postParams.put("content", replyContent);
        // The same flag that goes out as "is_ele" for the coupon request is sent here under the
        // key "is_baidu".
        String isEle = hasHttpRefactor ? "1" : "0";
        postParams.put("is_baidu", isEle);
        // Always "ORDER"; callers cannot choose the reply type.
        postParams.put("type", "ORDER");
        addShopIdOrLocationToHeaders(mNrshopid);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "&";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * 菜品管理获取分类下菜品列表 -- 调用新的crm接口
     */
    public static void getCommodityList(String wid, String skuName, String upc, String id,
                                        String skuStatus, int mCurrentPage, String catId, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{wid, skuName, upc, id, skuStatus, new Integer(mCurrentPage), catId, callback}, null, changeQuickRedirect, true, 1486, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, skuName, upc, id, skuStatus, new Integer(mCurrentPage), catId, callback}, null, changeQuickRedirect, true, 1486, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/commodity/na/getskulistv1";
        String action = "getCommodityList";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wid);
        postParams.put("upc_name", skuName);
        postParams.put("upc", upc);
        postParams.put("sku_id", id);
        postParams.put("enabled", skuStatus);
        // The page number is sent as its decimal string, for example page 3 becomes "3". The page
        // size is fixed at 10, so the server returns at most 10 SKUs per page.
        postParams.put("curpage", String.valueOf(mCurrentPage));
        postParams.put("perpage", "10");
        postParams.put("cat_id", catId);
        // No query in the path, so "?" starts the query string for the GET parameters.
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        // This overload also passes an action name and a true flag. Methods that use the
        // four-argument form pass neither.
        mOkHttpClient.sendRequest(url, rps, postParams, callback, action, true);
    }

    /**
     * 获取商品，按前台分类列表
     */
    public static void getCommodityFrontList(String wid, String upcName, String upc, String id,
                                             String enable, int mCurrentPage, String categoryFrontId, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{wid, upcName, upc, id, enable, new Integer(mCurrentPage), categoryFrontId, callback}, null, changeQuickRedirect, true, 1487, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, upcName, upc, id, enable, new Integer(mCurrentPage), categoryFrontId, callback}, null, changeQuickRedirect, true, 1487, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/commodity/na/getskulistbyfrontcategoryv1";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wid);
        postParams.put("upc_name", upcName);
        postParams.put("upc", upc);
        postParams.put("sku_id", id);
        postParams.put("enabled", enable);
        postParams.put("curpage", String.valueOf(mCurrentPage));
        postParams.put("perpage", "10");
        postParams.put("category_id", categoryFrontId);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "getCommodityFrontList", true);
    }

    /**
     * 修改是否开启自动接单
     */
    public static void updateAutoAcceptFront(String autoAccept, final
    JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{autoAccept, callback}, null, changeQuickRedirect, true, 1488, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{autoAccept, callback}, null, changeQuickRedirect, true, 1488, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // Unlike the other shop-setting updates, this value goes into the GET parameters, so it
        // travels in the URL and not in the POST body.
        rps.put("crm_oncall_type", autoAccept);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "crm_oncall_type", true);
    }

    public static void updateNonBusinessBooking(String Bookingorder, final
    JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{Bookingorder, callback}, null, changeQuickRedirect, true, 1489, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Bookingorder, callback}, null, changeQuickRedirect, true, 1489, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // Each shop-setting method posts only the fields it changes to the shared "updateshopv1"
        // endpoint. Fields not included are not sent.
        postParams.put("non_businesshours_booking", Bookingorder);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "updateNonBusinessBooking", true);
    }

    /**
     * 餐盒费修改
     */
    public static void updateMealFee(String takeoutBoxPrice, final JsonDataCallback
            callback) {
        if (PatchProxy.isSupport(new Object[]{takeoutBoxPrice, callback}, null, changeQuickRedirect, true, 1490, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeoutBoxPrice, callback}, null, changeQuickRedirect, true, 1490, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("takeout_box_price", takeoutBoxPrice);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "updateMealFee", true);
    }

    /**
     * 非营业时间下单、开发票及餐盒费设置
     */
    @Deprecated
    public static void updateNoInServiceAcceptInvoiceFee(String BusinessPickup, String
            takeoutInvoice, String invoiceFee, String takeoutBoxPrice, final NetCallback
                                                                 callback) {
        // This overload has no patch hook. It sends all four settings in one request under the
        // action name "updateNoBusinessOrderInvoicePackageFee".
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String isRange = takeoutInvoice;
        postParams.put("takeout_invoice", isRange);
        String autoupdate = BusinessPickup;
        postParams.put("non_businesshours_booking", autoupdate);
        postParams.put("takeout_box_price", takeoutBoxPrice);
        postParams.put("takeout_invoice_min_price", invoiceFee);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "updateNoBusinessOrderInvoicePackageFee", true);
    }

    /**
     * 餐盒费设置
     * 接收开发票订单
     */
    public static void updateNoInServiceAcceptInvoiceFee(String takeoutInvoice,
                                                         String takeoutBoxPrice, final NetCallback callback) {
        // The two-setting overload sends only the invoice and box-price fields. The
        // non-business-hours booking field is not touched.
        if (PatchProxy.isSupport(new Object[]{takeoutInvoice, takeoutBoxPrice, callback}, null, changeQuickRedirect, true, 1491, new Class[]{String.class, String.class, NetCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeoutInvoice, takeoutBoxPrice, callback}, null, changeQuickRedirect, true, 1491, new Class[]{String.class, String.class, NetCallback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String isRange = takeoutInvoice;
        postParams.put("takeout_invoice", isRange);
        postParams.put("takeout_box_price", takeoutBoxPrice);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "updateInvoicePackageFee", true);
    }

    /**
     * 设置预约取餐
     * 接收非营业时间门店预约下单
     */
    public static void updateBookingOrderSettingIsOpen(boolean isOpen, String isBookingOrder, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0), isBookingOrder, callback}, null, changeQuickRedirect, true, 1492, new Class[]{Boolean.TYPE, String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0), isBookingOrder, callback}, null, changeQuickRedirect, true, 1492, new Class[]{Boolean.TYPE, String.class, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // Only one key is posted per call. True writes "non_businesshours_booking" and false
        // writes "baidu_non_businesshours_booking", both with the same value.
        if (isOpen) {
            postParams.put("non_businesshours_booking", isBookingOrder);
        } else {
            postParams.put("baidu_non_businesshours_booking", isBookingOrder);
        }
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        // Takes an okhttp3 Callback rather than a JsonDataCallback, so the caller receives the raw
        // response.
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * 设置预约准备时间
     */
    public static void updateBookingOrderArrangeTime(boolean isMeituanOrder, String arrangeTime, String prepareTime, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isMeituanOrder ? (byte) 1 : (byte) 0), arrangeTime, prepareTime, callback}, null, changeQuickRedirect, true, 1493, new Class[]{Boolean.TYPE, String.class, String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isMeituanOrder ? (byte) 1 : (byte) 0), arrangeTime, prepareTime, callback}, null, changeQuickRedirect, true, 1493, new Class[]{Boolean.TYPE, String.class, String.class, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // When true, only prepareTime is sent, as "ele_advance_order_day", and arrangeTime is not
        // used. When false, both values are sent under the "baidu_" keys.
        if (isMeituanOrder) {
            postParams.put("ele_advance_order_day", prepareTime);
        } else {
            postParams.put("baidu_advance_need_order_day", arrangeTime);
            postParams.put("baidu_advance_order_day", prepareTime);
        }
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * 设置预约取餐单提醒时间和准备时间
     */
    public static void updateBookingOrderNoticeTime(String isMeituanOrder, String noticeTime, String prepareTime, NetCallback callback) {
    }

    public static void updateSupportHeka(String isRange, final JsonDataCallback
            callback) {
        if (PatchProxy.isSupport(new Object[]{isRange, callback}, null, changeQuickRedirect, true, 1494, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{isRange, callback}, null, changeQuickRedirect, true, 1494, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // Value is posted as "is_support_card".
        postParams.put("is_support_card", isRange);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "updateMealFee", true);
    }

    /**
     * 获取活动列表
     */
    public static void getMarketingNewCreate(String activity_state, String cur_page, final
    JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity_state, cur_page, callback}, null, changeQuickRedirect, true, 1495, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity_state, cur_page, callback}, null, changeQuickRedirect, true, 1495, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "//marketing/getmarketinglist";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_state", activity_state);
        postParams.put("cur_page", cur_page);
        // Page size is fixed at 20 here, twice the commodity list size. cur_page is passed through
        // as the caller's string, unchanged.
        postParams.put("per_page", "20");
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "getCouponSuggest", true);
    }

    /**
     * 检查三方平台活动数据
     */
    public static void getMarketingCheck(String type, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{type, callback}, null, changeQuickRedirect, true, 1496, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, callback}, null, changeQuickRedirect, true, 1496, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/checkplatform";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_type", type);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * 优惠券建议（代金券、满减券、自定义代金券）
     */
    public static void getCouponSuggest(final JsonDataCallback callback, int type) {
        // The callback comes first in this signature, the reverse of the other methods. The Class
        // array follows that same order.
        if (PatchProxy.isSupport(new Object[]{callback, new Integer(type)}, null, changeQuickRedirect, true, 1497, new Class[]{JsonDataCallback.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, new Integer(type)}, null, changeQuickRedirect, true, 1497, new Class[]{JsonDataCallback.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/mobile/createcouponsuggest";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // The int type is posted as its decimal string, for example 2 becomes "2".
        postParams.put("activity_type", String.valueOf(type));
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "getCouponSuggest", true);
    }

    /**
     * 创建代金券/满减券
     */
    public static void createCoupon(CouponCreate amount, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{amount, callback}, null, changeQuickRedirect, true, 1498, new Class[]{CouponCreate.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{amount, callback}, null, changeQuickRedirect, true, 1498, new Class[]{CouponCreate.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/mobile/createcoupon";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // The whole CouponCreate object is serialized to JSON and sent as the single field
        // "couponinfo". Any change to its fields changes the request body.
        postParams.put("couponinfo", Util.obj2json(amount));
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "createCoupon", true);
    }

    /**
     * Takes coupons offline through the COMMIT host, while stopManjian below uses the CRM host.
     * Both send only activity_id.
     */
    public static void stopCoupon(String activity_id, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity_id, callback}, null, changeQuickRedirect, true, 1499, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity_id, callback}, null, changeQuickRedirect, true, 1499, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/offlinecoupon";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_id", activity_id);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    public static void stopManjian(String activity_id, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity_id, callback}, null, changeQuickRedirect, true, 1500, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity_id, callback}, null, changeQuickRedirect, true, 1500, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/stopmanjian";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_id", activity_id);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * Android端-用于-创建-优惠券-(单日-总量限制)
     */
    public static void createCoupon(String create_platform, String start_time, String
            end_time, String
                                            limit_amount, String customer_type, String coupon_amount,
                                    String invalid_days, String day_give,
                                    String stock_total, String stock_day, final
                                    JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{create_platform, start_time, end_time, limit_amount, customer_type, coupon_amount, invalid_days, day_give, stock_total, stock_day, callback}, null, changeQuickRedirect, true, 1501, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{create_platform, start_time, end_time, limit_amount, customer_type, coupon_amount, invalid_days, day_give, stock_total, stock_day, callback}, null, changeQuickRedirect, true, 1501, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        // Unlike the CouponCreate overload, this form posts each coupon field separately to a
        // different CRM endpoint. All values are passed through as the caller's strings.
        String webPara = "/marketing/createcouponpost";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("platform", create_platform);
        postParams.put("start_time", start_time);
        postParams.put("end_time", end_time);
        postParams.put("coupon_limit_amount", limit_amount);
        postParams.put("customer_type", customer_type);
        postParams.put("coupon_amount", coupon_amount);
        postParams.put("coupon_invalid_days", invalid_days);
        postParams.put("day_give", day_give);
        postParams.put("coupon_stock_total", stock_total);
        postParams.put("coupon_stock_day", stock_day);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * 获取创建的代金券效果预估
     */
    public static void getCouponEffect(CouponCreate couponinfo, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{couponinfo, callback}, null, changeQuickRedirect, true, 1502, new Class[]{CouponCreate.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponinfo, callback}, null, changeQuickRedirect, true, 1502, new Class[]{CouponCreate.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/mobile/couponeffectprediction";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // Same serialization and action name as createCoupon, but sent to the prediction endpoint,
        // so the same CouponCreate can be estimated before it is submitted.
        postParams.put("couponinfo", Util.obj2json(couponinfo));
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "createCoupon", true);
    }

    /**
     * 特价提交
     *
     * @param crmSpecialOfferCreateParams 创建特价活动的参数实体类
     * @param callback                    回调
     */
    public static void createSpecialEventPublish(SpecialEventCreateParams crmSpecialOfferCreateParams, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{crmSpecialOfferCreateParams, callback}, null, changeQuickRedirect, true, 1503, new Class[]{SpecialEventCreateParams.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{crmSpecialOfferCreateParams, callback}, null, changeQuickRedirect, true, 1503, new Class[]{SpecialEventCreateParams.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/mobile/createdishactpost";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // The whole parameter object is serialized to JSON and sent under the single field
        // "parameters".
        postParams.put("parameters", Util.obj2json(crmSpecialOfferCreateParams));
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "createSpecialEventPublish", true);
    }
}
