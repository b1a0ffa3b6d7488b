package com.baidu.lbs.net.http;
import android.text.TextUtils;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.comwmlib.net.cookie.PersistentCookieStore;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.baidu.lbs.newretail.tab_fourth.sup_to_single.ManagerSuptoSingle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.concurrent.TimeUnit;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class NetInterface {
    /**
     * Robust patch hook: each public method first asks PatchProxy.isSupport whether a patch covers
     * it. If one does, the method hands its arguments to accessDispatch and returns without
     * running its own body. The Object and Class arrays must match the method's parameters in
     * order and type, with int boxed as Integer and declared as Integer.TYPE.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static PersistentCookieStore mCookieStore = null;
    /**
     * Starts as null and is never assigned in this class as shown. Every method that calls it
     * needs it set beforehand, or it throws NullPointerException.
     */
    public static RedirectWMHttpClient mOkHttpClient = null;
    /**
     * Only notice() reads this, as the max-age in seconds of its Cache-Control.
     */
    private static int mNetcacheTime = 2; //缓存时间设置为2秒

    public static void clearswitchShopCookies() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1419, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1419, new Class[0], Void.TYPE);
            return;
        }
        String switchShopIdCookies = ManagerSuptoSingle.getInstance().getSwithShopIdCookies();
        // Both SWITCH_SHOP cookies share path "/" and the same value and differ only in domain,
        // which is the host of each environment URL. HttpUrl.parse returns null for a string that
        // is not a valid http or https URL, so each environment value must be one, or .host()
        // throws NullPointerException. OkHttp's Cookie.Builder also rejects a null value, so the
        // stored switch-shop value must not be null.
        Cookie commitCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCOMMITEnv()).host()).path("/").name("SWITCH_SHOP").value(switchShopIdCookies).build();
        Cookie crmCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/").name("SWITCH_SHOP").value(switchShopIdCookies).build();
        mCookieStore.remove(HttpUrl.parse("http://domain.example"), commitCookie);
        mCookieStore.remove(HttpUrl.parse("http://domain.example"), crmCookie);
    }

    public static void notice(final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1420, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1420, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        // This path sits directly under the CRM host, outside the /crm/mobile prefix that the
        // other endpoints in this class use.
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/order/notice?";
        String tag = "notice";
        // Appending the current time in milliseconds gives each call its own tag, unlike the fixed
        // tags used by the other methods here. Two calls within the same millisecond still get the
        // same tag.
        tag += System.currentTimeMillis();
        // A max-age of mNetcacheTime seconds lets a cached response up to 2 seconds old stand in
        // for a new network call, provided the client has a cache.
        mOkHttpClient.sendRequest(url, getParams, null, callback, tag, true, new CacheControl.Builder().maxAge(mNetcacheTime, TimeUnit.SECONDS).build());
    }

    public static void shopInit(final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1421, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1421, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        // Unlike the other methods, this one passes a relative path with no host and no leading
        // slash to sendComJsonMobileUIRequest instead of building a full URL.
        String urlPath = "crm/mobile/shop/shopinitv1?";
        // noCache makes OkHttp refuse an unvalidated cached response, so each call reaches the
        // server or revalidates with it.
        sendComJsonMobileUIRequest(urlPath, postParams, callback, new CacheControl.Builder().noCache().build());
    }

    public static void getShopInfoDetail(String shopMd5, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{shopMd5, callback}, null, changeQuickRedirect, true, 1422, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shopMd5, callback}, null, changeQuickRedirect, true, 1422, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // shopMd5 goes into the get parameters, while the post parameters carry only the common
        // fields.
        getParams.put("shopMd5", shopMd5);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getshopinfov1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, null, false, new CacheControl.Builder().noCache().build());

    }

    public static void refreshCshopStatus(final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1423, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1423, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/geteleconsumerbusinessstatusv1?";
        // This shorter overload passes no tag and no explicit Cache-Control, unlike the noCache
        // calls elsewhere in this class.
        mOkHttpClient.sendRequest(url, getParams, null, callback);
    }

    public static void getIndividualSupplierShopList(String shopMd5, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{shopMd5, callback}, null, changeQuickRedirect, true, 1424, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shopMd5, callback}, null, changeQuickRedirect, true, 1424, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getindividualsuppliershoplist?";
        mOkHttpClient.sendRequest(url, getParams, null, callback);
    }

    public static void getSupplierInfo(String supplier_id, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{supplier_id, callback}, null, changeQuickRedirect, true, 1425, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{supplier_id, callback}, null, changeQuickRedirect, true, 1425, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // The id is sent under the key "supplierMd5", not "supplier_id", so the key must stay
        // exactly as written.
        getParams.put("supplierMd5", supplier_id);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/supplierinfov1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, null, false, new CacheControl.Builder().noCache().build());
    }

    public static void getNewOrderList(int page, final JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1426, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1426, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("page", String.valueOf(page));
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/neworderlistv1?";
        // This fixed tag is shared by every call of this method, unlike notice(), whose tag
        // changes on each call.
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, "getNewOrderList", true, new CacheControl.Builder().noCache().build());
    }

    public static void getNewOrderListBg(int page, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1427, new Class[]{Integer.TYPE, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1427, new Class[]{Integer.TYPE, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("page", String.valueOf(page));
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/neworderlistv1?";
        // Same endpoint and same parameters as getNewOrderList; only the callback type and the tag
        // differ. Keep the two in step when the endpoint or its parameters change.
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, "getNewOrderListBg", true, new CacheControl.Builder().noCache().build());
    }

    public static void getNewRemindList(int page, int replied, final JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(page), new Integer(replied), callback}, null, changeQuickRedirect, true, 1428, new Class[]{Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), new Integer(replied), callback}, null, changeQuickRedirect, true, 1428, new Class[]{Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        getParams.put("replied", String.valueOf(replied));
        getParams.put("page", String.valueOf(page));
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getremindorderlistv1?";
        // This overload takes a tag but no CacheControl, so no noCache directive is set on this
        // request.
        mOkHttpClient.sendRequest(url, getParams, null, callback, "getNewRemindList", true);
    }

    public static void getAbnormalList(String page, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{page, callback}, null, changeQuickRedirect, true, 1429, new Class[]{String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, callback}, null, changeQuickRedirect, true, 1429, new Class[]{String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // Here page is passed as a String and travels in the post parameters, while the other list
        // methods put it in the get parameters.
        postParams.put("page", page);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/crm/mobile/order/getexceptionorderlistv1?";
        // The tag "getNewAbnormalList" differs from the method name, so anything matching this
        // request by tag must use this exact string.
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, "getNewAbnormalList", true);
    }

    public static void getHisOrderList(String start_time, String end_time, int page,
                                       String order_status, String pay_type, String is_asap,
                                       String cancel_reason_status, String keyword,
                                       String orderMd5, JsonCallback callback,
                                       String callbackTag, String includeElemeRefund,
                                       String compensationStatus) {
        if (PatchProxy.isSupport(new Object[]{start_time, end_time, new Integer(page), order_status, pay_type, is_asap, cancel_reason_status, keyword, orderMd5, callback, callbackTag, includeElemeRefund, compensationStatus}, null, changeQuickRedirect, true, 1430, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, JsonCallback.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{start_time, end_time, new Integer(page), order_status, pay_type, is_asap, cancel_reason_status, keyword, orderMd5, callback, callbackTag, includeElemeRefund, compensationStatus}, null, changeQuickRedirect, true, 1430, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, JsonCallback.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("start_time", start_time);
        getParams.put("end_time", end_time);
        getParams.put("page", String.valueOf(page));
        getParams.put("order_status", order_status);
        getParams.put("pay_type", pay_type);
        getParams.put("is_asap", is_asap);
        getParams.put("cancel_reason_status", cancel_reason_status);
        getParams.put("keyword", keyword);
        // Page size is fixed at 10 here, so the caller chooses only the page number.
        getParams.put("page_size", "10");
        getParams.put("order_md5", orderMd5);
        // When compensationStatus is non-null it takes precedence and include_eleme_refund is left
        // out. With includeElemeRefund "1" and compensationStatus "2" only compensation_status is
        // added, and with both null neither key is added.
        if (includeElemeRefund != null && compensationStatus == null) {
            getParams.put("include_eleme_refund", includeElemeRefund);
        }
        if (compensationStatus != null) {
            getParams.put("compensation_status", compensationStatus);
        }

        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/orderlistv1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, callbackTag, true, new CacheControl.Builder().noCache().build());
    }

    public static void getOldOrderList(String shop_id, String supplier_id, String start_time,
                                       String end_time, int shop_from, int order_status, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{shop_id, supplier_id, start_time, end_time, new Integer(shop_from), new Integer(order_status), callback}, null, changeQuickRedirect, true, 1431, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shop_id, supplier_id, start_time, end_time, new Integer(shop_from), new Integer(order_status), callback}, null, changeQuickRedirect, true, 1431, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // TextUtils.isEmpty is true for both null and "", so each of these four filters is left
        // out entirely in either case. shop_from and order_status are always added.
        if (!TextUtils.isEmpty(shop_id)) {
            getParams.put("shop_id", shop_id);
        }
        if (!TextUtils.isEmpty(supplier_id)) {
            getParams.put("supplier_id", supplier_id);
        }
        if (!TextUtils.isEmpty(start_time)) {
            getParams.put("start_time", start_time);
        }
        if (!TextUtils.isEmpty(end_time)) {
            getParams.put("end_time", end_time);
        }
        getParams.put("shop_from", String.valueOf(shop_from));
        getParams.put("order_status", String.valueOf(order_status));
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getoldorderlistv1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback);
    }

    public static void getRefundList(int page, final JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1432, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1432, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("page", String.valueOf(page));
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getusercancellistv1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, "getRefundList", true, new CacheControl.Builder().noCache().build());
    }

    public static void getCancelList(int page, final JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1433, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1433, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("page", String.valueOf(page));
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getunreadcancelorderlistv1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, "getCancelList", true, new CacheControl.Builder().noCache().build());
    }

    public static void getShopHealthyStatus(String shop_id, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{shop_id, callback}, null, changeQuickRedirect, true, 1434, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shop_id, callback}, null, changeQuickRedirect, true, 1434, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        getParams.put("shop_id", shop_id);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/main/getshophealthystatusv1?";
        mOkHttpClient.sendRequest(url, getParams, null, callback);
    }

    public static void getStoreOperateData(String menuMd5, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{menuMd5, callback}, null, changeQuickRedirect, true, 1435, new Class[]{String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{menuMd5, callback}, null, changeQuickRedirect, true, 1435, new Class[]{String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        getParams.put("menuMd5", menuMd5);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getmenulistv1?";
        mOkHttpClient.sendRequest(url, getParams, null, callback, "getStoreOperateData", true);
    }

    //订单外送异常补偿信息查询
    public static void getOrderCompensationInfo(String orderId, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{orderId, callback}, null, changeQuickRedirect, true, 1436, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, callback}, null, changeQuickRedirect, true, 1436, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        getParams.put("order_id", orderId);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getordercompensationinfov1?";
        mOkHttpClient.sendRequest(url, getParams, null, callback, "getordercompensationinfov1", true);
    }

    //订单外送异常补偿申请
    public static void applyOrderCompensation(String orderId, String compensationKey,
                                              String description, String shopId, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{orderId, compensationKey, description, shopId, callback}, null, changeQuickRedirect, true, 1437, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, compensationKey, description, shopId, callback}, null, changeQuickRedirect, true, 1437, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", orderId);
        // The server key is all lowercase "compensationkey", unlike the Java parameter name.
        postParams.put("compensationkey", compensationKey);
        postParams.put("description", description);
        // Called before sendRequest, so whatever it applies for shopId is already in place when
        // this request is made.
        addShopIdOrLocationToHeaders(shopId);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/applyordercompensationv1?";
        // Null get parameters: the common get fields are not built for this call, only the common
        // post fields plus order_id, compensationkey and description.
        mOkHttpClient.sendRequest(url, null, postParams, callback, "applyOrderCompensation", true);
    }

    //获取当前电子橱窗配置信息
    public static void getCurrShopwindow(String wid, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{wid, callback}, null, changeQuickRedirect, true, 1438, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, callback}, null, changeQuickRedirect, true, 1438, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        // The shop-window methods below all send post parameters only and pass null for the get
        // parameters.
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wid);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getcurrshopwindowv1?";
        mOkHttpClient.sendRequest(url, null, postParams, callback, "getcurrshopwindow", true);
    }

    //电子橱窗展示状态修改
    public static void openOrCloseShopwindow(String display_window_open, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{display_window_open, callback}, null, changeQuickRedirect, true, 1439, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{display_window_open, callback}, null, changeQuickRedirect, true, 1439, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("display_window_open", display_window_open);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/openandcloseshopwindowv1?";
        mOkHttpClient.sendRequest(url, null, postParams, callback, "openOrCloseShopwindow", true);
    }

    //获取电子橱窗分类
    public static void getShopwindowCatagory(final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1440, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1440, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getcategorybywidv1?";
        mOkHttpClient.sendRequest(url, null, postParams, callback, "getShopwindowCatagory", true);
    }

    //获取电子橱窗商品列表
    public static void getShopwindowProductByCatid(String cat_ids, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{cat_ids, callback}, null, changeQuickRedirect, true, 1441, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cat_ids, callback}, null, changeQuickRedirect, true, 1441, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("cat_ids", cat_ids);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getcommoditybycatidv1?";
        mOkHttpClient.sendRequest(url, null, postParams, callback, "getShopwindowProductByCatid", true);
    }
}
