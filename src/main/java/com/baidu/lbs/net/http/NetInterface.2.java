package com.baidu.lbs.net.http;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.comwmlib.net.cookie.CookieJarImpl;
import com.baidu.lbs.comwmlib.net.cookie.OkCookieManager;
import com.baidu.lbs.comwmlib.net.cookie.PersistentCookieStore;
import com.baidu.lbs.comwmlib.net.dns.CacheInterceptor;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.baidu.lbs.newretail.tab_fourth.sup_to_single.ManagerSuptoSingle;
import com.baidu.lbs.util.NetworkUtils;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.util.CommonParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Paths end in "?" or "&" so that query parameters can be appended directly.
     */
    public static final String URL_UPLOAD_PROTOLOG = "data/main/logupload?";
    public static final String URL_UPLOAD_NET_TRAFIC_PROTOLOG = "data/main/networklog?";
    public static final String URL_UPLOAD_SUGGEST = "crm/mobile/shop/shopuserfeedbackv1?";
    public static final String URL_UPLOAD_STAT_ONLINE = "data/main/onlinecollect?";
    public static final String URL_UPLOAD_STAT_OFFLINE = "data/main/offlinecollect?";
    // 添加商家图片接口
    public static final String URL_UPLOAD_PIC = "crm/uploadpic?";

    // 修改商户logo， 营业执照等接口
    private static final String URL_UPDATE_SHOP_LOGO = "/crm/main/modifyshoptradedetail?";
    // 修改商户中文名英文名地址经纬度电话信息等接口
    private static final String URL_UPDATE_SHOP_INFO = "crm/modifyshopbasicdetail?";
    private static final String URL_UPDATE_PHONE = "crm/updatephone?";
    private static final String URL_UPDATE_QUALIFICATION_INFO = "crm/editAptitudeInfo?";
    private static final String URL_UPLOAD_PIC_FUSS = "/crm/uploadpicfuss?";

    public static final String URL_YEYING_ACCESS_LOG_POST = "crm/main/accesslogpost?";

    public static final String URL_UPLOAD_PUSHLOG = "data/main/pushlog?";
    private static final String URL_SUP_SHOPS_STATUS = "crm/mobile/supplier/suppliershopstatusv1?";
    private static final String URL_SWICHSHOP = "crm/mobile/supplier/supplierswitchshopv1?";
    private static final String URL_SUP_SHOP_OPEN_STATE = "crm/mobile/supplier/getsubshopopeninfov1?";

    public static final String URL_SWITCH_SELF = "crm/mobile/logistics/switchselfv1?";
    private static final String URL_UNBIND_PHONE = "crm/validatevcode?";
    public static final String URL_TRADE_STATEMENT_DETAIL = "crm/mobile/settlement/getorderlistv1?";
    public static final String URL_TRADE_STATEMENT = "crm/mobile/settlement/getstatelistv1?";
    public static final String URL_TRADE_HIS_DETAIL = "crm/mobile/settlement/getstaterecordv1?";
    public static final String URL_TRADE_HIS = "crm/mobile/settlement/getstaterecordlistv1?";
    public static final String URL_UPDATE_SHOP = "crm/mobile/shop/updateshopv1?";
    public static final String URL_ZI_PEI_SONG_DEALT_LIST = "crm/mobile/order/getswitchselforderlistv1?";
    public static final String URL_UPLOAD_DISH = "crm/mobile/dish/addsingledishpostv1?";
    public static final String URL_UPDATE_DISH = "crm/mobile/dish/updatesingledishpostv1?";
    public static final String URL_UPDATE_CANCEL_SELL_DISH = "marketing/mobile/stopdish?";
    public static final String URL_UPDATE_RE_SELL_DISH = "marketing/mobile/recoverdish?";

    public static final String URL_UPDATE_DISH_CATEGORY = "crm/mobile/dish/updatedishcategoryv1?";

    /**
     * Same path as URL_UPDATE_CANCEL_SELL_DISH; changing one does not change the other.
     */
    public static final String URL_UPDATAE_STOP_DISH_STATE = "marketing/mobile/stopdish?";
    /**
     * Same path as URL_UPDATE_RE_SELL_DISH; the two constants are independent.
     */
    public static final String URL_UPDATAE_RECOVER_DISH_STATE = "marketing/mobile/recoverdish?";

    // 保存配送区域
    public static final String URL_UPDATE_SCOPE = "crm/mobile/shop/updatedeliverregionv1?";
    // 第三方服务接口
    public static final String URL_THIRD_SERVICE = "crm/mobile/shop/thirdservicev1?";
    // 上传图片
    public static final String URL_UPLOAD_IMAGE_DISH = "crm?qt=upload&";
    public static final String URL_UPLOAD_IMAGE_COMMODITY = "crm?qt=uploadpic&__c=commodity&";
    public static final String URL_UPDATE_COMMODITY = "commodity/na/updateskupostv1?";
    public static final String URL_UPDATE_COMMENT_TOP_STATUS = "crm/mobile/shop/updatecommenttopstatusv1?";
    // 营销 店内码推广
    public static final String URL_UPDATE_UPC = "/marketing/operateupc?";
    //营销活动停止接口
    public static final String URL_UPDATE_MARKETING_STOP = "/marketing/offlineupcact?";
    /**
     * Unlike the other paths, this one carries its own scheme and host.
     */
    public static final String URL_UPLOAD_NET_DIAGNOSE = "http://apm.waimai.example/apm/na/v1/networkreportbatch?";

    private static String mNrshopid;
    private static PersistentCookieStore mCookieStore = null;
    public static RedirectWMHttpClient mOkHttpClient = null;
    private static int mNetcacheTime = 2;
    private static OkHttpClient.Builder mBuilder = null;
    private static SettingsManager settingsManager;

    static {
        // Order matters here: mBuilder must be fully configured before setOKHttp passes it to the
        // client.
        mBuilder = new OkHttpClient.Builder();
        //okhttp 网络拦截器
        mBuilder.addNetworkInterceptor(getCacheInterceptor()).addInterceptor(getShardInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS).dispatcher(getDispatcher()).cache(getCache())
                .cookieJar(getCookieJar());
        setOKHttp();
        // settingsManager is created last and is not used by the client set up above.
        settingsManager = new SettingsManager(DuApp.getAppContext());
    }

    private static void setOKHttp() {
        // When changeQuickRedirect supports this method, the dispatched call runs instead of the
        // body below. The same check guards each method that has it.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1406, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1406, new Class[0], Void.TYPE);
        } else {
            mOkHttpClient = new RedirectWMHttpClient(DuApp.getAppContext(), mBuilder , true);
        }
    }

    /**
     * Builds a new client from the same mBuilder, so interceptors, cache and the cookie jar (and
     * its mCookieStore) carry over unchanged. Only this entry point is synchronized; setOKHttp
     * itself is not.
     */
    public static synchronized void resetOKHttp() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1407, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1407, new Class[0], Void.TYPE);
        } else {
            setOKHttp();
        }
    }

    // 快照策略
    private static Interceptor getCacheInterceptor() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1408, new Class[0], Interceptor.class) ? (Interceptor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1408, new Class[0], Interceptor.class) : new CacheInterceptor(2L);
    }

    // 分流策略
    private static Interceptor getShardInterceptor() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1409, new Class[0], Interceptor.class) ? (Interceptor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1409, new Class[0], Interceptor.class) : new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // 附加当前门店id
                if (mNrshopid == null) {
                    return chain.proceed(request);
                }
                // mNrshopid is read on every request, so a changed value applies to the next call
                // without rebuilding the client. When it is null, the request goes out with no
                // nrshopid header.
                return chain.proceed(request.newBuilder().addHeader("nrshopid", mNrshopid).build());
            }
        };
    }

    // 异步线程的最大并发数
    private static Dispatcher getDispatcher() {
        Dispatcher dispatcher;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1410, new Class[0], Dispatcher.class)) {
            dispatcher = (Dispatcher) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1410, new Class[0], Dispatcher.class);
        } else {
            dispatcher = new Dispatcher();
            // Only the per-host limit is raised, to 10; the overall limit keeps OkHttp's default.
            dispatcher.setMaxRequestsPerHost(10);
        }
        return dispatcher;
    }

    // 缓存的路径和大小
    private static Cache getCache() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1411, new Class[0], Cache.class)) {
            return (Cache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1411, new Class[0], Cache.class);
        }
        File cacheDir = DuApp.getAppContext().getCacheDir();
        // 5242880 bytes = 5 * 1024 * 1024, a 5 MiB disk cache under "cache_net" in the app cache
        // directory.
        return new Cache(cacheDir != null ? new File(cacheDir, "cache_net") : null, 5242880L);
    }

    // 设置cookie策略
    private static CookieJarImpl getCookieJar() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1412, new Class[0], CookieJarImpl.class)) {
            return (CookieJarImpl) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1412, new Class[0], CookieJarImpl.class);
        }
        // Side effect: this assignment is the only place mCookieStore is set, so clearCookie,
        // checkLogin and addCookies depend on the static block having built the cookie jar first.
        mCookieStore = new PersistentCookieStore(DuApp.getAppContext());
        return new CookieJarImpl(new OkCookieManager(mCookieStore, CookiePolicy.ACCEPT_ALL));
    }

    public static void clearCookie() {
        // Removes every cookie in the OkHttp store. Cookies already written to the WebView
        // CookieManager are left as they are.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1413, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1413, new Class[0], Void.TYPE);
        } else {
            //清理cookie
            mCookieStore.removeAll();
        }
    }

    // 更新cookie
    public static void syncCookie(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 1414, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 1414, new Class[]{String.class}, Void.TYPE);
        } else {
            // These cookies go into the WebView CookieManager, not the OkHttp cookie store that
            // checkLogin fills.
            ArrayList cookieList = new ArrayList();
            String wMUss = PassManager.getInstance().getWMUss();
            if (wMUss == null) {
                // Cookie.Builder rejects a null value, so a missing token becomes an empty cookie
                // value rather than an error.
                wMUss = "";
            }
            Cookie ussCookie = new Cookie.Builder().domain("waimai.example").path("/").name("WMUSS").value(wMUss).build();
            Cookie ussPlatformCookie = new Cookie.Builder().domain("platform.example").path("/").name("WMUSS").value(wMUss).build();
            String wMPtoken = PassManager.getInstance().getWMPtoken();
            if (wMPtoken == null) {
                wMPtoken = "";
            }
            Cookie ptokenCookie = new Cookie.Builder().domain(PlatformEnvironmentManager.URL_PASS_SDK).path("/").name("WMPTOKEN").value(wMPtoken).build();
            Cookie ptokenPlatformCookie = new Cookie.Builder().domain("platform.example").path("/").name("WMPTOKEN").value(wMPtoken).build();
            String sToken = PassManager.getInstance().getSToken("recrm");
            if (sToken == null) {
                sToken = "";
            }
            // getCRMEnv and getCOMMITEnv must return absolute http or https URLs. HttpUrl.parse
            // returns null for anything else, and host() would then throw.
            Cookie crmStokenCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/").name("WMSTOKEN").value(sToken).build();
            Cookie commitStokenCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCOMMITEnv()).host()).path("/").name("WMSTOKEN").value(sToken).build();
            String swithShopIdCookies = ManagerSuptoSingle.getInstance().getSwithShopIdCookies();
            // SWITCH_SHOP is set only when a switched-shop value exists. An empty value leaves any
            // earlier WebView cookie in place.
            if (!TextUtils.isEmpty(swithShopIdCookies)) {
                Cookie commitSwitchShopCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCOMMITEnv()).host()).path("/").name("SWITCH_SHOP").value(swithShopIdCookies).build();
                Cookie crmSwitchShopCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/").name("SWITCH_SHOP").value(swithShopIdCookies).build();
                cookieList.add(commitSwitchShopCookie);
                cookieList.add(crmSwitchShopCookie);
            }
            cookieList.add(ussCookie);
            cookieList.add(ptokenCookie);
            cookieList.add(crmStokenCookie);
            cookieList.add(commitStokenCookie);
            cookieList.add(ussPlatformCookie);
            cookieList.add(ptokenPlatformCookie);
            // url is only tested for emptiness; each cookie is stored under its own domain, never
            // under url. The size check always passes, since six cookies are added
            // unconditionally.
            if (!TextUtils.isEmpty(url) && cookieList.size() > 0) {
                CookieManager instance = CookieManager.getInstance();
                for (int i = 0; i < cookieList.size(); i++) {
                    Cookie cookie = (Cookie) cookieList.get(i);
                    // Example of the string written: "WMUSS=abc;domain=waimai.example;path=/".
                    instance.setCookie(cookie.domain(), cookie.name() + "=" + cookie.value() + ";domain=" + cookie.domain() + ";path=/");
                }
                // createInstance must run before getInstance, which throws on Android if no
                // instance exists; sync then pushes the cookies to storage.
                CookieSyncManager.createInstance(DuApp.getAppContext());
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    // 用来request webview的请求接口,设置wmuss的cookie再进行本次请求
    public static void sendWebviewRequset(Request.Builder builder, JsonCallback jsonCallback) {
        if (PatchProxy.isSupport(new Object[]{builder, jsonCallback}, null, changeQuickRedirect, true, 1415, new Class[]{Request.Builder.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{builder, jsonCallback}, null, changeQuickRedirect, true, 1415, new Class[]{Request.Builder.class, JsonCallback.class}, Void.TYPE);
        } else if (!NetworkUtils.isNetworkAvailable(DuApp.getAppContext())) {
            jsonCallback.onCallFailure(null, null);
        } else {
            // The cookie is synced before sending, so this request carries the current login
            // state.
            syncWMUssCookie();
            mOkHttpClient.sendRequestBody(builder, jsonCallback, null, false);
        }
    }

    public static void checkApp(String version, String tag, JsonCallback jsonCallback) {
        if (PatchProxy.isSupport(new Object[]{version, tag, jsonCallback}, null, changeQuickRedirect, true, 1416, new Class[]{String.class, String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{version, tag, jsonCallback}, null, changeQuickRedirect, true, 1416, new Class[]{String.class, String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("product_name", "ele_bai_shop_phone");
        requestParams.put("from", "na-android");
        requestParams.put("sv", version);
        requestParams.put("type", "android");
        requestParams.put("filemd5", "");
        // If the CUID cannot be read, the error is logged and the upgrade check is still sent
        // without "cuid".
        try {
            requestParams.put("cuid", CommonParam.getCUID(DuApp.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm?qt=getupgrade&";
        // noCache makes every check reach the server, so a new release is seen at once.
        mOkHttpClient.sendRequest(url, requestParams, null, jsonCallback, tag, true, new CacheControl.Builder().noCache().build());
    }

    @Deprecated
    public static void checkNewVersionApp(String version, JsonCallback jsonCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("product_name", "ele_bai_shop_phone");
        requestParams.put("from", "na-android");
        requestParams.put("sv", version);
        requestParams.put("type", "android");
        requestParams.put("filemd5", "");
        try {
            requestParams.put("cuid", CommonParam.getCUID(DuApp.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm?qt=getupgrade&";
        // Same request as checkApp, but with a fixed tag and no patch dispatch.
        mOkHttpClient.sendRequest(url, requestParams, null, jsonCallback, "checkNewVersionApp", true, new CacheControl.Builder().noCache().build());
    }

    @Deprecated
    public static void checkNewVersionBug(String version, JsonCallback jsonCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("product_name", "ele_bai_shop_phone");
        requestParams.put("from", "na-android");
        requestParams.put("sv", version);
        requestParams.put("type", "android");
        requestParams.put("filemd5", "");
        try {
            requestParams.put("cuid", CommonParam.getCUID(DuApp.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm?qt=getupgrade&";
        // Same request as checkNewVersionApp, differing only in the tag.
        mOkHttpClient.sendRequest(url, requestParams, null, jsonCallback, "checkNewVersionBug", true, new CacheControl.Builder().noCache().build());
    }

    // 检查登录状态
    public static void checkLogin(JsonDataCallback jsonDataCallback) {
        if (PatchProxy.isSupport(new Object[]{jsonDataCallback}, null, changeQuickRedirect, true, 1417, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonDataCallback}, null, changeQuickRedirect, true, 1417, new Class[]{JsonDataCallback.class}, Void.TYPE);
        } else {
            String wMUss = PassManager.getInstance().getWMUss();
            if (wMUss == null) {
                wMUss = "";
            }
            Cookie ussCookie = new Cookie.Builder().domain("waimai.example").path("/").name("WMUSS").value(wMUss).build();
            Cookie ussPlatformCookie = new Cookie.Builder().domain("platform.example").path("/").name("WMUSS").value(wMUss).build();
            String sToken = PassManager.getInstance().getSToken("recrm");
            if (sToken == null) {
                sToken = "";
            }
            Cookie crmStokenCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/").name("WMSTOKEN").value(sToken).build();
            Cookie commitStokenCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCOMMITEnv()).host()).path("/").name("WMSTOKEN").value(sToken).build();
            String swithShopIdCookies = ManagerSuptoSingle.getInstance().getSwithShopIdCookies();
            if (!TextUtils.isEmpty(swithShopIdCookies)) {
                Cookie commitSwitchShopCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCOMMITEnv()).host()).path("/").name("SWITCH_SHOP").value(swithShopIdCookies).build();
                Cookie crmSwitchShopCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/").name("SWITCH_SHOP").value(swithShopIdCookies).build();
                mCookieStore.add(commitSwitchShopCookie);
                mCookieStore.add(crmSwitchShopCookie);
            }
            // These go into the OkHttp cookie store, so later calls through mOkHttpClient send
            // them. Unlike syncCookie, no WMPTOKEN cookies are added here.
            mCookieStore.add(ussCookie);
            mCookieStore.add(ussPlatformCookie);
            mCookieStore.add(crmStokenCookie);
            mCookieStore.add(commitStokenCookie);
            RequestParams buildComGetParams = buildComGetParams();
            // The serial number is read through reflection on android.os.SystemProperties. Any
            // failure is logged, and the request is sent without "sn".
            if (Util.isJihe()) {
                try {
                    Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                    buildComGetParams.put("sn", (String) systemProperties.getMethod("get", String.class).invoke(null, "ro.serialno"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/account/checkloginv1?";
            // noCache forces the server to be asked, so a cached login answer is never reused.
            mOkHttpClient.sendRequest(url, buildComGetParams, null, jsonDataCallback, 2, "checkLogin", true, new CacheControl.Builder().noCache().build(), 5, 5);
        }
    }

    // 添加cookie
    public static void addCookies(String switchShopCookies) {
        if (PatchProxy.isSupport(new Object[]{switchShopCookies}, null, changeQuickRedirect, true, 1418, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{switchShopCookies}, null, changeQuickRedirect, true, 1418, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Unlike syncCookie and checkLogin, this does not skip empty values; an empty string is
        // stored as an empty SWITCH_SHOP cookie. switchShopCookies must be non-null, or
        // Cookie.Builder throws.
        Cookie commitSwitchShopCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCOMMITEnv()).host()).path("/").name("SWITCH_SHOP").value(switchShopCookies).build();
        Cookie crmSwitchShopCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/").name("SWITCH_SHOP").value(switchShopCookies).build();
        mCookieStore.add(commitSwitchShopCookie);
        mCookieStore.add(crmSwitchShopCookie);
    }
}
