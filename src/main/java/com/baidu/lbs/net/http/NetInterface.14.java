package com.baidu.lbs.net.http;

import android.text.TextUtils;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.baidu.lbs.net.type.AppealListBean;
import com.baidu.lbs.net.type.AppealListDetailBean;
import com.baidu.lbs.net.type.AppealNoticeBean;
import com.baidu.lbs.net.type.OrderMap;
import com.baidu.lbs.net.type.SupShopCloseBean;
import com.baidu.lbs.net.type.SupShopOpenStateBean;
import com.baidu.lbs.net.type.SupplierShopListBean;
import com.baidu.lbs.util.LocationUtils;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import okhttp3.CacheControl;
import okhttp3.Callback;

/**
 * CRM 网络请求接口：设备、店铺、订单、申诉及手机号绑定等请求，
 * 以及生成分片键请求头的辅助方法。
 */
public class NetInterface {

    /**
     * Every request method dereferences this without a check. It must be assigned before any of
     * them runs, or the call throws a NullPointerException.
     */
    public static RedirectWMHttpClient mOkHttpClient = null;
    /**
     * Null until addShopIdOrLocationToHeaders sets it. Only getShardingkeyHead reads it.
     */
    private static String mNrshopid = null;

    /*
     * 上报设备持续掉线
     * 
     * @param device_log_id 当前会话ID
     * @param cuid 设备cuid
     */
    public static void getDeviceDropout(String device_log_id, String cuid,
                                        Callback callback) {

        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("device_log_id", device_log_id);
        postParams.put("cuid", cuid);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/devicedropout?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 重置新单未接数量
     */
    public static void getResetShopOederNum(Callback callback) {

        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // cancel_type is added only when isSupplier() is false. Suppliers post the common params
        // alone.
        if (!LoginManager.getInstance().isSupplier()) {
            postParams.put("cancel_type", "sup");
        }

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/resetshopordernum?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);

    }

