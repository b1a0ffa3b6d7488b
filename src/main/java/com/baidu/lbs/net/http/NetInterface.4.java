package com.baidu.lbs.net.http;

import android.text.TextUtils;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.concurrent.TimeUnit;
import okhttp3.CacheControl;

/**
 * Static request helpers for the shop backend. Each method builds GET and POST parameter sets from
 * the shared builders, adds its own fields and sends through mOkHttpClient. Order confirmations
 * and the offline or stop operations use the COMMIT environment host. Queries and createManJian
 * use the CRM host.
 */
public class NetInterface {
    /**
     * Robust hot-patch hook that every method passes to PatchProxy. When PatchProxy.isSupport
     * reports a patch for a method, accessDispatch runs instead and the body in this file is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before any request method runs. Every method calls sendRequest on it
     * without a null check, so an unpatched call made while it is still null throws a
     * NullPointerException.
     */
    public static RedirectWMHttpClient mOkHttpClient = null;
    /**
     * Cache age in seconds, used only by getGoodsDetailInfos.
     */
    private static int mNetcacheTime = 2; //缓存时间，单位秒

    /**
     * 功能描述：调用calluserv1接口
     *
     * @param orderId
     * @param dataCallback
     */
    public static void getCalluserv1(String orderId, final JsonDataCallback dataCallback) {
        // The Object[] and Class[] passed to isSupport and accessDispatch must list the same
        // parameters, in the same order and with the same types, as the method signature. Keep
        // both arrays in step if the signature changes. The same pattern guards every method
        // below.
        if (PatchProxy.isSupport(new Object[]{orderId, dataCallback}, null, changeQuickRedirect, true, 1442, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, dataCallback}, null, changeQuickRedirect, true, 1442, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
        } else {
            RequestParams postParams = buildComPostParams();
            postParams.put("order_id", orderId);
            String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/calluserv1?";
            // Passes null for the GET parameters, so only the POST body built above is sent.
            mOkHttpClient.sendRequest(baseUrl, null, postParams, dataCallback, "calluserv1", true);
        }
    }


