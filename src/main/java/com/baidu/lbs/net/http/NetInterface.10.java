package com.baidu.lbs.net.http;

import android.text.TextUtils;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.baidu.lbs.net.type.Commodity;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.PartRefundProductNew;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import java.util.List;

/**
 * Static helpers for the CRM and commodity endpoints. Each builds the common post fields, adds its
 * own, and sends through the shared client.
 */
public class NetInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as null and no method here assigns it, so it must be set before any request method
     * runs, or sendRequest throws a NullPointerException.
     */
    public static RedirectWMHttpClient mOkHttpClient = null;

    /**
     * 商家部分退款拒绝
     */
    public static void partRefundRefuse(String orderId, String refuseReason, JsonDataCallback callback){
        RequestParams requestParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", orderId);
        // A null reason leaves the field out, but an empty string is still sent as refuse_reason.
        if(refuseReason != null){
            postParams.put("refuse_reason", refuseReason);
        }
        // The URL is the CRM base from PlatformEnvironmentManager plus a path ending in "?". The
        // other endpoints follow the same pattern.
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/crm/main/partrefundrefuse?";
        mOkHttpClient.sendRequest(url, requestParams, postParams, callback);
    }

    /**
     * 商家部分退款同意
     */
    public static void partRefundAccept(String orderId, JsonDataCallback callback){
        RequestParams requestParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", orderId);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/crm/main/partrefundagree?";
        mOkHttpClient.sendRequest(url, requestParams, postParams, callback);
    }

    /**
     * 部分退款预览
     */
    public static void partRefundPreview(String orderId, String wmId, List<PartRefundProductNew> refundProducts, JsonCallback callback){
        RequestParams requestParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // Preview and submit call the same partrefundsubmit endpoint, and only is_confirm tells
        // them apart: "0" here for a preview, "1" in partRefundSubmit to commit. Keep both methods
        // in step when the payload changes.
        postParams.put("is_confirm", "0");
        postParams.put("order_id", orderId);
        // The whole product list is serialized into one JSON string under a single form field, not
        // one field per product.
        postParams.put("refund_products", Util.obj2json(refundProducts));
        // The shop header is added before sendRequest is called, and that order is kept in every
        // method that uses it.
        addShopIdOrLocationToHeaders(wmId);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/crm/partrefundsubmit?";
        mOkHttpClient.sendRequest(url, requestParams, postParams, callback, "partRefundPreview", true);
    }

    /**
     * 部分退款提交
     */
    public static void partRefundSubmit(String orderId, String wmId, List<PartRefundProductNew> refundProducts, JsonCallback callback){
        RequestParams requestParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("is_confirm", "1");
        postParams.put("order_id", orderId);
        postParams.put("refund_products", Util.obj2json(refundProducts));
        addShopIdOrLocationToHeaders(wmId);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/crm/partrefundsubmit?";
        mOkHttpClient.sendRequest(url, requestParams, postParams, callback, "partRefundSubmit", true);
    }

    /**
     * 爆款商品列表
     */
    public static void displayHotSaleGoods(String interval, String shopFrom,String shopId, String saleNum, String saleMoney, String goodCommentPercent, String curPage,
                                           String pageNum, JsonCallback callback) {
        RequestParams requestParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // These values go in requestParams rather than postParams; postParams is still passed with
        // only the common fields. interval, page and page_size are always put, even when empty.
        requestParams.put("interval", interval);
        // TextUtils.isEmpty is true for both null and "", so an optional filter is left out
        // entirely rather than sent blank.
        if (!TextUtils.isEmpty(shopFrom)) {
            requestParams.put("shop_from", shopFrom);
        }
        if (!TextUtils.isEmpty(shopId)) {
            requestParams.put("shop_id", shopId);
        }
        if (!TextUtils.isEmpty(saleNum)) {
            requestParams.put("sale_num", saleNum);
        }
        if (!TextUtils.isEmpty(saleMoney)) {
            requestParams.put("sale_money", saleMoney);
        }
        if (!TextUtils.isEmpty(goodCommentPercent)) {
            requestParams.put("good_comment_percent", goodCommentPercent);
        }
        // curPage goes out as page and pageNum as page_size.
        requestParams.put("page", curPage);
        requestParams.put("page_size", pageNum);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/marketing/displayhotsalegoods?";
        mOkHttpClient.sendRequest(url, requestParams, postParams, callback);
    }

    /**
     * 骑手信息列表
     */
    public static void getRiderInfoList(int curPage, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        // The page number is sent as its decimal string, so page 3 becomes "3".
        postParams.put("cur_page", String.valueOf(curPage));
        // In this class, lists and lookups go through sendComJsonMobileUIRequest, and state
        // changes go through sendComJsonCommitRequest.
        sendComJsonMobileUIRequest("crmmobileui/ranger/v1/deliverylist?", postParams, callback);
    }

    /**
     * 启用骑手
     */
    public static void enableDelivery(String deliveryId, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("delivery_id", deliveryId);
        sendComJsonCommitRequest("crmmobileui/ranger/v1/enabledelivery?", postParams, callback);
    }

    /**
     * 停用骑手
     */
    public static void disableDelivery(String deliveryId, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("delivery_id", deliveryId);
        sendComJsonCommitRequest("crmmobileui/ranger/v1/disabledelivery?", postParams, callback);
    }

     /**
     * 添加骑手
     */
    public static void addDelivery(String deliveryPhone, String shopId, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("delivery_phone", deliveryPhone);
        postParams.put("shop_id", shopId);
        sendComJsonCommitRequest("crmmobileui/ranger/v1/adddelivery?", postParams, callback);
    }

    /**
     * 订单配送历史列表
     */
    public static void getDeliveryOrderList(String orderId, String deliveryId, String date, int curPage, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("shop_id", orderId);
        postParams.put("delivery_id", deliveryId);
        postParams.put("date", date);
        postParams.put("cur_page", String.valueOf(curPage));
        sendComJsonMobileUIRequest("crmmobileui/ranger/v1/deliveryhisorderlist?", postParams, callback);
    }


    /**
     * 上架商品
     */
    public static void shelfOnCommodity(String wmProductId, String upcId, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        // The product id goes under the key "wid" and the UPC argument under "sku_id". The server
        // sees only these keys.
        postParams.put("wid", wmProductId);
        postParams.put("sku_id", upcId);
        sendComJsonCommitRequest("commodity/na/enableskuv1?", postParams, callback);
    }

    /**
     * 下架商品
     */
    public static void shelfOffCommodity(String wmProductId, String upcId, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wmProductId);
        postParams.put("sku_id", upcId);
        sendComJsonCommitRequest("commodity/na/disableskuv1?", postParams, callback);
    }

    /**
     * 获取品牌信息
     */
    public static void getSugBrand(String query, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("keyword", query);
        sendComJsonMobileUIRequest("commodity/na/getsugbrandv1?", postParams, callback);
    }

    /**
     * 查询商家类目
     */
    public static void getCommodityFrontCatListByWid(String wmId, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wmId);
        sendComJsonMobileUIRequest("commodity/na/getfrontcategoryv1?", postParams, callback);
    }

    /**
     * 查询商家类目(后台类目)
     */
    public static void getCommodityCatListByWid(String wid, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wid);
        sendComJsonMobileUIRequest("commodity/na/getcategorylistbywidv1?", postParams, callback);
    }

    /**
     * 批量查询类目
     */
    public static void getCommodityCatList(String parent_id, String tree_flag, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("parent_id", parent_id);
        // tree_flag is sent under the key "depth".
        postParams.put("depth", tree_flag);
        sendComJsonMobileUIRequest("commodity/na/getcategorylistv1?", postParams, callback);
    }

    /**
     * 查询类目所有属性
     */
    public static void getCommodityAttrList(String cat_id, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("cat_id", cat_id);
        // enabled is always sent as "1"; callers cannot change it.
        postParams.put("enabled", "1");
        sendComJsonMobileUIRequest("commodity/na/getpropertylistv1?", postParams, callback);
    }

    /**
     * 通过UPC码,查询商品详情.
     */
    public static void getCommodityByUpc(String strUPCID, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("upc_id", strUPCID);
        sendComJsonMobileUIRequest("commodity/na/getupcbyidv1?", postParams, callback);
    }

    /**
     * 查询商品信息.
     */
    public static void getCommodity(String wid, String skuId, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wid);
        postParams.put("sku_id", skuId);
        sendComJsonMobileUIRequest("commodity/na/getskuv1?", postParams, callback);
    }

    /**
     * 添加商品
     */
    public static void addCommodity(Commodity c, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        // The whole Commodity is sent as one JSON string under "parameters". Any new field
        // therefore rides along without a change here.
        postParams.put("parameters", Util.obj2json(c));
        sendComJsonCommitRequest("commodity/na/addskupostv1?", postParams, callback);
    }

    /**
     * 更新商品
     */
    public static void updateCommodity(Commodity c, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("parameters", Util.obj2json(c));
        sendComJsonCommitRequest("commodity/na/updateskupostv1?", postParams, callback);
    }

    /**
     * 校验商品信息
     */
    public static void checkUpc(String strWID, String strUPCIDS, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", strWID);
        postParams.put("upc", strUPCIDS);
        sendComJsonMobileUIRequest("commodity/na/checkupcv1?", postParams, callback);
    }

    /**
     * 同意取消订单
     */
    public static void orderRefundApply(OrderInfo.OrderBasic orderBasic, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        // orderBasic must not be null, since order_id and waimai_release_id are read from it
        // without a check. The two optional fields are sent only when they are non-null.
        postParams.put("order_id", orderBasic.order_id);
        if (orderBasic.order_status_apply != null) {
            postParams.put("order_status_apply", orderBasic.order_status_apply);
        }
        if (orderBasic.batch != null) {
            postParams.put("batch", orderBasic.batch);
        }
        addShopIdOrLocationToHeaders(orderBasic.waimai_release_id);
        sendComJsonCommitRequest("crm/mobile/order/agreecancelorderv1?", postParams, callback);
    }

    /**
     * 商家部分退单同意接口
     */
    public static void agreeUerPartRefund(OrderInfo.OrderBasic orderBasic, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", orderBasic.order_id);
        addShopIdOrLocationToHeaders(orderBasic.waimai_release_id);
        sendComJsonCommitRequest("crm/mobile/order/userpartrefundagreev1?", postParams, callback);
    }

    /**
     * 用户部分退款拒绝
     */
    public static void userPartRefundRefuse(OrderInfo.OrderBasic orderBasic, String reason, String reasonCode, JsonDataCallback callback){
        RequestParams postParams = buildComPostParams();
        RequestParams requestParams = buildComGetParams();
        postParams.put("order_id", orderBasic.order_id);
        postParams.put("refuse_reason_code", reasonCode);
        postParams.put("refuse_reason", reason);
        addShopIdOrLocationToHeaders(orderBasic.waimai_release_id);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/crm/mobile/order/userpartrefundrefusev1?";
        mOkHttpClient.sendRequest(url, postParams, requestParams, callback);
    }
}
