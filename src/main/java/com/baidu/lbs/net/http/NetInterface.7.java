package com.baidu.lbs.net.http;

import android.text.TextUtils;

import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.baidu.lbs.xinlingshou.login.statistic.LoginListInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Static entry points for the shop-side HTTP calls. Every method first asks PatchProxy whether a
 * replacement is installed. If one is, the method hands over its arguments and returns without
 * sending anything itself. Both PatchProxy calls in a method must pass the same constant, and that
 * constant must differ from every other method's, or a patch would run in place of the wrong
 * method.
 */
public class NetInterface {
    /**
     * Passed to PatchProxy on every call; the method body below runs only when isSupport answers
     * false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts out null and is never assigned in this class. It must be set before any method here
     * that calls sendRequest on it, or that call throws NullPointerException. Methods that go
     * through sendComJsonCommitRequest or sendComJsonMobileUIRequest do not touch it directly.
     */
    public static RedirectWMHttpClient mOkHttpClient = null;

    /**
     * 取得离用户最近的配送站店铺单
     */
    public static void getDeliveryNearShopOrderList(int page, JsonCallback callBack) {
        // The Object array and the Class array must list the parameters in the same order and have
        // the same length. The int is boxed so it fits the Object array.
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callBack}, null, changeQuickRedirect, true, 1517, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callBack}, null, changeQuickRedirect, true, 1517, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        // Paging travels in the query parameters with the page size fixed at 10; the post body
        // carries only the common fields. For example, page 3 sends page=3 and page_size=10.
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        getPrams.put("page", String.valueOf(page));
        getPrams.put("page_size", "10");
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getdeliverynearshopremindorderlistv1?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getDeliveryNearShopOrderList", true);
    }


    /**
     * 配送中心点击准备出餐
     */
    public static void deliveryShopReady(String orderID, JsonCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{orderID, callBack}, null, changeQuickRedirect, true, 1518, new Class[]{String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderID, callBack}, null, changeQuickRedirect, true, 1518, new Class[]{String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        // The order id goes in the post body, not the query.
        postPrams.put("order_id", orderID);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/deliveryshopreadyv1?";
        mOkHttpClient.sendRequest(url, getPrams, postPrams, callBack, "deliveryShopReady", true);
    }

    /**
     * 上报访问日志（带运营商名称）
     */
    public static void uploadYeyingInfo(JsonCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1519, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1519, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        // The provider name is sent as the query parameter operator; the post body carries only
        // the common fields.
        getPrams.put("operator", getProviderName());
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/main/accesslogpost?";
        mOkHttpClient.sendRequest(url, getPrams, postPrams, callBack, "uploadYeyingInfo", true);
    }

    public static void registPushData(String appId, String userId, String channelId, String reserved, String shopId, boolean isSupplier, JsonDataCallback callBack) {
        // The boolean is handed to the dispatcher as a Byte holding 1 or 0, while the Class array
        // still lists Boolean.TYPE. A patch for this method receives it in that form.
        if (PatchProxy.isSupport(new Object[]{appId, userId, channelId, reserved, shopId, new Byte(isSupplier ? (byte) 1 : 0), callBack}, null, changeQuickRedirect, true, 1520, new Class[]{String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appId, userId, channelId, reserved, shopId, new Byte(isSupplier ? (byte) 1 : 0), callBack}, null, changeQuickRedirect, true, 1520, new Class[]{String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = buildComPostParams();
        postPrams.put("app_id", appId);
        postPrams.put("user_id", userId);
        postPrams.put("channel_id", channelId);
        postPrams.put("shop_id", shopId);
        // For suppliers the same shopId is sent a second time as supplier_id, so both fields carry
        // one value.
        if (isSupplier) {
            postPrams.put("supplier_id", shopId);
        }
        sendComJsonCommitRequest("crm/mobile/main/appbindv1?", postPrams, callBack);
    }

    public static void uploadStatistic(LoginListInfo info, JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{info, callBack}, null, changeQuickRedirect, true, 1521, new Class[]{LoginListInfo.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info, callBack}, null, changeQuickRedirect, true, 1521, new Class[]{LoginListInfo.class, JsonDataCallback.class}, Void.TYPE);
        } else if (info != null) {
            RequestParams postPrams = buildComPostParams();
            postPrams.put("start_time", info.startTime);
            postPrams.put("end_time", info.endTime);
            postPrams.put("printer_driver", info.printDriver);
            postPrams.put("login_detail", info.getLoginListJson());
            sendComJsonCommitRequest("crm/mobile/common/clientinfov1?", postPrams, callBack);
        }
    }

    /**
     * Full feedback form. Both overloads post to the same endpoint; this one also sends type_sub,
     * the complaint contact fields and app_ver.
     */
    public static void uploadSuggestion(String type, String typeSub, String desctext, String imageUrl, String shopPhone, String complainWmName, String complainWmPhone, String appVer, JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{type, typeSub, desctext, imageUrl, shopPhone, complainWmName, complainWmPhone, appVer, callBack}, null, changeQuickRedirect, true, 1522, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, typeSub, desctext, imageUrl, shopPhone, complainWmName, complainWmPhone, appVer, callBack}, null, changeQuickRedirect, true, 1522, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = buildComPostParams();
        postPrams.put("type", type);
        postPrams.put("desctext", desctext);
        postPrams.put("imageurl", imageUrl);
        postPrams.put("shop_phone", shopPhone);
        postPrams.put("complain_wm_name", complainWmName);
        postPrams.put("complain_wm_phone", complainWmPhone);
        postPrams.put("app_ver", appVer);
        postPrams.put("type_sub", typeSub);
        sendComJsonCommitRequest("crm/mobile/shop/shopuserfeedbackv1?", postPrams, callBack);
    }

    /**
     * Short feedback form on the same endpoint: only type, desctext, imageurl and shop_phone are
     * added to the common fields.
     */
    public static void uploadSuggestion(String type, String desctext, String imageUrl, String shopPhone, JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{type, desctext, imageUrl, shopPhone, callBack}, null, changeQuickRedirect, true, 1523, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, desctext, imageUrl, shopPhone, callBack}, null, changeQuickRedirect, true, 1523, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = buildComPostParams();
        postPrams.put("type", type);
        postPrams.put("desctext", desctext);
        postPrams.put("imageurl", imageUrl);
        postPrams.put("shop_phone", shopPhone);
        sendComJsonCommitRequest("crm/mobile/shop/shopuserfeedbackv1?", postPrams, callBack);
    }

    /**
     * 创建菜品活动
     */
    public static void getSpecialEventJoinShop(JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1504, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1504, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/createdishact?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getSpecialEventJoinShop", true);
    }

    /**
     * 编辑店铺橱窗
     */
    public static void editShopWindow(String wid, String skuList, String windowName, String windowType, JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{wid, skuList, windowName, windowType, callBack}, null, changeQuickRedirect, true, 1505, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, skuList, windowName, windowType, callBack}, null, changeQuickRedirect, true, 1505, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        postPrams.put("wid", wid);
        // sku_list is left out entirely when skuList is null or empty, rather than sent blank.
        // wid, window_name and window_type are always put.
        if (!TextUtils.isEmpty(skuList)) {
            postPrams.put("sku_list", skuList);
        }
        postPrams.put("window_name", windowName);
        postPrams.put("window_type", windowType);
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/editshopwindowv1?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "editShopWindow", true);
    }

    /**
     * 获取运营配置的页面分类和分类下的商品SKU或菜品
     */
    public static void getChoosingCommodityCategory(JsonCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1506, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1506, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getdishorskucategory?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getChoosingCommodityCategory", true);
    }

    /**
     * 获取分类下的菜品列表或SKU列表
     */
    public static void getDishesOrSkuList(String categoryId, int curPage, JsonCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{categoryId, new Integer(curPage), callBack}, null, changeQuickRedirect, true, 1507, new Class[]{String.class, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{categoryId, new Integer(curPage), callBack}, null, changeQuickRedirect, true, 1507, new Class[]{String.class, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        // Paging here uses cur_page and sends no page size.
        getPrams.put("cur_page", String.valueOf(curPage));
        getPrams.put("category_id", categoryId);
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getdishorskulist?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getDishesOrSkuList", true);
    }

    /**
     * 搜索菜品或SKU
     */
    public static void searchDishesOrSku(String searchKey, int curPage, JsonCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{searchKey, new Integer(curPage), callBack}, null, changeQuickRedirect, true, 1508, new Class[]{String.class, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchKey, new Integer(curPage), callBack}, null, changeQuickRedirect, true, 1508, new Class[]{String.class, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        // Same paging key as the category list: cur_page, with no page size.
        getPrams.put("cur_page", String.valueOf(curPage));
        getPrams.put("search_key", searchKey);
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/searchdishorsku?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "searchDishedOrSku", true);
    }

    /**
     * 获取单个菜品
     *
     * @param dishId   菜品/SKU的id
     * @param shopIds  这道菜适合在哪些店出现
     */
    public static void getSelectable(String dishId, String shopIds, JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{dishId, shopIds, callBack}, null, changeQuickRedirect, true, 1509, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId, shopIds, callBack}, null, changeQuickRedirect, true, 1509, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        // Both ids go in the query; shopIds is sent as a single string.
        getPrams.put("dish_id", dishId);
        getPrams.put("shop_ids", shopIds);
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getonedish?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getSelectable", true);
    }

    /**
     * 获取活动中可选择的店铺列表
     */
    public static void getCityShopList(JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1510, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1510, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getcityshoplist?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getCityShopList", true);
    }

    public static void getSupplierShoplist(JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1511, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1511, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        // business is fixed at "shoplist" for this call.
        getPrams.put("business", "shoplist");
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/supplier/getindividualsuppliershoplist?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getCityShopList", true);
    }

    /**
     * 上传菜品图片
     */
    public static void uploadImageDish(File file, JsonCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{file, callBack}, null, changeQuickRedirect, true, 1512, new Class[]{File.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, callBack}, null, changeQuickRedirect, true, 1512, new Class[]{File.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        postPrams.put("file", file);
        // Uploads go to the COMMIT environment host, not the CRM one, and use the sendRequest
        // overload that takes no request tag.
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm?qt=upload&";
        mOkHttpClient.sendRequest(url, getPrams, postPrams, callBack);
    }

    /**
     * 上传图片
     *
     * @param flag 为0时不带请求标记发送，否则以其值作为请求标记
     */
    public static void commenUploadImage(File file, int flag, JsonCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{file, new Integer(flag), callBack}, null, changeQuickRedirect, true, 1513, new Class[]{File.class, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, new Integer(flag), callBack}, null, changeQuickRedirect, true, 1513, new Class[]{File.class, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        postPrams.put("file", file);
        // ele and water_print are fixed at "1" for every upload through this method.
        postPrams.put("ele", "1");
        postPrams.put("water_print", "1");
        String mUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/uploadpic?";
        // A flag of 0 sends the request untagged. Any other value becomes the tag in decimal; for
        // example, flag 7 is sent with tag "7".
        if (flag == 0) {
            mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack);
        } else {
            mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, String.valueOf(flag), true);
        }
    }

    /**
     * 报名资质图片
     */
    public static void appealUploadPic(File file, JsonCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{file, callBack}, null, changeQuickRedirect, true, 1514, new Class[]{File.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, callBack}, null, changeQuickRedirect, true, 1514, new Class[]{File.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        postPrams.put("file", file);
        String mUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "//crm/uploadpicfuss?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack);
    }

    /**
     * 上传图片商品图
     */
    public static void uploadImageCommodity(File file, JsonCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{file, callBack}, null, changeQuickRedirect, true, 1515, new Class[]{File.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, callBack}, null, changeQuickRedirect, true, 1515, new Class[]{File.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        postPrams.put("file", file);
        // The path already carries qt and __c, so the trailing '&' lets further query parameters
        // follow.
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm?qt=uploadpic&__c=commodity&";
        mOkHttpClient.sendRequest(url, getPrams, postPrams, callBack);
    }

    public static void getRandomUpc(JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1516, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1516, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        // Same query layout as the commodity upload, but this call goes to the CRM environment
        // host and carries a request tag.
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm?qt=getrandomupc&__c=commodity&";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getRandomUpc", true);
    }

    public static void orderNotice(JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1524, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1524, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        // Only the common post fields are sent.
        sendComJsonMobileUIRequest("crm/mobile/main/ordernoticev1?", buildComPostParams(), callBack);
    }

    public static void setDeliveryReview(String orderid, String shopId, String score, String content, String choice, JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{orderid, shopId, score, content, choice, callBack}, null, changeQuickRedirect, true, 1525, new Class[]{String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderid, shopId, score, content, choice, callBack}, null, changeQuickRedirect, true, 1525, new Class[]{String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = buildComPostParams();
        // The key here is orderid without an underscore, while shop_id keeps one; score is passed
        // as a string.
        postPrams.put("orderid", orderid);
        postPrams.put("shop_id", shopId);
        postPrams.put("score", score);
        postPrams.put("content", content);
        postPrams.put("choice", choice);
        sendComJsonCommitRequest("crm/mobile/shop/setdeliveryreviewv1?", postPrams, callBack);
    }

    /**
     * 获取配送单评价列表
     */
    public static void getDeliveryReviewList(int page, JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callBack}, null, changeQuickRedirect, true, 1526, new Class[]{Integer.TYPE, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callBack}, null, changeQuickRedirect, true, 1526, new Class[]{Integer.TYPE, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = buildComPostParams();
        // Unlike the near-shop order list, paging goes in the post body. The size key is pagesize
        // without an underscore, fixed at 10.
        postPrams.put("page", String.valueOf(page));
        postPrams.put("pagesize", "10");
        sendComJsonMobileUIRequest("crm/mobile/shop/getdeliveryreviewlistv1?", postPrams, callBack);
    }

    /**
     * 店铺评价回复
     */
    public static void addShopReply(String commentId, String releaseId, String content, JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{commentId, releaseId, content, callBack}, null, changeQuickRedirect, true, 1527, new Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentId, releaseId, content, callBack}, null, changeQuickRedirect, true, 1527, new Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = buildComPostParams();
        postPrams.put("comment_id", commentId);
        // releaseId is posted under the key waimai_release_id.
        postPrams.put("waimai_release_id", releaseId);
        postPrams.put("content", content);
        sendComJsonCommitRequest("crm/mobile/shop/addshopreplyv1?", postPrams, callBack);
    }
}
