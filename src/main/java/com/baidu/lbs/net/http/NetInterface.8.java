package com.baidu.lbs.net.http;

import android.text.TextUtils;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * These are static request builders for the merchant CRM endpoints. Each method starts from the
 * common parameters, adds its own fields and sends the request by one of three routes. The first
 * calls mOkHttpClient with a full URL built from the CRM environment. The second is
 * sendComJsonMobileUIRequest, used for reads and shop-setting updates. The third is
 * sendComJsonCommitRequest, used for order and content actions. The relative paths passed to the
 * two helpers have no leading slash. The full URLs built here start with one after the environment
 * base.
 */
public class NetInterface {

    /**
     * This is read by the patch guard at the top of every method. While no patch is installed, the
     * guard lets the normal body run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This starts out null and nothing here assigns it. It must be set before any method that
     * calls it directly: sendComfortCoupon, updateCommentTopStatus, reportOrderLog and getCpcList.
     * Calling one of them first throws a NullPointerException.
     */
    public static RedirectWMHttpClient mOkHttpClient = null;

    /**
     * 发送安抚券
     *
     * @param shopId       门店id，为空时改用供应商id
     * @param supplierId
     * @param wid
     * @param commentId
     * @param couponAmount
     * @param orderId
     * @param callback
     */
    public static void sendComfortCoupon(String shopId, String supplierId, String wid, String commentId,
                                         String couponAmount, String orderId, JsonDataCallback callback) {
        // Every method opens with this guard. When a patch is installed for this method, the call
        // goes to the patch and the body below is skipped. The argument array and the Class array
        // must list the parameters in declaration order, and the two calls must stay identical.
        // The number passed here is different in each method; do not reuse one when adding a
        // method.
        if (PatchProxy.isSupport(new Object[]{shopId, supplierId, wid, commentId, couponAmount, orderId, callback}, null, changeQuickRedirect, true, 1528, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shopId, supplierId, wid, commentId, couponAmount, orderId, callback}, null, changeQuickRedirect, true, 1528, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComGetParams();
        RequestParams pParams = buildComPostParams();

        // shop_id wins when both ids are given, and supplier_id is sent only when shopId is null
        // or empty. If both are empty, neither key is sent and the request goes out without any
        // store or supplier id.
        if (!TextUtils.isEmpty(shopId)) {
            pParams.put("shop_id", shopId);
        } else if (!TextUtils.isEmpty(supplierId)) {
            pParams.put("supplier_id", supplierId);
        }
        pParams.put("wid", wid);
        pParams.put("comment_id", commentId);
        pParams.put("coupon_amount", couponAmount);
        pParams.put("order_id", orderId);

        // The base URL comes from the current CRM environment on every call, so switching
        // environments takes effect on the next request. The GET parameters stay the common set,
        // and the business fields go in the POST parameters.
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/sendcomfortcouponv1?";
        mOkHttpClient.sendRequest(url, params, pParams, callback, "sendComfortCoupon", false);
    }

    /**
     * 更新评论置顶状态
     *
     * @param wid
     * @param commentId
     * @param status
     * @param callback
     */
    public static void updateCommentTopStatus(String wid, String commentId, String status, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{wid, commentId, status, callback}, null, changeQuickRedirect, true, 1529, new Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, commentId, status, callback}, null, changeQuickRedirect, true, 1529, new Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        // Like sendComfortCoupon, this sends the common GET parameters and puts the business
        // fields in the POST parameters. The trailing flag passed to sendRequest is true here and
        // false there.
        RequestParams params = buildComGetParams();
        RequestParams pParams = buildComPostParams();

        pParams.put("wid", wid);
        pParams.put("comment_id", commentId);
        pParams.put("status", status);

        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/updatecommenttopstatusv1?";
        mOkHttpClient.sendRequest(url, params, pParams, callback, "updateCommentTopStatus", true);
    }