    /**
     * 由upc 名称获取商品数据
     *
     * @param upc_name
     * @param dataCallback
     */
    public static void getShopwindowProductByUPCName(String upc_name, final JsonDataCallback dataCallback) {
        if (PatchProxy.isSupport(new Object[]{upc_name, dataCallback}, null, changeQuickRedirect, true, 1443, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{upc_name, dataCallback}, null, changeQuickRedirect, true, 1443, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
        } else {
            RequestParams postParams = buildComPostParams();
            postParams.put("upc_name", upc_name);
            String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getcommoditybyupcnamev1?";
            // The request carries only the common POST parameters plus upc_name, with null GET
            // parameters.
            mOkHttpClient.sendRequest(baseUrl, null, postParams, dataCallback, "getShopwindowProductByUPCName", true);
        }
    }

    /**
     * 获取店铺banner数据
     * @param callback
     */
    public static void getShopBannerData(final JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1444, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1444, new Class[]{JsonCallback.class}, Void.TYPE);
        } else {
            RequestParams getParams = buildComGetParams();
            String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getshopbannerv1?";
            // Unlike most methods here, this one sends only GET parameters and passes null for the
            // body.
            mOkHttpClient.sendRequest(baseUrl, getParams, null, callback, "getShopBannerData", true);
        }
    }

    /**
     * 搜索获取商品sug（只提交upcStr）
     * @param wid
     * @param upcStr
     * @param currPage
     * @param dataCallback
     */
    public static void getGoodsSugInfos(String wid, String upcStr, int currPage, JsonDataCallback dataCallback) {
        if (PatchProxy.isSupport(new Object[]{wid, upcStr, currPage, dataCallback}, null, changeQuickRedirect, true, 1445, new Class[]{String.class, String.class, int.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, upcStr, currPage, dataCallback}, null, changeQuickRedirect, true, 1445, new Class[]{String.class, String.class, int.class, JsonDataCallback.class}, Void.TYPE);
        } else {
            RequestParams getParams = buildComGetParams();
            RequestParams postParams = buildComPostParams();
            // Only upcStr goes into the body, as the method comment says.
            postParams.put("upcStr", upcStr);
            String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/commodity/na/getsugskuv1?";
            mOkHttpClient.sendRequest(baseUrl, getParams, postParams, dataCallback, "getGoodsSugInfos", true);
        }
    }

    /**
     * 商品列表详情（带短时缓存）
     * @param wid
     * @param upcStr
     * @param currPage
     * @param dataCallback
     */
    public static void getGoodsDetailInfos(String wid, String upcStr, int currPage, JsonDataCallback dataCallback) {
        if (PatchProxy.isSupport(new Object[]{wid, upcStr, currPage, dataCallback}, null, changeQuickRedirect, true, 1446, new Class[]{String.class, String.class, int.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, upcStr, currPage, dataCallback}, null, changeQuickRedirect, true, 1446, new Class[]{String.class, String.class, int.class, JsonDataCallback.class}, Void.TYPE);
        } else {
            RequestParams getParams = buildComGetParams();
            RequestParams postParams = buildComPostParams();
            postParams.put("wid", wid);
            postParams.put("upcStr", upcStr);
            // The key is spelled curpage here, while other endpoints use curr_page or cur_page.
            // Keep each key exactly as written when copying code between methods. The page number
            // is sent as a decimal string, so page 3 becomes "3".
            postParams.put("curpage", String.valueOf(currPage));
            String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/commodity/na/getskulistv1?";
            // Asks for cached responses no older than mNetcacheTime seconds. With the value 2, a
            // repeat of the same request within 2 seconds may be answered from cache rather than
            // the network. This is the only method here that passes a CacheControl.
            mOkHttpClient.sendRequest(baseUrl, getParams, postParams, dataCallback, "getGoodsDetailInfos", true,
                    new CacheControl.Builder().maxAge(mNetcacheTime, TimeUnit.SECONDS).build());
        }
    }


    /**
     * 功能描述：菜品搜索sug
     *
     * @param searchKey
     * @param dataCallback
     */
    public static void getDishSugInfos(String searchKey, final JsonDataCallback dataCallback) {
        if (PatchProxy.isSupport(new Object[]{searchKey, dataCallback}, null, changeQuickRedirect, true, 1447, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchKey, dataCallback}, null, changeQuickRedirect, true, 1447, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            // The early return does the same job as the else branch used elsewhere: a patched call
            // must not also run the original body.
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("search_key", searchKey);
        // Hands the path and body to sendComJsonMobileUIRequest instead of building the URL and
        // calling mOkHttpClient directly like the other methods.
        sendComJsonMobileUIRequest("crm/mobile/dish/getsugdishv1?", postParams, dataCallback);
    }

    /**
     * 功能描述：搜索出来的 菜单数据
     *
     * @param searchKey
     * @param currPage
     * @param listener
     */
    public static void getDishMenuInfos(String searchKey, int currPage, final JsonCallback listener) {
        if (PatchProxy.isSupport(new Object[]{searchKey, currPage, listener}, null, changeQuickRedirect, true, 1448, new Class[]{String.class, int.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchKey, currPage, listener}, null, changeQuickRedirect, true, 1448, new Class[]{String.class, int.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("search_key", searchKey);
        postParams.put("curr_page", String.valueOf(currPage));
        // The page size is fixed at 20 and the caller cannot change it. getMarketingList uses the
        // same value.
        postParams.put("page_size", "20");
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/dish/searchdishv1?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "getDishMenuInfos", true);
    }


    /**
     * 功能描述：新建营销弹框数据接口
     *
     * @param dataCallback
     */
    public static void getMarketingNewCreate(final JsonDataCallback dataCallback) {
        if (PatchProxy.isSupport(new Object[]{dataCallback}, null, changeQuickRedirect, true, 1449, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dataCallback}, null, changeQuickRedirect, true, 1449, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/getmarketinglabellist?";
        // Uses the four-argument sendRequest without a request label or flag, as getMarketingList,
        // getUpcactDetail, getManJianSuggest, sendSelf, exceptionOrderIKnow, cancelOrderIKnow and
        // createManJian also do.
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, dataCallback);
    }


    /**
     * 营销列表页面接口
     *
     * @param activityState
     * @param currPage
     * @param dataCallback
     */
    public static void getMarketingList(String activityState, int currPage, final JsonDataCallback dataCallback) {
        if (PatchProxy.isSupport(new Object[]{activityState, currPage, dataCallback}, null, changeQuickRedirect, true, 1450, new Class[]{String.class, int.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityState, currPage, dataCallback}, null, changeQuickRedirect, true, 1450, new Class[]{String.class, int.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_state", activityState);
        postParams.put("curr_page", String.valueOf(currPage));
        // The page size is fixed at 20, matching getDishMenuInfos.
        postParams.put("page_size", "20");
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/getmarketinglist?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, dataCallback);
    }

    /**
     * 功能描述：营销活动详情页面接口
     *
     * @param activityId
     * @param dataCallback
     */
    public static void getUpcactDetail(String activityId, final JsonDataCallback dataCallback) {
        if (PatchProxy.isSupport(new Object[]{activityId, dataCallback}, null, changeQuickRedirect, true, 1451, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityId, dataCallback}, null, changeQuickRedirect, true, 1451, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
        } else {
            RequestParams getParams = buildComGetParams();
            RequestParams postParams = buildComPostParams();
            postParams.put("activity_id", activityId);
            String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/getupcactdetail?";
            mOkHttpClient.sendRequest(baseUrl, getParams, postParams, dataCallback);
        }
    }

    /**
     * 操作营销活动商品
     *
     * @param shopId
     * @param skuId
     * @param activityId
     * @param type
     * @param callback
     */
    public static void updateCactDetail(String shopId, String skuId, String activityId, String type, final NetCallback callback) {
        if (PatchProxy.isSupport(new Object[]{shopId, skuId, activityId, type, callback}, null, changeQuickRedirect, true, 1452, new Class[]{String.class, String.class, String.class, String.class, NetCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shopId, skuId, activityId, type, callback}, null, changeQuickRedirect, true, 1452, new Class[]{String.class, String.class, String.class, String.class, NetCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("shop_id", shopId);
        postParams.put("sku_id", skuId);
        postParams.put("activity_id", activityId);
        postParams.put("type", type);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "//marketing/operateupc?";
        // The label "updateMarketingUpc" differs from the method name. Search for this string, not
        // the method name, where labels are matched.
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, callback, "updateMarketingUpc", true);
    }

    /**
     * 立即停止接口 （活动立即结束）
     *
     * @param activityId
     * @param callback
     */
    public static void updataStopAhead(String activityId, final NetCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activityId, callback}, null, changeQuickRedirect, true, 1453, new Class[]{String.class, NetCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityId, callback}, null, changeQuickRedirect, true, 1453, new Class[]{String.class, NetCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_id", activityId);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "//marketing/offlineupcact?";
        // The label is spelled "updateStopAhead", while the method is named updataStopAhead.
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, callback, "updateStopAhead", true);
    }

    /**
     * 功能描述：已创建营销数据
     *
     * @param activityState
     * @param menuId
     * @param dishActState
     * @param cityId
     * @param shopId
     * @param curPage
     * @param listener
     */
    public static void getMarketingCreated(String activityState, String menuId, String dishActState, String cityId, String shopId, int curPage, JsonCallback listener) {
        if (PatchProxy.isSupport(new Object[]{activityState, menuId, dishActState, cityId, shopId, curPage, listener}, null, changeQuickRedirect, true, 1454, new Class[]{String.class, String.class, String.class, String.class, String.class, int.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityState, menuId, dishActState, cityId, shopId, curPage, listener}, null, changeQuickRedirect, true, 1454, new Class[]{String.class, String.class, String.class, String.class, String.class, int.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // TextUtils.isEmpty is true for both null and "". A filter left unset or empty is omitted
        // from the body rather than sent blank. The same applies to menu_id, dish_act_state,
        // city_id and shop_id below.
        if (!TextUtils.isEmpty(activityState)) {
            postParams.put("activity_state", activityState);
        }

        if (!TextUtils.isEmpty(menuId)) {
            postParams.put("menu_id", menuId);
        }

        if (!TextUtils.isEmpty(dishActState)) {
            postParams.put("dish_act_state", dishActState);
        }

        if (!TextUtils.isEmpty(cityId)) {
            postParams.put("city_id", cityId);
        }

        if (!TextUtils.isEmpty(shopId)) {
            postParams.put("shop_id", shopId);
        }
        // cur_page is always sent, even when every filter above was skipped.
        postParams.put("cur_page", String.valueOf(curPage));
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getmarketingdetaillist?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "getMarketingCreated", true);
    }

    /**
     * 功能描述：筛选条件
     *
     * @param listener
     */
    public static void getMarketingFilter(final JsonCallback listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, 1455, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, 1455, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getmarketingitems?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "getMarketingFilter", true);
    }

    /**
     * 功能描述：已结束营销数据
     *
     * @param listener
     */
    public static void getMarketingEnd(final JsonCallback listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, 1456, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, 1456, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/gethistorymarketinglist?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "getMarketingEnd", true);
    }


    /**
     * 满减建议
     *
     * @param listener
     */
    public static void getManJianSuggest(final JsonCallback listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, 1457, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, 1457, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/createmanjiansuggest?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener);
    }


    /**
     * 异常订单确认转自配送
     *
     * @param order_id
     * @param shopId
     * @param listener
     */
    public static void sendSelf(String order_id, String shopId, final JsonCallback listener) {
        if (PatchProxy.isSupport(new Object[]{order_id, shopId, listener}, null, changeQuickRedirect, true, 1458, new Class[]{String.class, String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order_id, shopId, listener}, null, changeQuickRedirect, true, 1458, new Class[]{String.class, String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", order_id);
        // Called after the body is built and before sendRequest, so whatever it applies is in
        // place when this request goes out.
        addShopIdOrLocationToHeaders(shopId);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/order/confirmexceptionorderswitchselfv1?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener);
    }

    /**
     * 异常订单，我知道了
     *
     * @param order_id
     * @param shopId
     * @param listener
     */
    public static void exceptionOrderIKnow(String order_id, String shopId, final JsonCallback listener) {
        if (PatchProxy.isSupport(new Object[]{order_id, shopId, listener}, null, changeQuickRedirect, true, 1459, new Class[]{String.class, String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order_id, shopId, listener}, null, changeQuickRedirect, true, 1459, new Class[]{String.class, String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", order_id);
        // Same ordering as sendSelf: this call must stay ahead of sendRequest.
        addShopIdOrLocationToHeaders(shopId);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/order/confirmexceptionorderv1?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener);
    }


    /**
     * 功能描述：取消订单，我知道了（标记已读）
     *
     * @param order_id
     * @param shopId
     * @param dataCallback
     */
    public static void cancelOrderIKnow(String order_id, String shopId, final JsonDataCallback dataCallback) {
        if (PatchProxy.isSupport(new Object[]{order_id, shopId, dataCallback}, null, changeQuickRedirect, true, 1460, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order_id, shopId, dataCallback}, null, changeQuickRedirect, true, 1460, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", order_id);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/order/readcancelorderv1?";
        // Runs after the URL is built but still before sendRequest. Moving it below the send would
        // break the ordering the other order methods keep.
        addShopIdOrLocationToHeaders(shopId);
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, dataCallback);
    }

    /**
     * 创建满减
     *
     * @param platform
     * @param start_time
     * @param end_time
     * @param rule_list
     * @param listener
     */
    public static void createManJian(int platform, String start_time, String end_time, String rule_list, final JsonCallback listener) {
        // platform is boxed explicitly for the Object[]. The Class[] lists int.class, so the patch
        // signature matches the primitive parameter.
        if (PatchProxy.isSupport(new Object[]{new Integer(platform), start_time, end_time, rule_list, listener}, null, changeQuickRedirect, true, 1461, new Class[]{int.class, String.class, String.class, String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(platform), start_time, end_time, rule_list, listener}, null, changeQuickRedirect, true, 1461, new Class[]{int.class, String.class, String.class, String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // The int platform is sent as a decimal string. The three string fields are passed through
        // unchanged.
        postParams.put("platform", String.valueOf(platform));
        postParams.put("start_time", start_time);
        postParams.put("end_time", end_time);
        postParams.put("rule_list", rule_list);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/main/createmanjian?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener);
    }

    /**
     * 下线优惠券
     *
     * @param activityId
     * @param listener
     */
    public static void offlineCoupon(String activityId, JsonCallback listener) {
        if (PatchProxy.isSupport(new Object[]{activityId, listener}, null, changeQuickRedirect, true, 1462, new Class[]{String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityId, listener}, null, changeQuickRedirect, true, 1462, new Class[]{String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_id", activityId);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/offlinecoupon?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "offlineCoupon", true);
    }

    /**
     * 功能： 取消单品活动
     * 路由：/marketing/mobile/offlinedishact
     *
     * @param dishActId
     * @param listener
     */
    public static void offlinedishAct(String dishActId, JsonCallback listener) {
        if (PatchProxy.isSupport(new Object[]{dishActId, listener}, null, changeQuickRedirect, true, 1463, new Class[]{String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishActId, listener}, null, changeQuickRedirect, true, 1463, new Class[]{String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("dish_act_id", dishActId);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/offlinedishact?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "offlinedishAct", true);
    }

    /**
     * 满减 取消活动（method = self）
     *
     * @param activityId
     * @param listener
     */
    public static void offlineManjian(String activityId, JsonCallback listener) {
        if (PatchProxy.isSupport(new Object[]{activityId, listener}, null, changeQuickRedirect, true, 1464, new Class[]{String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityId, listener}, null, changeQuickRedirect, true, 1464, new Class[]{String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_id", activityId);
        // The "method" field is always "self" for this endpoint, as the method comment states.
        // Callers cannot choose another value.
        postParams.put("method", "self");
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/stopmanjian?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "offlineManjian", true);
    }
}