    /**
     * 消息中心
     * 
     * @param page_no
     *            当前页
     * @param page_size
     *            每页信息量
     */
    public static void getImportantMessages(int is_read, int is_important,
            int page_size, int page_no, String msg_type,
            JsonCallback callback) {
        RequestParams urlParams = buildComGetParams();
        // Each flag is sent for one value only: is_important when it is 1, is_read when it is 0.
        // Any other value leaves the field out, so the server gets no filter on it.
        if (is_important == 1) {
            urlParams.put("is_important",
                    String.valueOf(is_important));
        }
        if (is_read == 0) {
            urlParams.put("is_read",
                    String.valueOf(is_read));
        }
        urlParams.put("pagesize",
                String.valueOf(page_size));
        urlParams.put("pageno",
                String.valueOf(page_no));
        // msg_type 为 "0" 时不按类型筛选
        if (!Utils.isEmpty(msg_type) && !msg_type.equals("0")) {
            urlParams.put("msg_type", msg_type);
        }

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/main/getshopnotice?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    /**
     * 获取店铺类别
     */
    public static void getShopCategory(Callback callback) {

        RequestParams urlParams = buildComGetParams();
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "//crm/main/getcategory?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    /**
     * 获取店铺经营形式
     */
    public static void getShopBiz(String id, Callback callback) {

        RequestParams urlParams = buildComGetParams();
        urlParams.put("category_id", id);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "//crm/main/getbusinessform?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    /**
     * 获取店铺分类
     */
    public static void getShopArrange(String id, Callback callback) {

        RequestParams urlParams = buildComGetParams();
        urlParams.put("category_id", id);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "//crm/main/getcategorys?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    /**
     * 评论申诉
     */
    public static void CommentAppeal(String comment_detail, String is_Page,
            String appeal_reason, String appeal_type, String appeal_photo,
            NetCallback<AppealNoticeBean> callback) {
        // appeal_reason:申诉理由
        // appeal_type:申诉理由类型
        // appeal_photo:申诉图片
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("is_Page", is_Page);

        if (!TextUtils.isEmpty(appeal_reason)) {
            postParams.put("appeal_reason", appeal_reason);
        }

        if (!TextUtils.isEmpty(appeal_photo)) {
            postParams.put("appeal_photo", appeal_photo);
        }
        // Reason and photo are dropped when empty, but the type is checked only for null. An empty
        // string is still posted.
        if (appeal_type != null) {
            postParams.put("appeal_type", appeal_type);
        }
        // Sent on every call with no check, unlike the optional fields above.
        postParams.put("comment_detail", comment_detail);

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/commentappeal?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);

    }

    /**
     * 申诉列表
     * 
     * @param shopId
     *            门店ID，为空时按供应商ID查询
     */
    public static void getAppealList(int page, String shopId,
            String supplierId, int appeal_status,
            NetCallback<AppealListBean> callback) {

        RequestParams urlParams = buildComGetParams();
        urlParams.put("page", String.valueOf(page));
        // Page size is fixed at 10 here, whatever the caller shows per page.
        urlParams.put("page_size", "10");
        // Shop id takes precedence. The supplier id is sent only when the shop id is empty. If
        // both are empty, the list is requested with neither.
        if (!TextUtils.isEmpty(shopId)) {
            urlParams.put("qd_shop_id", shopId);
        } else if (!TextUtils.isEmpty(supplierId)) {
            urlParams.put("qd_supplier_id", supplierId);
        }
        urlParams.put("appeal_status", String.valueOf(appeal_status));
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/appeallist?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    /**
     * Requests the detail of one appeal by its comment id.
     */
    public static void getAppealListDetail(String comment_id,
            NetCallback<AppealListDetailBean> callback) {
        RequestParams urlParams = buildComGetParams();
        urlParams.put("comment_id", comment_id);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/appeallistdetail?";

        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    // 供应商总店铺开店状态及分店铺信息
    public static void getSubShopOpenInfo(
            NetCallback<SupShopOpenStateBean> callback) {
        RequestParams urlParams = buildComGetParams();
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/supplier/getsubshopopeninfov1?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    /**
     * Requests one page of shop status for the supplier, filtered by status and
     * proxy_business_state.
     */
    public static void getsSupplisrShopStatus(int pageNum, int status,
            int proxy_business_state, NetCallback<SupShopCloseBean> callback) {

        RequestParams urlParams = buildComGetParams();
        urlParams.put("pageNum", String.valueOf(pageNum));
        // The page size is also fixed at 10 here, sent as pageCount next to pageNum.
        urlParams.put("pageCount", "10");
        urlParams.put("proxy_business_state",
                String.valueOf(proxy_business_state));
        urlParams.put("status", String.valueOf(status));
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/supplier/suppliershopstatusv1?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    /**
     * 门店切换
     */
    public static void SupplierSwichShop(String switch_shop_id,
            String switch_shop_name,
            NetCallback<SupplierShopListBean> callback) {
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("switch_shop_id", switch_shop_id);
        postParams.put("switch_shop_name", switch_shop_name);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/supplier/supplierswitchshopv1?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 预约单列表
     * 
     * @param page
     *            当前页
     * @param page_size
     *            每页信息量
     * @param asap_type
     *            预约单类型
     */
    public static void getBookingOrderList(int page, int page_size,
            int asap_type, Callback callback) {
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();

        urlParams.put("page", String.valueOf(page));
        urlParams.put("page_size", String.valueOf(page_size));
        urlParams.put("asap_type", String.valueOf(asap_type));

        // 只查询预约单
        urlParams.put("is_asap", "1");

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/order/orderlistv1?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 预约单搜索接口
     *
     */
    public static void getBookingOrderSearchList(String keyword, Callback callback) {

        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();

        urlParams.put("keyword", keyword);
        // This uses the same endpoint as getBookingOrderList, but with a keyword and no paging
        // fields. Only is_asap limits the result to booking orders.
        urlParams.put("is_asap", "1");

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/order/orderlistv1?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 自动接单订单列表
     * 
     * @param page
     * @param shop_auto_order_num
     *            //自动接单张数
     * @param callback
     */
    public static void getAcceptedOrderList(int page, int shop_auto_order_num,
            JsonDataCallback callback) {
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        urlParams.put("page", String.valueOf(page));
        urlParams.put("shop_auto_order_num", String.valueOf(shop_auto_order_num));
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/order/autoconfirmorderlistv1?";
        // The noCache control means a stored response may not be used unless the server validates
        // it first.
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback,
                "getAcceptedOrderList", false, new CacheControl.Builder()
                        .noCache().build());
    }

    /**
     * 自动接单置灰
     * 
     * @param callback
     */
    public static void checkAutoConfirm(JsonDataCallback callback) {
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/shop/checkautoconfirmnomaindevicev1?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback, 60, 60);
    }

    /**
     * 获取订单地图信息
     * 
     * @param order_id
     * @param callback
     */
    public static void getOrderMap(String order_id, NetCallback<OrderMap> callback) {
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", order_id);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/order/getmapv1?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    // 非供应商且有门店ID时用门店ID作分片键，否则用定位信息
    static String getShardingkeyHead() {
        // The id stored by addShopIdOrLocationToHeaders wins. The login shop id is read only when
        // that stored id is null or empty.
        String key = mNrshopid;
        if (TextUtils.isEmpty(mNrshopid)) {
            key = LoginManager.getInstance().getShopId();
        }
        // Only the supplier check picks the form. A supplier always gets the location string, even
        // when a shop id is stored. For example, with no stored id, a login shop id of "123" and a
        // non-supplier user, the result is "nrshopid=123". The same user as a supplier gets the
        // location instead.
        return !TextUtils.isEmpty(key) && !LoginManager.getInstance().isSupplier()?"nrshopid=" + key :LocationUtils.getGaoDeLocation();
    }

    /**
     * 把shopId或者经纬度加入到请求头
     *
     * @param nrshopid
     */
    public static void addShopIdOrLocationToHeaders(String nrshopid) {
        // This value is static and shared by every later call of getShardingkeyHead. Passing null
        // or an empty string does not remove the shop id from the header. It makes the header fall
        // back to the login shop id or the location.
        NetInterface.mNrshopid = nrshopid;
    }

    // -------------------------------------------------
    // 手机号绑定相关接口--------------------------------------------------//

    /**
     * 验证是否绑定手机号
     * 
     * @param phone
     * @param supplierId
     * @param shopId
     * @param callback
     */
    public static void checkBindPhone(String phone, String supplierId, String shopId,
            JsonCallback callback) {
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("phone", phone);
        // Exactly one of the two ids is posted. supplier_id is sent whenever shopId is empty, even
        // if supplierId is empty too.
        if (TextUtils.isEmpty(shopId)) {
            postParams.put("supplier_id", supplierId);
        } else {
            postParams.put("shop_id", shopId);
        }

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/checkbindphone?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 请求发送信息验证码
     * 
     * @param phone
     * @param callback
     */
    public static void requestVerificationCode(String phone, NetCallback callback) {
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("phone", phone);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/sendvcode?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 绑定手机号
     * 
     * @param phone
     * @param verificationCode
     * @param callback
     */
    public static void bindPhone(String phone, String verificationCode,
            NetCallback callback) {
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("phone", phone);
        postParams.put("code", verificationCode);

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/bindphone?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 解除绑定手机号
     * 
     * @param phone
     * @param verificationCode
     * @param callback
     */
    public static void unbindPhone(String phone, String verificationCode,
            NetCallback callback) {
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("phone", phone);
        postParams.put("code", verificationCode);

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/validatevcode?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 更新手机号
     * 
     * @param oldPhone
     * @param oldVerificationCode
     * @param newPhone
     * @param newVerificationCode
     * @param callback
     */
    public static void updatePhone(String oldPhone, String oldVerificationCode,
            String newPhone, String newVerificationCode, NetCallback callback) {
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // code1 must be the code for phone_old and code2 the one for phone_new. Swapping the
        // arguments pairs each code with the wrong number.
        postParams.put("phone_old", oldPhone);
        postParams.put("code1", oldVerificationCode);

        postParams.put("phone_new", newPhone);
        postParams.put("code2", newVerificationCode);

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/updatephone?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

}