    /**
     * 获取订单详情数据
     *
     * @param orderId
     * @param page_from
     * @param callback
     */
    public static void getOrderDetail(String orderId, String page_from, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{orderId, page_from, callback}, null, changeQuickRedirect, true, 1530, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, page_from, callback}, null, changeQuickRedirect, true, 1530, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("order_id", orderId);
        // page_from is optional and is left out when null or empty. order_id is always sent.
        if (!TextUtils.isEmpty(page_from)) {
            params.put("page_from", page_from);
        }

        sendComJsonMobileUIRequest("crm/mobile/order/orderinfov1?", params, callback);
    }

    /**
     * 确认接单
     *
     * @param orderId
     * @param shopIdOrLocation
     * @param autoConfirm
     * @param callback
     */
    public static void confirmOrder(String orderId, String shopIdOrLocation,
                                    boolean autoConfirm, JsonDataCallback callback) {
        // The boolean travels to the patch proxy as a Byte of 1 or 0, while the type list still
        // says Boolean.TYPE. If this signature changes, keep the boxed form and the type list in
        // step in both calls.
        if (PatchProxy.isSupport(new Object[]{orderId, shopIdOrLocation, new Byte(autoConfirm ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 1531, new Class[]{String.class, String.class, Boolean.TYPE, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, shopIdOrLocation, new Byte(autoConfirm ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 1531, new Class[]{String.class, String.class, Boolean.TYPE, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("order_id", orderId);
        // 自动接单
        if (autoConfirm) {
            // The key is added only when autoConfirm is true. A manual confirm sends no
            // auto_confirm_order at all, rather than some other value.
            params.put("auto_confirm_order", "2");
        }

        // The shop id or location goes into the headers, not the body. Keep this call ahead of the
        // send so the header is in place when the request is made.
        addShopIdOrLocationToHeaders(shopIdOrLocation);
        sendComJsonCommitRequest("crm/mobile/order/confirmorderv1?", params, callback);
    }

    /**
     * 上报订单日志
     *
     * @param description
     * @param callback
     */
    public static void reportOrderLog(String description, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{description, callback}, null, changeQuickRedirect, true, 1532, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{description, callback}, null, changeQuickRedirect, true, 1532, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComGetParams();

        // The description goes out as a query parameter. Keep long text in mind here, unlike the
        // POST bodies used elsewhere.
        params.put("my_description", description);

        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/data/orderlog?";
        // This call passes only GET parameters, with null for the POST parameters. It uses the
        // four-argument overload, without the trailing name and flag that sendComfortCoupon and
        // updateCommentTopStatus pass.
        mOkHttpClient.sendRequest(url, params, null, callback);
    }

    /**
     * 拒绝接单
     *
     * @param orderId               商户订单号
     * @param shopIdOrLocation
     * @param cancelReasonStatus
     * @param externalReason
     * @param cancel_reason_explain
     * @param callback
     */
    public static void refuseOrder(String orderId, String shopIdOrLocation,
                                   String cancelReasonStatus, String externalReason, String cancel_reason_explain, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{orderId, shopIdOrLocation, cancelReasonStatus, externalReason, cancel_reason_explain, callback}, null, changeQuickRedirect, true, 1533, new Class[]{String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, shopIdOrLocation, cancelReasonStatus, externalReason, cancel_reason_explain, callback}, null, changeQuickRedirect, true, 1533, new Class[]{String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("order_id", orderId);

        params.put("external_reason", externalReason);
        params.put("cancel_reason_explain", cancel_reason_explain);
        params.put("cancel_reason_status", cancelReasonStatus);
        // Like cancelOrder and replyRemind, this sends every reason field even when it is empty.
        // Only the id or location goes to the headers.
        addShopIdOrLocationToHeaders(shopIdOrLocation);

        sendComJsonCommitRequest("crm/mobile/order/refuseorderv1?", params, callback);
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @param shopIdOrLocation
     * @param cancelReason
     * @param cancelReasonExplain
     * @param cancelReasonStatus
     * @param callback
     */
    public static void cancelOrder(String orderId, String shopIdOrLocation,
                                   String cancelReason, String cancelReasonExplain, String cancelReasonStatus, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{orderId, shopIdOrLocation, cancelReason, cancelReasonExplain, cancelReasonStatus, callback}, null, changeQuickRedirect, true, 1534, new Class[]{String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, shopIdOrLocation, cancelReason, cancelReasonExplain, cancelReasonStatus, callback}, null, changeQuickRedirect, true, 1534, new Class[]{String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("order_id", orderId);
        params.put("cancel_reason", cancelReason);
        params.put("cancel_reason_explain", cancelReasonExplain);
        params.put("cancel_reason_status", cancelReasonStatus);
        addShopIdOrLocationToHeaders(shopIdOrLocation);

        sendComJsonCommitRequest("crm/mobile/order/cancelorderv1?", params, callback);
    }

    /**
     * 取消订单日志
     *
     * @param orderId
     * @param path
     * @param callback
     */
    public static void cancelOrderLog(String orderId, String path, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{orderId, path, callback}, null, changeQuickRedirect, true, 1535, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, path, callback}, null, changeQuickRedirect, true, 1535, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        // This writes to the same data/orderlog path as reportOrderLog, but through the commit
        // route with a POST body. The operation is always "cancel", and the operator is whatever
        // user name LoginManager holds at call time.
        params.put("order_id", orderId);
        params.put("operation", "cancel");
        params.put("operator", LoginManager.getInstance().getUserName());
        params.put("path", path);

        sendComJsonCommitRequest("data/orderlog?", params, callback);
    }

    /**
     * 催单回复接口
     *
     * @param orderId
     * @param shopIdOrLocation
     * @param replyType
     * @param replyMsg
     * @param callback
     */
    public static void replyRemind(String orderId, String shopIdOrLocation,
                                   String replyType, String replyMsg, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{orderId, shopIdOrLocation, replyType, replyMsg, callback}, null, changeQuickRedirect, true, 1536, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, shopIdOrLocation, replyType, replyMsg, callback}, null, changeQuickRedirect, true, 1536, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("order_id", orderId);
        params.put("reply_type", replyType);
        params.put("reply_msg", replyMsg);
        addShopIdOrLocationToHeaders(shopIdOrLocation);
        sendComJsonCommitRequest("crm/mobile/order/remindreplyv1?", params, callback);
    }

    /**
     * 获取CPC列表
     *
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public static void getCpcList(int pageNum, int pageSize, NetCallback callback) {
        // The page ints are boxed as Integer for the patch guard, with Integer.TYPE in the type
        // list.
        if (PatchProxy.isSupport(new Object[]{new Integer(pageNum), new Integer(pageSize), callback}, null, changeQuickRedirect, true, 1537, new Class[]{Integer.TYPE, Integer.TYPE, NetCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pageNum), new Integer(pageSize), callback}, null, changeQuickRedirect, true, 1537, new Class[]{Integer.TYPE, Integer.TYPE, NetCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComGetParams();
        RequestParams pParams = buildComPostParams();

        pParams.put("business", "cpc");
        // Both page values go out as decimal strings, for example pageNum 2 and pageSize 20 become
        // "2" and "20". The callback here is a NetCallback, not the JsonDataCallback the other
        // methods take.
        pParams.put("page_num", String.valueOf(pageNum));
        pParams.put("page_size", String.valueOf(pageSize));

        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/supplier/getindividualsuppliershoplist?";
        mOkHttpClient.sendRequest(url, params, pParams, callback);
    }

    /**
     * 设置明档送餐状态
     *
     * @param orderId
     * @param callback
     */
    public static void sendMeal(String orderId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{orderId, callback}, null, changeQuickRedirect, true, 1538, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, callback}, null, changeQuickRedirect, true, 1538, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("order_id", orderId);
        // dishes_status is always "1". This method can only set that one status and cannot clear
        // it.
        params.put("dishes_status", "1");

        sendComJsonCommitRequest("crm/mobile/order/setdishstatusv1?", params, callback);
    }

    /**
     * 商户上传状态
     *
     * @param status
     * @param callback
     */
    public static void uploadShopInfoStatus(String status, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{status, callback}, null, changeQuickRedirect, true, 1539, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status, callback}, null, changeQuickRedirect, true, 1539, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        // The status string is posted as given. Its allowed values are decided by the server.
        params.put("status", status);

        sendComJsonCommitRequest("crm/mobile/shop/modifyshopstatusv1?", params, callback);
    }


    /**
     * 商户营业时间开始、结束时间
     *
     * @param takeout_dispatch_time
     * @param takeout_open_time
     * @param callback
     */
    public static void updateShopBusinessTime(String takeout_dispatch_time,
                                              String takeout_open_time, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{takeout_dispatch_time, takeout_open_time, callback}, null, changeQuickRedirect, true, 1540, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeout_dispatch_time, takeout_open_time, callback}, null, changeQuickRedirect, true, 1540, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        // All the shop-setting methods from here on post to the same updateshopv1 path. Each sends
        // only the fields it changes, so a single field can be updated without resending the rest.
        // Keep new shop settings in the same form.
        RequestParams pParams = buildComPostParams();

        pParams.put("takeout_dispatch_time", takeout_dispatch_time);
        pParams.put("takeout_open_time", takeout_open_time);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 商户接单时间
     *
     * @param takeout_open_time
     * @param callback
     */
    public static void updateAcceptOrderTime(String takeout_open_time,
                                             JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{takeout_open_time, callback}, null, changeQuickRedirect, true, 1541, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeout_open_time, callback}, null, changeQuickRedirect, true, 1541, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        // Only the open time is sent. The dispatch time is left as it is, unlike
        // updateShopBusinessTime and updateShopOrderTime.
        pParams.put("takeout_open_time", takeout_open_time);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 百度配送
     *
     * @param takeout_dispatch_time
     * @param callback
     */
    public static void updateBaiduSendTime(String takeout_dispatch_time,
                                           JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{takeout_dispatch_time, callback}, null, changeQuickRedirect, true, 1542, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeout_dispatch_time, callback}, null, changeQuickRedirect, true, 1542, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        // Only the dispatch time is sent. Use updateShopOrderTime to change both times in one
        // request.
        pParams.put("takeout_dispatch_time", takeout_dispatch_time);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 接单时间和配送时间
     *
     * @param takeout_open_time
     * @param takeout_dispatch_time
     * @param callback
     */
    public static void updateShopOrderTime(String takeout_open_time,
                                           String takeout_dispatch_time, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{takeout_open_time, takeout_dispatch_time, callback}, null, changeQuickRedirect, true, 1543, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeout_open_time, takeout_dispatch_time, callback}, null, changeQuickRedirect, true, 1543, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        pParams.put("takeout_open_time", takeout_open_time);
        pParams.put("takeout_dispatch_time", takeout_dispatch_time);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 预订提前天数
     *
     * @param advance_need_orderday
     * @param advance_orderday
     * @param callback
     */
    public static void updateBookDay(String advance_need_orderday,
                                     String advance_orderday, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{advance_need_orderday, advance_orderday, callback}, null, changeQuickRedirect, true, 1544, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{advance_need_orderday, advance_orderday, callback}, null, changeQuickRedirect, true, 1544, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        // Both day fields travel together in one request. They are passed through as given
        // strings, with no range check here.
        pParams.put("advance_need_orderday", advance_need_orderday);
        pParams.put("advance_orderday", advance_orderday);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 预订提前时间
     *
     * @param advance_order_time
     * @param callback
     */
    public static void updateShopBusinessAdvanceTime(String advance_order_time,
                                                     JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{advance_order_time, callback}, null, changeQuickRedirect, true, 1545, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{advance_order_time, callback}, null, changeQuickRedirect, true, 1545, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        pParams.put("advance_order_time", advance_order_time);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 商户配送联系方式
     *
     * @param takeout_phone
     * @param callback
     */
    public static void updateShopBusinessPhoneTime(String takeout_phone,
                                                   JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{takeout_phone, callback}, null, changeQuickRedirect, true, 1546, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeout_phone, callback}, null, changeQuickRedirect, true, 1546, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        // This sends only takeout_phone.
        pParams.put("takeout_phone", takeout_phone);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 中心控制电话
     *
     * @param ivrPhone
     * @param callback
     */
    public static void updateShopBusinessIvrPhone(String ivrPhone,
                                                  JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{ivrPhone, callback}, null, changeQuickRedirect, true, 1547, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ivrPhone, callback}, null, changeQuickRedirect, true, 1547, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        // The ivr_phone value is passed through as given.
        pParams.put("ivr_phone", ivrPhone);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 是否自动接单
     *
     * @param auto_confirm_order
     * @param callback
     */
    public static void updateIsAutoreceive(String auto_confirm_order, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{auto_confirm_order, callback}, null, changeQuickRedirect, true, 1548, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{auto_confirm_order, callback}, null, changeQuickRedirect, true, 1548, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();
        // The value is sent as given. confirmOrder, by contrast, always uses "2" for the same key
        // name on its own endpoint.
        pParams.put("auto_confirm_order", auto_confirm_order);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 商户电话
     *
     * @param takeoutAlternatePhone
     * @param callback
     */
    public static void updateShopPhone(String takeoutAlternatePhone,
                                       JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{takeoutAlternatePhone, callback}, null, changeQuickRedirect, true, 1549, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeoutAlternatePhone, callback}, null, changeQuickRedirect, true, 1549, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        // This is stored under takeout_alternate_phone, a different field from the takeout_phone
        // set by updateShopBusinessPhoneTime.
        pParams.put("takeout_alternate_phone", takeoutAlternatePhone);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 结算中心，获取账户信息
     *
     * @param callback
     */
    public static void getAccountInfo(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1550, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1550, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        // Only the common parameters are sent; the account is identified by whatever they carry.
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest("crm/mobile/settlement/getaccountinfov1?", params, callback);
    }

    /**
     * 获取门店公告
     *
     * @param callback
     */
    public static void getShopNotice(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1551, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1551, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        // This is the store-level announcement. getShopNoticeSupplier reads the supplier-level one
        // from a separate path.
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest("crm/mobile/announcement/shopannouncementv1?", params, callback);
    }

    /**
     * 获取门店介绍
     *
     * @param callback
     */
    public static void getShopDescribe(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1552, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1552, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        // This path has no mobile prefix or version suffix, unlike the announcement paths beside
        // it.
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest("crm/getintroduction?", params, callback);
    }

    /**
     * 获得供应商公告
     *
     * @param callback
     */
    public static void getShopNoticeSupplier(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1553, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1553, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest("crm/mobile/announcement/supplierannouncementv1?", params, callback);
    }

    /**
     * 保存门店公告
     *
     * @param content
     * @param callback
     */
    public static void saveShopNotice(String content, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{content, callback}, null, changeQuickRedirect, true, 1554, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, callback}, null, changeQuickRedirect, true, 1554, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComPostParams();
        // The content is posted as one field. Saving replaces the announcement with this text,
        // read back with getShopNotice.
        params.put("content", content);
        sendComJsonCommitRequest("crm/mobile/announcement/saveshopannouncementv1?", params, callback);
    }

    /**
     * 保存门店介绍
     *
     * @param content
     * @param callback
     */
    public static void saveShopDescribe(String content, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{content, callback}, null, changeQuickRedirect, true, 1555, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, callback}, null, changeQuickRedirect, true, 1555, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComPostParams();
        // This pairs with getShopDescribe, which reads the same introduction from
        // crm/getintroduction.
        params.put("content", content);
        sendComJsonCommitRequest("crm/editintroduction?", params, callback);
    }
}
