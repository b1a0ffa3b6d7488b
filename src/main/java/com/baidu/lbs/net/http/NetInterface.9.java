package com.baidu.lbs.net.http;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.baidu.lbs.net.type.Dish;
import com.baidu.lbs.util.Util;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.List;
import okhttp3.CacheControl;

/**
 * Static entry points for the CRM mobile endpoints. Each one builds the shared parameter sets and
 * hands them to a sender, so it holds no state of its own apart from the two static fields.
 */
public class NetInterface {
    /**
     * Hot-patch hook. While it is null no patch is active and every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as null and is never assigned here. It must be set before any method that calls it
     * directly, or that call throws a NullPointerException.
     */
    public static RedirectWMHttpClient mOkHttpClient = null;

    /**
     * Each method first asks PatchProxy whether a patch covers it, using its own fixed number. If
     * one does, the call is forwarded and the method returns without running its body. Both calls
     * must get the same arguments, number and types.
     */
    public static void saveShopNoticeSupplier(String content, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{content, callback}, null, changeQuickRedirect, true, 1556, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, callback}, null, changeQuickRedirect, true, 1556, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        // Unlike the methods that build a full URL, relative paths passed to the common senders
        // have no leading slash. Keep each path form with the sender it goes to.
        RequestParams postParams = buildComPostParams();
        postParams.put("content", content);
        sendComJsonCommitRequest("crm/mobile/announcement/savesupplierannouncementv1?", postParams, callback);
    }

    public static void uploadDish(Dish dish, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dish, callback}, null, changeQuickRedirect, true, 1557, new Class[]{Dish.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dish, callback}, null, changeQuickRedirect, true, 1557, new Class[]{Dish.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        // A null dish still sends the request, just with no post_data field.
        if (dish != null) {
            // The whole Dish is sent as one JSON string under a single key, not as separate form
            // fields.
            postParams.put("post_data", Util.obj2json(dish));
        }
        sendComJsonCommitRequest("crm/mobile/dish/addsingledishpostv1?", postParams, callback);
    }

    public static void updateDish(Dish dish, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dish, callback}, null, changeQuickRedirect, true, 1558, new Class[]{Dish.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dish, callback}, null, changeQuickRedirect, true, 1558, new Class[]{Dish.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        // Same null handling as uploadDish: the update is sent without post_data.
        if (dish != null) {
            postParams.put("post_data", Util.obj2json(dish));
        }
        sendComJsonCommitRequest("crm/mobile/dish/updatesingledishpostv1?", postParams, callback);
    }

    public static void getDish(String dishId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1559, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1559, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        // The query set stays at its common defaults. The dish id goes only into the post body.
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("dish_id", dishId);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/dish/getsingledishv1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getDish", true);
    }

    public static void addDishCategory(String categoryName, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{categoryName, callback}, null, changeQuickRedirect, true, 1560, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{categoryName, callback}, null, changeQuickRedirect, true, 1560, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("name", categoryName);
        sendComJsonCommitRequest("crm/mobile/dish/adddishcategoryv1?", postParams, callback);
    }

    public static void getDishCategory(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1561, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1561, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        // The tag and the final true flag are the only things that set this apart from
        // getDishCategoryNoCancel, which uses the same URL.
        RequestParams params = buildComGetParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/dish/getalldishcategorywithnumv1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getDishCategory", true);
    }

    /**
     * The same request as getDishCategory, sent under the tag "getDishHomeCategory" with the final
     * flag false.
     */
    public static void getDishCategoryNoCancel(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1562, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1562, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        RequestParams params = buildComGetParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/dish/getalldishcategorywithnumv1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getDishHomeCategory", false);
    }

    public static void renameDishCategory(String categoryId, String name, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{categoryId, name, callback}, null, changeQuickRedirect, true, 1563, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{categoryId, name, callback}, null, changeQuickRedirect, true, 1563, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("dish_category_id", categoryId);
        postParams.put("name", name);
        sendComJsonCommitRequest("crm/mobile/dish/updatedishcategoryv1?", postParams, callback);
    }

    /**
     * The shop_id argument is sent under the key "id", next to the category id.
     */
    public static void delDishCategory(String shop_id, String deleteRestApiItemId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{shop_id, deleteRestApiItemId, callback}, null, changeQuickRedirect, true, 1564, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shop_id, deleteRestApiItemId, callback}, null, changeQuickRedirect, true, 1564, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        // The key name differs from the parameter name. The server reads "id".
        postParams.put("id", shop_id);
        postParams.put("dish_category_id", deleteRestApiItemId);
        sendComJsonCommitRequest("crm/mobile/dish/deletedishcategoryv1?", postParams, callback);
    }

    public static void sortDishCategory(String sort, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{sort, callback}, null, changeQuickRedirect, true, 1565, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sort, callback}, null, changeQuickRedirect, true, 1565, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        // The sort string is passed through unchanged. Its format is whatever the caller builds.
        postParams.put("ranks", sort);
        sendComJsonCommitRequest("crm/mobile/dish/rankdishcategoryv1?", postParams, callback);
    }

    public static void offShelfDish(String dishId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1566, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1566, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        // A single id goes under the plural key "dish_ids" as a plain string. It is not wrapped in
        // a JSON array like the batch calls do.
        postParams.put("dish_ids", dishId);
        sendComJsonCommitRequest("crm/mobile/dish/dishoffshelfv1?", postParams, callback);
    }

    public static void onShelfDish(String dishId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1567, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1567, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        // Same plain-string use of "dish_ids" as offShelfDish.
        postParams.put("dish_ids", dishId);
        sendComJsonCommitRequest("crm/mobile/dish/dishonshelfv1?", postParams, callback);
    }

    public static void pauseDish(String dishId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1568, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1568, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("dish_id", dishId);
        sendComJsonCommitRequest("crm/mobile/dish/selloutv1?", postParams, callback);
    }

    public static void startDish(String dishId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1569, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1569, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("dish_id", dishId);
        sendComJsonCommitRequest("crm/mobile/dish/recoverleftnumv1?", postParams, callback);
    }

    /**
     * Like delDishCategory, shop_id is sent as "id" and the dish id as "dish_id".
     */
    public static void delSingleDish(String shop_id, String deleteRestApiItemId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{shop_id, deleteRestApiItemId, callback}, null, changeQuickRedirect, true, 1570, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shop_id, deleteRestApiItemId, callback}, null, changeQuickRedirect, true, 1570, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("id", shop_id);
        postParams.put("dish_id", deleteRestApiItemId);
        sendComJsonCommitRequest("crm/mobile/dish/deletesingledishv1?", postParams, callback);
    }

    public static void batchsetStock(List<String> dishIds, String number, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishIds, number, callback}, null, changeQuickRedirect, true, 1571, new Class[]{List.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishIds, number, callback}, null, changeQuickRedirect, true, 1571, new Class[]{List.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        // The list is sent as a JSON array string: ["12","34"] for two ids, [] for an empty list,
        // and the text null for a null list.
        postParams.put("dish_ids", new Gson().toJson(dishIds));
        // The stock number stays a string and is not checked here.
        postParams.put("number", number);
        sendComJsonCommitRequest("crm/mobile/dish/batchsetstockv1?", postParams, callback);
    }

    public static void batchDeleteDish(List<String> dishIds, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishIds, callback}, null, changeQuickRedirect, true, 1572, new Class[]{List.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishIds, callback}, null, changeQuickRedirect, true, 1572, new Class[]{List.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        // Same JSON-array encoding as batchsetStock, with the same empty and null cases.
        postParams.put("dish_ids", new Gson().toJson(dishIds));
        sendComJsonCommitRequest("crm/mobile/dish/batchdeletedishv1?", postParams, callback);
    }

    public static void sortDishMenuCategory(String sourceId, String sort, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{sourceId, sort, callback}, null, changeQuickRedirect, true, 1573, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sourceId, sort, callback}, null, changeQuickRedirect, true, 1573, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        // The id and the ranks string together set the dish order within one category.
        postParams.put("id", sourceId);
        postParams.put("ranks", sort);
        sendComJsonCommitRequest("crm/mobile/dish/rankdishv1?", postParams, callback);
    }

    public static void getGrade(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1574, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1574, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        // This goes through the mobile UI sender rather than the commit sender used by the write
        // calls above.
        sendComJsonMobileUIRequest("crm/mobile/shop/gradev1?", postParams, callback);
    }

    public static void checkShopNotice(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1575, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1575, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/checkshopnoticev1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "checkShopNotice", true);
    }

    /**
     * Paging values go into the query set as decimal strings. For example, pageNo 2, pageSize 20
     * and level 1 send "2", "20" and "1".
     */
    public static void getMessageCategoryList(int pageNo, int pageSize, int level, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pageNo), new Integer(pageSize), new Integer(level), callback}, null, changeQuickRedirect, true, 1576, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pageNo), new Integer(pageSize), new Integer(level), callback}, null, changeQuickRedirect, true, 1576, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("level", String.valueOf(level));
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/main/getshopnotice?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getMessageCategoryList", true);
    }

    /**
     * The same endpoint and parameters as getMessageCategoryList. Only the request tag differs.
     */
    public static void getMessageInfoList(int pageNo, int pageSize, int level, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pageNo), new Integer(pageSize), new Integer(level), callback}, null, changeQuickRedirect, true, 1577, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pageNo), new Integer(pageSize), new Integer(level), callback}, null, changeQuickRedirect, true, 1577, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("level", String.valueOf(level));
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/main/getshopnotice?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getMessageInfoList", true);
    }

    /**
     * No parameters beyond the common ones. The call marks every shop message as read in one
     * request.
     */
    public static void setMsgOneKeyReaded(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1578, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1578, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/main/shopmessageallread?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "setMsgOneKeyReaded", true);
    }

    public static void getZiPeiSongDealtList(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1579, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1579, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getswitchselforderlistv1?";
        // With noCache, OkHttp will not use a cached response without checking the server first,
        // so the list shows the current state.
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getMerchantPartRefundDealedList", true, new CacheControl.Builder().noCache().build());
    }

    /**
     * The page number goes into the query set, not the post body.
     */
    public static void getPartRefundList(int page, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1580, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1580, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // For example, page 3 is sent as page=3.
        params.put("page", String.valueOf(page));
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getshopcrmpartrefundlistv1?";
        // Fetched with noCache so that a stored copy of an earlier page is not shown again.
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getPartRefundList", true, new CacheControl.Builder().noCache().build());
    }

    public static void getMerchantPartRefundDealedList(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1581, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1581, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // The merchant and user lists share one endpoint and the type "lastweek". They differ only
        // in request_side: "0" here and "1" in getUserPartRefundDealedList.
        params.put("type", "lastweek");
        params.put("request_side", "0");
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getshopcrmpartrefundlistv1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getMerchantPartRefundDealedList", true, new CacheControl.Builder().noCache().build());
    }

    public static void getUserPartRefundDealedList(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1582, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1582, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        params.put("type", "lastweek");
        // request_side "1" picks the user side of the same list.
        params.put("request_side", "1");
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getshopcrmpartrefundlistv1?";
        // Uses the short sendRequest overload: no tag, no flag and no CacheControl, unlike the
        // merchant version.
        mOkHttpClient.sendRequest(url, params, postParams, callback);
    }

    public static void shoppackfinish(String orderId, String shopId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{orderId, shopId, callback}, null, changeQuickRedirect, true, 1583, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, shopId, callback}, null, changeQuickRedirect, true, 1583, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // The order id goes in the post body. shopId is put into neither parameter set.
        postParams.put("order_id", orderId);
        // shopId is handled only by this call, which runs before sendRequest.
        addShopIdOrLocationToHeaders(shopId);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/shoppackfinishv1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback);
    }
}
