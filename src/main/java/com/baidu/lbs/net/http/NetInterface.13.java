package com.baidu.lbs.net.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.comwmlib.net.cookie.PersistentCookieStore;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.baidu.lbs.net.type.QualificationInfoSave;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.repo.entity.DeviceTypeUtil;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.util.CommonParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 外卖CRM网络请求对外接口
 *
 */
public class NetInterface {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static PersistentCookieStore mCookieStore = null;
    public static RedirectWMHttpClient mOkHttpClient = null;

//    CRM报错到服务端
    public static void uploadNetDiagnose(File file, JsonCallback callback){
        // PatchProxy.isSupport asks the patch dispatcher whether a replacement is installed for
        // this method. If so, accessDispatch runs it and the body below is skipped. The number
        // identifies the method, and each method in this class uses a different one, so a copied
        // block must get its own.
        if (PatchProxy.isSupport(new Object[]{file, callback}, null, changeQuickRedirect, true, 1665, new Class[]{File.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, callback}, null, changeQuickRedirect, true, 1665, new Class[]{File.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = new RequestParams();
        postPrams.put("file", file);

        // This upload goes to a fixed host instead of the CRM environment. It passes null GET
        // params, so none of the common query fields are sent.
        String url = "http://apmlog.vendor.example/apm/na/v1/networkreportbatch?";

        // mOkHttpClient starts as null and must be assigned before any request method here is
        // called.
        mOkHttpClient.sendRequest(url, null, postPrams, callback);
    }

    /**
     * Uploads a log file in the request body to the CRM environment's logupload path with the
     * common GET params.
     */
    public static void uploadProtoLog(File file, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{file, callback}, null, changeQuickRedirect, true, 1666, new Class[]{File.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, callback}, null, changeQuickRedirect, true, 1666, new Class[]{File.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = new RequestParams();
        postPrams.put("file", file);

        // The common GET params are sent with the request, and the log file goes in the body under
        // "file".
        RequestParams getParams = buildComGetParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/data/main/logupload?";

        mOkHttpClient.sendRequest(url, getParams, postPrams, callback);
    }

    /**
     * Same as uploadProtoLog but posts to the networklog path.
     */
    public static void uploadNetTraficProtoLog(File file, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{file, callback}, null, changeQuickRedirect, true, 1667, new Class[]{File.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, callback}, null, changeQuickRedirect, true, 1667, new Class[]{File.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = new RequestParams();
        postPrams.put("file", file);

        RequestParams getParams = buildComGetParams();
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/data/main/networklog?";

        mOkHttpClient.sendRequest(URL, getParams, postPrams, callback);
    }

    /**
     * The int argument is boxed only so it fits the patch dispatcher's Object array.
     */
    public static void uploadPushLog(String mid, String msgId, int logType, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{mid, msgId, new Integer(logType), callback}, null, changeQuickRedirect, true, 1668, new Class[]{String.class, String.class, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mid, msgId, new Integer(logType), callback}, null, changeQuickRedirect, true, 1668, new Class[]{String.class, String.class, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = new RequestParams();
        RequestParams getParams = buildComGetParams();
        postPrams.put("mid", mid);
        postPrams.put("msg_id", msgId);
        // logType is sent as its decimal text, for example 3 becomes "3".
        postPrams.put("logtype", String.valueOf(logType));

        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/data/main/pushlog?";

        mOkHttpClient.sendRequest(URL, getParams, postPrams, callback);
    }

    /**
     * 拉取开关
     * @param callback
     */
    public static void updateSwitches(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1669, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1669, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        // The body is empty, so only the common GET params are sent.
        RequestParams postParams = new RequestParams();
        RequestParams getParams = buildComGetParams();
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/data/main/upload?";

        mOkHttpClient.sendRequest(URL, getParams, postParams, callback);
    }

    /**
     * 菜品(图片)列表
     *
     * @param searchKey
     * @param page
     * @param callback
     */
    public static void getDishPhotoGalleryList(String searchKey, int page, NetCallback callback) {
        if (PatchProxy.isSupport(new Object[]{searchKey, new Integer(page), callback}, null, changeQuickRedirect, true, 1670, new Class[]{String.class, Integer.TYPE, NetCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchKey, new Integer(page), callback}, null, changeQuickRedirect, true, 1670, new Class[]{String.class, Integer.TYPE, NetCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = new RequestParams();
        RequestParams getParams = buildComGetParams();
        postParams.put("search_key", searchKey);
        postParams.put("page", String.valueOf(page));
        // The page size is fixed at 10. page is sent as given, for example page 2 sends "2", and
        // is not checked for range here.
        postParams.put("pageSize", "10");

        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/dish/getgallerylistnamev1?";

        mOkHttpClient.sendRequest(URL, getParams, postParams, callback);
    }

    /**
     * 众包预估价
     *
     * @param orderId
     * @param jsonDataCallback
     */
    public static void getEleZhongBaoPrice(String orderId, JsonDataCallback jsonDataCallback) {
        if (PatchProxy.isSupport(new Object[]{orderId, jsonDataCallback}, null, changeQuickRedirect, true, 1671, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, jsonDataCallback}, null, changeQuickRedirect, true, 1671, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        // Order calls start from the common POST params and add order fields on top.
        RequestParams postParams = buildComPostParams();
        RequestParams getParams = buildComGetParams();

        postParams.put("order_id", orderId);
        // order_from is the same fixed "2" in the price query, the call and the cancel. Keep the
        // three in step.
        postParams.put("order_from", "2");

        String crmEnv = PlatformEnvironmentManager.getInstance().getCRMEnv();
        String url = crmEnv + "/crm/mobile/order/elezhongbaoaskpricev1?";

        mOkHttpClient.sendRequest(url, getParams, postParams, jsonDataCallback);
    }

    /**
     * 呼叫众包
     *
     * @param orderId
     * @param price
     * @param jsonDataCallback
     */
    public static void callEleZhongBao(String orderId, String price, JsonDataCallback jsonDataCallback) {
        if (PatchProxy.isSupport(new Object[]{orderId, price, jsonDataCallback}, null, changeQuickRedirect, true, 1672, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, price, jsonDataCallback}, null, changeQuickRedirect, true, 1672, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        RequestParams getParams = buildComGetParams();

        postParams.put("order_id", orderId);
        postParams.put("order_from", "2");
        // The price string is sent unchanged under delivery_fee, with no parsing or formatting
        // here.
        postParams.put("delivery_fee", price);

        String crmEnv = PlatformEnvironmentManager.getInstance().getCRMEnv();
        String url = crmEnv + "/crm/mobile/logistics/callelezhongbao?";

        mOkHttpClient.sendRequest(url, getParams, postParams, jsonDataCallback);
    }

    /**
     * 取消呼叫众包
     *
     * @param orderId
     * @param jsonDataCallback
     */
    public static void cancelEleZhongBao(String orderId, JsonDataCallback jsonDataCallback) {
        if (PatchProxy.isSupport(new Object[]{orderId, jsonDataCallback}, null, changeQuickRedirect, true, 1673, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, jsonDataCallback}, null, changeQuickRedirect, true, 1673, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        RequestParams getParams = buildComGetParams();

        postParams.put("order_id", orderId);
        postParams.put("order_from", "2");

        String crmEnv = PlatformEnvironmentManager.getInstance().getCRMEnv();
        String url = crmEnv + "/crm/mobile/logistics/cancelcallelezhongbao?";

        mOkHttpClient.sendRequest(url, getParams, postParams, jsonDataCallback);
    }

    /**
     * 同步WM的uss
     */
    private static void syncWMUssCookie() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1674, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1674, new Class[0], Void.TYPE);
            return;
        }
        // OkHttp's Cookie.Builder.value rejects null, so a missing session is turned into an empty
        // value. The cookie is then still built and stored.
        String userSession = PassManager.getInstance().getWMUss();
        if (userSession == null) {
            userSession = "";
        }
        // These cookies use three domains. WMUSS, source and version use the fixed domain,
        // WMPTOKEN uses the pass SDK constant, and WMSTOKEN uses the host of the current CRM
        // environment.
        Cookie cookieUss = new Cookie.Builder().domain("vendor.example").path("/")
                .name("WMUSS").value(userSession).build();

        String ptoken = PassManager.getInstance().getWMPtoken();
        if (ptoken == null) {
            ptoken = "";
        }
        Cookie cookiePtoken = new Cookie.Builder().domain(PlatformEnvironmentManager.URL_PASS_SDK).path("/")
                .name("WMPTOKEN").value(ptoken).build();
        String termId = PassManager.getInstance().getSToken("recrm");
        if (termId == null)
            termId = "";
        // HttpUrl.parse returns null for anything that is not a full http or https URL, so
        // getCRMEnv() must return a scheme-and-host string here or host() throws.
        Cookie cookieTermId = new Cookie.Builder().
                domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/")
                .name("WMSTOKEN").value(termId).build();
        Cookie cookieSource = new Cookie.Builder().domain("vendor.example").path("/")
                .name("source").value("shopkeeper-android").build();
        Cookie cookieVersion = new Cookie.Builder().domain("vendor.example").path("/")
                .name("version").value(getAppVersionName(DuApp.getAppContext())).build();
        // mCookieStore must be set before this runs, since it starts as null. All five cookies are
        // added on every sync.
        mCookieStore.add(cookieUss);
        mCookieStore.add(cookieTermId);
        mCookieStore.add(cookiePtoken);
        mCookieStore.add(cookieSource);
        mCookieStore.add(cookieVersion);
    }

    /**
     * 获取versionName
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        // The result is never null: a null context, a missing package manager, a lookup exception
        // or a null versionName all give "". This matters because the result is used as a cookie
        // value.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 1675, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 1675, new Class[]{Context.class}, String.class);
        }
        if (context == null || context.getPackageManager() == null) {
            return "";
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // versionName is null when the manifest declares none, so both checks are needed
            // before returning.
            if (packageInfo != null && packageInfo.versionName != null) {
                return packageInfo.versionName;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Maps the SIM operator code to a carrier name by prefix match, testing the first branch
     * before the others. An empty or null operator, or any code not listed, gives "".
     */
    private static String getProviderName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1676, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1676, new Class[0], String.class);
        }
        TelephonyManager telephonyManager = (TelephonyManager) DuApp.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = telephonyManager.getSimOperator();
        String providerName = "";
        // TextUtils.isEmpty covers both null and "", so startsWith is never called on null.
        if (!TextUtils.isEmpty(simOperator)) {
            if (simOperator.startsWith("46000") || simOperator.startsWith("46002")
                    || simOperator.startsWith("46007")) {
                providerName = "中国移动";
            } else if (simOperator.startsWith("46001")) {
                providerName = "中国联通";
            } else if (simOperator.startsWith("46003")) {
                providerName = "中国电信";
            }
        }
        return providerName;
    }

    /**
     * These qualification and shop calls take a plain OkHttp Callback and always include the
     * common GET params.
     */
    public static void getShopQualificationType(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1677, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1677, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/aptitudetype?";
        // No body params are passed, so the request carries only the common GET params.
        mOkHttpClient.sendRequest(URL, getParams, null, callback);
    }

    public static void getShopQualification(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1678, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1678, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/getshopAptitudeInfo?";
        mOkHttpClient.sendRequest(URL, getParams, null, callback);
    }

    public static void getQualificationAwait(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1679, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1679, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        // "" + 1 gives "1". This query and getQualificationRefuse differ only in the audit_status
        // value and the path.
        getParams.put("audit_status", "" + 1);
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getauditdraftinfov1?";
        mOkHttpClient.sendRequest(URL, getParams, null, callback);
    }

    public static void getQualificationRefuse(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1680, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1680, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        // "" + 3 gives "3".
        getParams.put("audit_status", "" + 3);
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/getAuditDraftInfo?";
        mOkHttpClient.sendRequest(URL, getParams, null, callback);
    }

    /**
     * Sends the edited qualification list to editAptitudeInfo.
     */
    public static void getUpdateQualificationInfo(List<QualificationInfoSave> auditDraftInfoSaveList, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{auditDraftInfoSaveList, callback}, null, changeQuickRedirect, true, 1681, new Class[]{List.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{auditDraftInfoSaveList, callback}, null, changeQuickRedirect, true, 1681, new Class[]{List.class, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // The whole list is serialized into one JSON string under the single field "aptitude".
        postParams.put("aptitude", Util.obj2json(auditDraftInfoSaveList));
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/editAptitudeInfo?";
        mOkHttpClient.sendRequest(URL, getParams, postParams, callback);

    }

    /**
     * Copies a fixed set of shop fields from the map into the body by the same key names.
     */
    public static void getUpdateShopInfo(HashMap<String, String> hashMap
            , Callback callback) {
        if (PatchProxy.isSupport(new Object[]{hashMap, callback}, null, changeQuickRedirect, true, 1682, new Class[]{HashMap.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hashMap, callback}, null, changeQuickRedirect, true, 1682, new Class[]{HashMap.class, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // A null map sends only the common POST params. A key absent from the map gives null from
        // get(), and that null is passed on to put() as is.
        if (hashMap != null) {
            postParams.put("name", hashMap.get("name"));
            postParams.put("province_id", hashMap.get("province_id"));
            postParams.put("province", hashMap.get("province"));
            postParams.put("city_id", hashMap.get("city_id"));
            postParams.put("city_name", hashMap.get("city_name"));
            postParams.put("county_id", hashMap.get("county_id"));
            postParams.put("county", hashMap.get("county"));
            postParams.put("address", hashMap.get("address"));
            postParams.put("longitude", hashMap.get("longitude"));
            postParams.put("latitude", hashMap.get("latitude"));
            postParams.put("category_id", hashMap.get("category_id"));
            postParams.put("category_name", hashMap.get("category_name"));
            postParams.put("business_form_id", hashMap.get("business_form_id"));
            postParams.put("category_ids", hashMap.get("category_ids"));
        }


        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/modifyshopbasicdetail?";
        mOkHttpClient.sendRequest(URL, getParams, postParams, callback);

    }

    public static void getUpdateShopLogo(HashMap<String, String> hashMap, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{hashMap, callback}, null, changeQuickRedirect, true, 1683, new Class[]{HashMap.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hashMap, callback}, null, changeQuickRedirect, true, 1683, new Class[]{HashMap.class, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // Only these three logo keys are read, and any other map entries are ignored. A null map
        // sends only the common POST params.
        if (hashMap != null) {
            postParams.put("baidu_takeout_logo", hashMap.get("baidu_takeout_logo"));
            postParams.put("baidu_takeout_logo_square", hashMap.get("baidu_takeout_logo_square"));
            postParams.put("ele_takeout_logo", hashMap.get("ele_takeout_logo"));

        }
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "//crm/main/modifyshoptradedetail?";
        mOkHttpClient.sendRequest(URL, getParams, postParams, callback);

    }

    /**
     * Submits for audit with only the common GET params.
     */
    public static void getSubmitAudit(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1684, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1684, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/applyAudit?";
        mOkHttpClient.sendRequest(URL, getParams, null, callback);
    }

    /**
     * 获取区域地址信息
     */
    public static void getAddressRegion(String m_key
            , Callback callback) {
        if (PatchProxy.isSupport(new Object[]{m_key, callback}, null, changeQuickRedirect, true, 1685, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{m_key, callback}, null, changeQuickRedirect, true, 1685, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        // m_key is passed through to the query as given.
        getParams.put("m_key", m_key);
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "//crm/mobile/common/getmapcityv1?";
        mOkHttpClient.sendRequest(URL, getParams, null, callback);

    }

    /**
     * Requests one page of the device list for the current CUID.
     */
    public static void getLoginDevice(int page, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1686, new Class[]{Integer.TYPE, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1686, new Class[]{Integer.TYPE, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        // page + "" gives the decimal text, for example 1 becomes "1".
        getParams.put("page", page + "");
        // The CUID is sent so the server can tell this device apart in the list.
        getParams.put("cuid", CommonParam.getCUID(DuApp.getAppContext()));

        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/getdevicelist?";
        mOkHttpClient.sendRequest(URL, getParams, null, callback);
    }


    /**
     * Reports this device under the given optype.
     */
    public static void getReportDevicesInfo(String optype, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{optype, callback}, null, changeQuickRedirect, true, 1687, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{optype, callback}, null, changeQuickRedirect, true, 1687, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        DeviceInfo deviceInfo = DeviceInfo.getInstance(DuApp.getAppContext());
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // All device fields go in the query string. The body holds only the common POST params.
        getParams.put("optype", optype);
        getParams.put("cuid", CommonParam.getCUID(DuApp.getAppContext()));
        getParams.put("device_type", DeviceTypeUtil.getType());
        // The model is read from the DeviceInfo instance for the application context, not from the
        // caller.
        getParams.put("device_info", deviceInfo.getDeviceModel());
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/reportdeviceinfo?";
        mOkHttpClient.sendRequest(URL, getParams, postParams, callback);
    }
}
