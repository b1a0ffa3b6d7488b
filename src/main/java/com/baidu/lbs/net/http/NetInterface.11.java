package com.baidu.lbs.net.http;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.baidu.lbs.net.type.DeliveryRegion;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import okhttp3.CacheControl;

/**
 * Static entry points for the shop-side HTTP calls. Each method first gives a Robust patch the
 * chance to replace it. It then builds the common parameter set, adds its own fields, and sends
 * the request. Some methods go through the shared sendCom helpers with a relative uri. Others
 * build the full CRM URL and call mOkHttpClient directly.
 */
public class NetInterface {
    /**
     * Robust patch hook shared by every method here. While it is null, or when
     * PatchProxy.isSupport reports no patch for a call, the method runs its own body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared client used by every method that builds a full URL itself. It starts as null, so it
     * must be assigned before orderRefundRefuse, getShareInfo, getThirdService, getOrderMapData,
     * getSpecialEventInfo or getBusinessOverView is called. If it is still null, those calls throw
     * a NullPointerException after any patch check.
     */
    public static RedirectWMHttpClient mOkHttpClient = null;

    /**
     * 拒单退单确认
     */
    public static void orderRefundRefuse(OrderInfo.OrderBasic order, String refuseContent, String refuseReasonCode, JsonDataCallback callback) {
        // When a loaded patch claims this method, the patched code runs with these exact arguments
        // and the original body is skipped by the return. The Object array and the Class array
        // must list the same parameters in the same order as the signature. The number identifies
        // this method and must stay distinct from the numbers used by the other methods in this
        // class. If a parameter is added, removed or reordered, update both arrays in isDispatch
        // and accessDispatch.
        if (PatchProxy.isSupport(new Object[]{order, refuseContent, refuseReasonCode, callback}, null, changeQuickRedirect, true, 1609, new Class[]{OrderInfo.OrderBasic.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, refuseContent, refuseReasonCode, callback}, null, changeQuickRedirect, true, 1609, new Class[]{OrderInfo.OrderBasic.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();
        RequestParams mGetParams = buildComGetParams();

        // order must be non-null. Its order_id is read without any check.
        params.put("order_id", order.order_id);
        params.put("refuse_reason_code", refuseReasonCode);
        params.put("refuse_reason", refuseContent);
        params.put("order_from", String.valueOf(order.order_from));

        // Optional fields. The key is sent only when the order has a value, so the request never
        // carries these keys with null.
        if (order.order_status_apply != null) {
            params.put("order_status_apply", order.order_status_apply);
        }

        if (order.batch != null) {
            params.put("batch", order.batch);
        }

        // Uses the order's own waimai_release_id, not a value passed by the caller. This runs
        // before sendRequest, so whatever it sets is in place when the request goes out.
        addShopIdOrLocationToHeaders(order.waimai_release_id);
        // The full URL is the CRM environment base plus a path that has its own leading slash.
        // This differs from the relative uri strings passed to the sendCom helpers.
        String mCrmUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() +
                "/crm/mobile/order/refusecancelorderv1?";
        mOkHttpClient.sendRequest(mCrmUrl, params, mGetParams, callback);
    }

    /**
     * 签约主体确认
     */
    public static void sendContractConfirm( JsonDataCallback callback) {
        // Goes through the commit helper rather than sendComJsonMobileUIRequest, which all the
        // other relative-uri calls here use.
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1610, new java.lang.Class[]{ JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1610, new java.lang.Class[]{ JsonDataCallback.class}, Void.TYPE); return;  }
        // Every uri ends in '?'. If it already carries a query, such as qt=... in the marketing
        // calls, it ends in '&' instead. Either way, more parameters can follow without another
        // separator, so keep this ending when adding or changing a path.
        final String uri = "crm/mobile/settlement/confirmchangesubjectv1?";
        RequestParams params = buildComPostParams();
        sendComJsonCommitRequest(uri, params, callback);
    }

    /**
     * 获取众包已经取消的订单列表
     */
    public static void getZhongBaoCancelList(String isNeedDetail,JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{isNeedDetail,callback }, null, changeQuickRedirect, true, 1611, new java.lang.Class[]{String.class,JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{isNeedDetail,callback }, null, changeQuickRedirect, true, 1611, new java.lang.Class[]{String.class, JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/order/getzhongbaocancelorderlistv1?";
        RequestParams params = buildComPostParams();
        // isNeedDetail is passed through as a string. Its accepted values are decided by the
        // server, not by this method.
        params.put("is_need_detail", isNeedDetail);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 获取 Feed 列表
     */
    public static void getFeedList(String md5, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{md5,callback }, null, changeQuickRedirect, true, 1612, new java.lang.Class[]{String.class,JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{md5,callback }, null, changeQuickRedirect, true, 1612, new java.lang.Class[]{String.class,JsonDataCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/getfeedlistnewv1?";
        RequestParams params = buildComPostParams();
        params.put("feed_md5", md5);
        // OkHttp's noCache control means a cached response is not used unless the server
        // revalidates it. The feed list therefore always reflects the server, and feed_md5 travels
        // with each request.
        sendComJsonMobileUIRequest(uri, params, callback, new CacheControl.Builder().noCache().build());
    }

    /**
     * 设置/取消置顶消息
     */
    public static void setFeedTop(String feedId, String operation, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{feedId, operation,callback }, null, changeQuickRedirect, true, 1613, new java.lang.Class[]{String.class, String.class,JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{feedId, operation,callback }, null, changeQuickRedirect, true, 1613, new java.lang.Class[]{String.class, String.class,JsonDataCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/setfeedtopv1?";
        RequestParams params = buildComPostParams();
        // The feed id is sent under the key feed_stat_id, not feed_id. setFeedDislike uses the
        // same key.
        params.put("feed_stat_id", feedId);
        params.put("operation", operation);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 设置/取消消息踩
     */
    public static void setFeedDislike(String feedId, String operation, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{feedId, operation,callback }, null, changeQuickRedirect, true, 1614, new java.lang.Class[]{String.class, String.class,JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{feedId, operation,callback }, null, changeQuickRedirect, true, 1614, new java.lang.Class[]{String.class, String.class,JsonDataCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/setfeeddislikev1?";
        RequestParams params = buildComPostParams();
        params.put("feed_stat_id", feedId);
        params.put("operation", operation);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 获取抢顾客方案
     */
    public static void getGuestSeekPlan(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1615, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1615, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=guestseekplan&";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 获取抢顾客效果数据
     */
    public static void getGuestSeekReport(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1616, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1616, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=guestseekreport&";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 抢顾客可选推广品类及上限
     */
    public static void getGuestSeekCouponInfo(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1617, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1617, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=sendcoupon&";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 抢顾客发放优惠券
     */
    public static void sendGuestSeekCoupon(String couponName, String amount, String useLimit, String sendNum, String validDays, String validStart, String validEnd, String isMutex, String isAllShop, String shopList, JsonCallback callback) {
        // No value is checked or converted here. Each argument goes out as given under its coupon_
        // or is_ key. Only the callback type differs from the JsonDataCallback calls above.
        if (PatchProxy.isSupport(new Object[]{couponName, amount, useLimit, sendNum, validDays, validStart, validEnd, isMutex, isAllShop, shopList,callback }, null, changeQuickRedirect, true, 1618, new java.lang.Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class,JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{couponName, amount, useLimit, sendNum, validDays, validStart, validEnd, isMutex, isAllShop, shopList,callback }, null, changeQuickRedirect, true, 1618, new java.lang.Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=sendcouponpost&";
        RequestParams params = buildComPostParams();
        params.put("coupon_name", couponName);
        params.put("coupon_amount", amount);
        params.put("coupon_use_limit", useLimit);
        params.put("coupon_send_num", sendNum);
        params.put("coupon_valid_days", validDays);
        params.put("coupon_valid_start", validStart);
        params.put("coupon_valid_end", validEnd);
        params.put("is_mutex", isMutex);
        params.put("is_all_shop", isAllShop);
        params.put("shop_list", shopList);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 抢顾客券发放人数
     */
    public static void getGuestSeekCustomernum(String isAllShop, String shopList, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{isAllShop, shopList,callback }, null, changeQuickRedirect, true, 1619, new java.lang.Class[]{String.class, String.class,JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{isAllShop, shopList,callback }, null, changeQuickRedirect, true, 1619, new java.lang.Class[]{String.class, String.class,JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=guestseekcustomernum&";
        RequestParams params = buildComPostParams();
        // is_all_shop and shop_list use the same keys as in sendGuestSeekCoupon, so both calls
        // describe the shop scope the same way.
        params.put("is_all_shop", isAllShop);
        params.put("shop_list", shopList);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 抢顾客反馈
     */
    public static void sendGuestSeekFeedBack(String type, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{type,callback }, null, changeQuickRedirect, true, 1620, new java.lang.Class[]{String.class, JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{type,callback }, null, changeQuickRedirect, true, 1620, new java.lang.Class[]{String.class, JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=guestseekfeedback&";
        RequestParams params = buildComPostParams();
        params.put("type", type);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    public static void getSupplierGuest() {
    }

    /**
     * 获取配送范围
     */
    public static void getScopeList(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1621, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1621, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/getdeliverregionv1?";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 删除配送范围
     */
    public static void deleteScope(String id, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{id,callback }, null, changeQuickRedirect, true, 1622, new java.lang.Class[]{String.class, JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{id,callback }, null, changeQuickRedirect, true, 1622, new java.lang.Class[]{String.class, JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/deletedeliverregionv1?";
        RequestParams params = buildComPostParams();
        // The region to delete is identified only by deliver_region_id.
        params.put("deliver_region_id", id);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 获取自助入驻信息
     */
    public static void getSelfCheckinFeed(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1623, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1623, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/getselfcheckinfeed?";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    public static void sendOpenShop(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1624, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1624, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/selfonlineshop?";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    public static void sendCheckShopInfo(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1625, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1625, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/getselfcheckinshopinfo?";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    public static void getMessageNoticeDetail(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1626, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1626, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/getshopmessagenoticelist?";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    public static void sendMessageNoticeFeedBack(String type, String strategyType, String close, String left, String right, String middle, String subcontent, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{type, strategyType, close, left, right, middle, subcontent,callback }, null, changeQuickRedirect, true, 1627, new java.lang.Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{type, strategyType, close, left, right, middle, subcontent,callback }, null, changeQuickRedirect, true, 1627, new java.lang.Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/messagedialoguestatistic?";
        RequestParams params = buildComPostParams();
        // type is sent under message_type and strategyType under message_strategy_type. The other
        // five arguments keep their own names as keys.
        params.put("message_type", type);
        params.put("message_strategy_type", strategyType);
        params.put("close", close);
        params.put("left", left);
        params.put("right", right);
        params.put("middle", middle);
        params.put("subcontent", subcontent);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 修改配送范围
     */
    public static void updateScope(DeliveryRegion.Distribution delivery, JsonCallback callback) {
        // delivery must be non-null, because its fields are read without a check.
        if (PatchProxy.isSupport(new Object[]{delivery,callback }, null, changeQuickRedirect, true, 1628, new java.lang.Class[]{DeliveryRegion.Distribution.class,JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{delivery,callback }, null, changeQuickRedirect, true, 1628, new java.lang.Class[]{DeliveryRegion.Distribution.class,JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/updatedeliverregionv1?";
        RequestParams params = buildComPostParams();
        params.put("deliver_region_id", delivery.deliver_region_id);
        params.put("name", delivery.name);
        // expect_deliver_regions is a structured value, so it is sent as one JSON string. The
        // other fields are put directly. addScope sends the same set of keys, so keep the two
        // methods in step when a field changes.
        params.put("expect_deliver_regions", Util.obj2json(delivery.expect_deliver_regions));
        params.put("takeout_cost", delivery.takeout_cost);
        params.put("takeout_average_time", delivery.takeout_average_time);
        params.put("takeout_buy_x_free", delivery.takeout_buy_x_free);
        params.put("takeout_start_price", delivery.takeout_start_price);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 添加配送范围
     */
    public static void addScope(DeliveryRegion.Distribution delivery, JsonCallback callback) {
        // Sends the same keys as updateScope, including deliver_region_id, but to the add
        // endpoint.
        if (PatchProxy.isSupport(new Object[]{delivery,callback }, null, changeQuickRedirect, true, 1629, new java.lang.Class[]{DeliveryRegion.Distribution.class,JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{delivery,callback }, null, changeQuickRedirect, true, 1629, new java.lang.Class[]{DeliveryRegion.Distribution.class,JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/adddeliverregionv1?";
        RequestParams params = buildComPostParams();
        params.put("deliver_region_id", delivery.deliver_region_id);
        params.put("name", delivery.name);
        params.put("expect_deliver_regions", Util.obj2json(delivery.expect_deliver_regions));
        params.put("takeout_cost", delivery.takeout_cost);
        params.put("takeout_average_time", delivery.takeout_average_time);
        params.put("takeout_buy_x_free", delivery.takeout_buy_x_free);
        params.put("takeout_start_price", delivery.takeout_start_price);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 获取营销分析
     */
    public static void getMarketingAnalysis(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1630, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1630, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=getmktanalysis&";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }


    public static void getShareInfo(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1631, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1631, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        RequestParams params = buildComGetParams();
        RequestParams mGetParams = buildComPostParams();
        String mCrmUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() +
                "/crm/mobile/shop/getshareinfov1?";
        mOkHttpClient.sendRequest(mCrmUrl, params, mGetParams, callback, "getShareInfo", true);
    }

    /**
     * 第三方服务
     */
    public static void getThirdService(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1632, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1632, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        RequestParams params = buildComGetParams();
        RequestParams mGetParams = buildComPostParams();
        String mCrmUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() +
                "/crm/mobile/shop/thirdservicev1?";
        mOkHttpClient.sendRequest(mCrmUrl, params, mGetParams, callback, "getThirdService", true);
    }

    /**
     * 进入订单地图 请求API
     * @param order_id 订单号
     * @param delivery_id 配送商身份标识
     * @param delivery_pickup_time 配送员取货时间
     */
    public static void getOrderMapData(String order_id,String delivery_id,String delivery_pickup_time,JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{order_id,delivery_id,delivery_pickup_time,callback }, null, changeQuickRedirect, true, 1633, new java.lang.Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{order_id,delivery_id,delivery_pickup_time,callback }, null, changeQuickRedirect, true, 1633, new java.lang.Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE); return;  }

        RequestParams sendParams = buildComGetParams();
        // All three order map fields go into sendParams. Each is put as given, with no check for
        // null or empty values.
        sendParams.put("order_id",order_id);
        sendParams.put("delivery_id",delivery_id);
        sendParams.put("delivery_pickup_time",delivery_pickup_time);
        RequestParams getParams = buildComPostParams();
        String mCrmUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() +
                "/crm/mobile/logistics/getdeliverylocation?";
        mOkHttpClient.sendRequest(mCrmUrl, sendParams,getParams, callback, "getOrderMapData",true);
    }


    /**
     * 获取上新首页信息
     */
    public static void getSpecialEventInfo(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1634, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1634, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE); return;  }
        RequestParams params = buildComPostParams();
        RequestParams getParams = buildComGetParams();
        // The path lies under /marketing, yet it is joined to the CRM environment base, like the
        // other full URLs in this class.
        String mDishUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getcreatedishactinfo?";
        mOkHttpClient.sendRequest(mDishUrl, getParams, params, callback, "getSpecialEventInfo",true);
    }

    /**
     * 商户数据中心->概况->新版概览接口
     */
    public static void getBusinessOverView(String interval,String order_platform,String shop_id,JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{interval, order_platform, shop_id,callback }, null, changeQuickRedirect, true, 1635, new java.lang.Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{interval, order_platform, shop_id,callback }, null, changeQuickRedirect, true, 1635, new java.lang.Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE); return;  }

        RequestParams sendParams = buildComPostParams();
        RequestParams getParams = buildComGetParams();
        // Filters for the overview. shop_id comes from the caller rather than from any
        // current-shop state shown here.
        sendParams.put("interval",interval);
        sendParams.put("order_platform",order_platform);
        sendParams.put("shop_id",shop_id);
        String mDishUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/businessoverview?";
        mOkHttpClient.sendRequest(mDishUrl, getParams, sendParams, callback, "getSpecialEventInfo",true);
    }
}
