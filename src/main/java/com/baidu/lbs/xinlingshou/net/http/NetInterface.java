/*
 * Static gateway for the app's HTTP calls: it builds one shared OkHttp-based client on first use,
 * gives it a cookie jar that merges a persistent cookie store with the WebView CookieManager, and
 * offers one method per endpoint. Most endpoint methods build the shared query parameters with
 * buildComGetParams, add their own form fields to a fresh post container, join a path to a host
 * from PlatformEnvManager and hand everything to sendRequest. Cookie helpers copy login tokens
 * from PassManager and role data from RoleSwitchManager into the persistent store, the WebView
 * CookieManager or the mtop layer, always under DOMAIN with path "/". resetOKHttp reuses the
 * builder that initOKHttp stored, so initOKHttp (directly or through getOkhttpClient) has to run
 * before it.
 */
package com.baidu.lbs.xinlingshou.net.http;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.manager.BaseWebActivityTrackManager;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.baidu.lbs.xinlingshou.mtop.MtopNetUtil;
import com.baidu.lbs.xinlingshou.net.interceptor.BaxiaInterceptor;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.baidu.lbs.xinlingshou.utils.CommonParamUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.net.RedirectHttpClient;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.net.callback.JsonDataCallback;
import com.baidu.lbs.comwmlib.net.cookie.CookieJarImpl;
import com.baidu.lbs.comwmlib.net.cookie.OkCookieManager;
import com.baidu.lbs.comwmlib.net.cookie.PersistentCookieStore;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.valravel.ebai.util.NetworkUtils;

import java.io.File;
import java.net.CookiePolicy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Holds only static members and state, so every caller in the process shares one client, one
 * cookie store and one builder.
 */
public class NetInterface {

    /**
     * Endpoint paths here end in "?", like the other paths in this class, and are joined to a host
     * with a single "/" before sending.
     */
    public static final String URL_ACCEPTED_ORDER_LIST = "crm/mobile/order/autoconfirmorderlistv1?";
    private static final String URL_COMMON_UPLOAD_PIC = "pic/upload?";
    public static final String DOMAIN_NET = "elenet.me";
    public static final String DOMAIN_NET_NODE = "eleme.test";
    public static final String DOMAIN = "ele.me";
    public static String[] WHITE_URL_LIST = {"nadayou.cn", "dayoudan.com", "ele.me", "elenet.me", "eleme.test",
        "aliyuncs.com", "laobanyoudan.cn", "alicdn.com", "elemecdn.com", "taobao.com",
        "alipay.com", "alibaba.com","alibaba-inc.com","poikm.com","qiyukf.com","youku.com","feieyun.com", "esign.cn"};
    /**
     * Passed to PassManager.getSToken whenever the WMSTOKEN cookie value is read.
     */
    public static final String PLATFORM = "recrm";

    /**
     * node
     */
    public static final String URL_NEED_RECORD = "api/notice/insertTouchInformation?";

    // Cookie manager
    private static PersistentCookieStore mCookieStore = new PersistentCookieStore(
            AppUtils.getApplicationContext());
    /**
     * Volatile so the double-checked locking in getOkhttpClient sees a fully built client; it is
     * public and is replaced each time setOKHttp succeeds.
     */
    public volatile static RedirectHttpClient mOkHttpClient = null;

    /**
     * Kept after initOKHttp so resetOKHttp can build a new client with the same interceptors,
     * timeouts, dispatcher and cookie jar.
     */
    private static OkHttpClient.Builder mBuilder = null;


    /**
     * OkHttp runs application interceptors in the order they are added, so ShardKeyInterceptor
     * sees each request before BaxiaInterceptor does. Calling this again replaces both the builder
     * and the client, and the new cookie jar wraps the same mCookieStore, so stored cookies carry
     * over.
     */
    public static void initOKHttp() {
        mBuilder = new OkHttpClient.Builder()
            .addInterceptor(new com.baidu.lbs.xinlingshou.net.interceptor.ShardKeyInterceptor())
            .addInterceptor(new BaxiaInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .dispatcher(getDispatcher())
            .cookieJar(getCookieJar());

        // Has to come after mBuilder is assigned, because setOKHttp reads the field rather than
        // taking the builder as an argument.
        setOKHttp();
    }

    /**
     * Double-checked locking: the unsynchronized check keeps the common path lock-free, and the
     * second check under the class lock stops two threads from both running initOKHttp. If the
     * RedirectHttpClient constructor throws, the field stays null, null is returned, and the next
     * call tries to initialize again.
     */
    private static RedirectHttpClient getOkhttpClient() {
        if (mOkHttpClient == null) {
            synchronized (NetInterface.class) {
                if (mOkHttpClient == null) {
                    initOKHttp();
                }
            }
        }
        return mOkHttpClient;
    }

    /**
     * Any exception from the constructor is printed and swallowed, so on a reset the previous
     * client stays in the field, and on first init the field stays null.
     */
    private static void setOKHttp() {
        try {
            mOkHttpClient = new RedirectHttpClient(AppUtils.getApplicationContext(), mBuilder, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the class, the same lock getOkhttpClient takes around initOKHttp, so a reset
     * cannot interleave with first initialization.
     */
    public synchronized static void resetOKHttp() {
        setOKHttp();
    }

    /**
     * Raises OkHttp's per-host concurrency limit from its default of 5 to 10 and leaves the
     * overall limit at the default of 64.
     */
    private static Dispatcher getDispatcher() {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(10);
        return dispatcher;
    }

    /**
     * Returns a new jar on each call, but every jar goes through OkCookieManager to the one shared
     * mCookieStore with ACCEPT_ALL, so all of them read and write the same cookies.
     */
    public static CookieJarImpl getCookieJar() {
        return new CookieJarImpl(new OkCookieManager(mCookieStore, CookiePolicy.ACCEPT_ALL)) {
            // Only delegates, so cookies set by responses land in the persistent store and never
            // in the WebView CookieManager.
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                super.saveFromResponse(url, cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                // Stored cookies come first, then whatever the WebView holds for the same URL, and
                // cookies with the same name are not merged. For example, a stored WMUSS=a plus a
                // WebView string "WMUSS=b; x=1" gives the list [WMUSS=a, WMUSS=b, x=1].
                List<Cookie> cookies = super.loadForRequest(url);
                String cookieJar = CookieManager.getInstance().getCookie(url.toString());
                if (!TextUtils.isEmpty(cookieJar)) {
                    // CookieManager returns "name=value; name2=value2", so the string is split on
                    // ";" and each piece is trimmed; empty pieces, such as the one after a
                    // trailing ";", are skipped.
                    for (String cookie : cookieJar.split(";")) {
                        cookie = cookie.trim();
                        if (cookie.isEmpty()) {
                            continue;
                        }
                        // Cookie.parse returns null for a piece it cannot read, such as one
                        // without "=", and that piece is dropped; parsed pieces become host-only
                        // cookies for the request URL.
                        Cookie parsedCookie = Cookie.parse(url, cookie);
                        if (parsedCookie != null) {
                            cookies.add(parsedCookie);
                        }
                    }
                }
                return cookies;
            }
        };
    }

    /**
     * Wipes the persistent store and the mtop cookies only; cookies already written to the WebView
     * CookieManager are left as they are.
     */
    public static void clearCookie() {
        mCookieStore.removeAll();
        MtopNetUtil.clearCookie();
    }

    /**
     * Builds five session cookies (WMUSS, WMPTOKEN, WMSTOKEN, OUTER_AUTH_LOGIN, SWITCH_SHOP) and
     * writes them only to the WebView CookieManager, not to mCookieStore. The url argument only
     * switches the write on or off: when it is null or empty, the cookies are built and then
     * discarded.
     */
    public static void syncCookie(String url) {

        List<Cookie> cookies = new ArrayList<>();

        String uss = null;
        try {
            // Each token is read in its own try block, so a failing read leaves that value empty
            // and the other cookies are still built.
            uss = PassManager.getInstance().getWMUss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uss == null) {
            uss = "";
        }
        // Cookie.Builder rejects a null value, which is why every value is replaced by "" when
        // null before it is used.
        Cookie wmuss = new Cookie.Builder().domain(DOMAIN)
            .path("/")
            .name("WMUSS")
            .value(uss)
            .build();

        String wmPtoken = null;
        try {
            wmPtoken = PassManager.getInstance().getWMPtoken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wmPtoken == null) {
            wmPtoken = "";
        }
        Cookie wmToken = new Cookie.Builder().domain(DOMAIN)
            .path("/")
            .name("WMPTOKEN")
            .value(wmPtoken)
            .build();

        String stoken = null;
        try {
            stoken = com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager.getInstance().getSToken(PLATFORM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (stoken == null) {
            stoken = "";
        }
        Cookie wmstoken = new Cookie.Builder().domain(DOMAIN)
            .path("/")
            .name("WMSTOKEN")
            .value(stoken)
            .build();

        // Only this value is percent-encoded; for example, a space becomes "+" and ";" becomes
        // "%3B", which keeps the value from splitting the "name=value;domain=..." string built
        // below.
        String outer_auth =  URLEncoder.encode(com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager.getInstance().getOuterCookie());
        if (outer_auth == null) {
            outer_auth = "";
        }
        Cookie outerAuth = new Cookie.Builder().domain(DOMAIN)
                .path("/")
                .name("OUTER_AUTH_LOGIN")
                .value(outer_auth)
                .build();

        // 切换角色的店户信息
        String switchShopInfo = RoleSwitchManager.getInstance().getSwitchShopCookie();
        if (switchShopInfo == null) {
            switchShopInfo = "";
        }
        Cookie switchShop = new Cookie.Builder().domain(DOMAIN)
                .path("/")
                .name("SWITCH_SHOP")
                .value(switchShopInfo)
                .build();

        // The order they are added here is the order the WebView cookies are written in below.
        cookies.add(wmuss);
        cookies.add(wmToken);
        cookies.add(wmstoken);
        cookies.add(outerAuth);
        cookies.add(switchShop);

        addCookieInDebugEnv(cookies, uss, wmPtoken, stoken, outer_auth, switchShopInfo);

        if (!TextUtils.isEmpty(url)) {
            // The list always holds the five cookies built above at this point, so the only real
            // gate is the url check.
            if (cookies != null && cookies.size() > 0) {
                //为了webview同步Cookie
                CookieManager cookieManager = CookieManager.getInstance();
                for (int i = 0; i < cookies.size(); i++) {
                    Cookie cookie = cookies.get(i);
                    // Builds a Set-Cookie style string, for example WMUSS with value "abc" gives
                    // "WMUSS=abc;domain=ele.me;path=/"; setCookie is keyed by the cookie's domain,
                    // not by the url that was passed in.
                    String cookieJar = cookie.name() + "=" + cookie.value() + ";domain=" + cookie.domain()
                        + ";path=/";
                    cookieManager.setCookie(cookie.domain(), cookieJar);
                }
                // createInstance has to come first, because CookieSyncManager.getInstance throws
                // IllegalStateException when no instance has been created yet.
                CookieSyncManager.createInstance(AppUtils.getApplicationContext());
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    /**
     * When the network is down it calls onCallFailure(null, null) and returns without sending
     * anything. Otherwise it puts five cookies into the persistent store before sending, so the
     * jar's loadForRequest can attach them to this request and to later ones for hosts under
     * DOMAIN. Unlike syncCookie and setCookies, the token reads here are not wrapped in try
     * blocks, so an exception from PassManager reaches the caller and nothing is sent.
     */
    public static void sendWebviewRequset(Request.Builder okbuilder, final JsonCallback callback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            callback.onCallFailure(null, null);
            return;
        }
        String uss = PassManager.getInstance().getWMUss();
        if (uss == null) {
            uss = "";
        }
        Cookie wmuss = new Cookie.Builder().domain(DOMAIN)
            .path("/")
            .name("WMUSS")
            .value(uss)
            .build();

        String wmPtoken = PassManager.getInstance().getWMPtoken();
        if (wmPtoken == null) {
            wmPtoken = "";
        }
        Cookie wmToken = new Cookie.Builder().domain(DOMAIN)
            .path("/")
            .name("WMPTOKEN")
            .value(wmPtoken)
            .build();

        String stoken = PassManager.getInstance().getSToken(PLATFORM);
        if (stoken == null) {
            stoken = "";
        }
        Cookie wmstoken = new Cookie.Builder().domain(DOMAIN)
            .path("/")
            .name("WMSTOKEN")
            .value(stoken)
            .build();

        // The source and version cookies exist only on this path; setCookies and syncCookie do not
        // write them.
        Cookie source = new Cookie.Builder().domain(DOMAIN)
                .path("/")
                .name("source")
                .value("shopkeeper-android")
                .build();

        Cookie version = new Cookie.Builder().domain(DOMAIN)
                .path("/")
                .name("version")
                .value(AppUtils.getVersionName())
                .build();

        // Has to happen before sendRequestBody, because the cookie jar reads the store while the
        // request is being built.
        mCookieStore.add(wmuss);
        mCookieStore.add(wmToken);
        mCookieStore.add(wmstoken);
        mCookieStore.add(source);
        mCookieStore.add(version);

        addCookieInDebugEnv(uss, wmPtoken, stoken);

        // Goes through getOkhttpClient, so a first call here also initializes the client.
        getOkhttpClient().sendRequestBody(okbuilder, callback, null, false);
    }

    /**
     * Writes WMUSS, WMPTOKEN, WMSTOKEN and SWITCH_SHOP into the persistent store used by the
     * OkHttp cookie jar. Unlike syncCookie, it sets no OUTER_AUTH_LOGIN cookie and writes nothing
     * to the WebView; it sends no request.
     */
    public static void setCookies() {
        String uss = null;
        try {
            uss = PassManager.getInstance().getWMUss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uss == null) {
            uss = "";
        }
        Cookie wmuss = new Cookie.Builder().domain(DOMAIN)
            .path("/")
            .name("WMUSS")
            .value(uss)
            .build();

        String wmPtoken = null;
        try {
            wmPtoken = PassManager.getInstance().getWMPtoken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wmPtoken == null) {
            wmPtoken = "";
        }
        Cookie wmToken = new Cookie.Builder().domain(DOMAIN)
            .path("/")
            .name("WMPTOKEN")
            .value(wmPtoken)
            .build();

        String stoken = null;
        try {
            stoken = PassManager.getInstance().getSToken(PLATFORM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (stoken == null) {
            stoken = "";
        }
        Cookie wmstoken = new Cookie.Builder().domain(DOMAIN)
            .path("/")
            .name("WMSTOKEN")
            .value(stoken)
            .build();

        // Read outside any try block, unlike the three tokens above, so an exception from
        // RoleSwitchManager reaches the caller after those cookies are built but before any of
        // them is stored.
        String switchShopInfo = RoleSwitchManager.getInstance().getSwitchShopCookie();
        if (switchShopInfo == null) {
            switchShopInfo = "";
        }
        Cookie switchShop = new Cookie.Builder().domain(DOMAIN)
                .path("/")
                .name("SWITCH_SHOP")
                .value(switchShopInfo)
                .build();

        mCookieStore.add(wmuss);
        mCookieStore.add(wmToken);
        mCookieStore.add(wmstoken);
        mCookieStore.add(switchShop);

        addCookieInDebugEnv(uss, wmPtoken, stoken);
    }

    /**
     * Percent-encodes the value once and gives the same encoded string to the store and to the
     * mtop layer. For example, "a b;c" is stored as "a+b%3Bc" in both. A null cookieValue makes
     * URLEncoder.encode throw before anything is stored.
     */
    public static void addCookie(final String cookieName, String cookieValue) {
        String value = URLEncoder.encode(cookieValue);
        Cookie cookie = new Cookie.Builder().domain(DOMAIN)
            .path("/")
            .name(cookieName)
            .value(value)
            .build();
        mCookieStore.add(cookie);

        addCookieInDebugEnv(cookieName,value);

        MtopNetUtil.addCookie(cookieName, value);
    }


    /**
     * 需要留存的触达路径
     */
    public static void needRecord(String key, String operatorName, String operationKey, String operationName,
        String operationType, long operationTime,
        final JsonDataCallback callback) {
        // Only the GET container carries the shared parameters; the six notice fields go into the
        // posted form.
        RequestParams okget = buildComGetParams();
        RequestParams okpost = buildComPostParams();

        okpost.put("messageId",key);
        okpost.put("messageName",operatorName);
        okpost.put("operateId",operationKey);
        okpost.put("operateName",operationName);
        okpost.put("operateRole",operationType);
        // Concatenation turns the long into its decimal text, for example 42 becomes "42".
        okpost.put("operateTime",operationTime+"");

        // Host and path are joined with one "/", so a host ending in "/" would give "//" in the
        // address.
        String url = PlatformEnvManager.getInstance().getNodeUrl()+ "/" + URL_NEED_RECORD;
        getOkhttpClient().sendRequest(url, okget, okpost, callback);

    }

    /**
     * The file goes into the form under "file"; how it is encoded depends on RequestParams. The
     * host comes from PlatformEnvManager, so it follows the current environment.
     */
    public static void CommonUploadPic(File photo, final StringPizzaCallback callback) {
        RequestParams okget = buildComGetParams();
        RequestParams okpost = buildComPostParams();
        okpost.put("file", photo);

        String url = PlatformEnvManager.getInstance().getPicUrl()+ "/" + URL_COMMON_UPLOAD_PIC;
        getOkhttpClient().sendRequest(url, okget, okpost, callback);
    }


    /**
     * new File(path) does not check that the file exists, so a bad path only shows up when the
     * request is built or sent.
     */
    public static void uploadWithWhite(String path, final StringPizzaCallback callback) {
        RequestParams okget = buildComGetParams();
        RequestParams okpost = buildComPostParams();
        okpost.put("file", new File(path));
        // Uses a fixed absolute address, unlike CommonUploadPic, so the environment setting has no
        // effect here.
        getOkhttpClient().sendRequest("https://upload.example/pic/uploadWithWhite?", okget, okpost, callback);
    }

    public static void uploadWithPhoto(File photo, final StringPizzaCallback callback) {
        RequestParams okget = buildComGetParams();
        RequestParams okpost = buildComPostParams();
        okpost.put("file", photo);
        getOkhttpClient().sendRequest("https://upload.example/pic/upload?", okget, okpost, callback);
    }

    /**
     * A new container is built on every call, so changes a caller makes to one request's
     * parameters never reach another request.
     */
    public static RequestParams buildComGetParams() {
        RequestParams okget = new RequestParams();
        okget.put("display", "json");
        okget.put("channel", "mobile");
        okget.put("app_ver", AppUtils.getVersionName());
        okget.put("serv_ver",AppUtils.getVersionName());
        okget.put("os_ver", DeviceUtils.getSysVersion());
        okget.put("platform", DeviceUtils.getDeviceModel());
        okget.put("brand", android.os.Build.BRAND);
        // Read on every call, with no caching in this class.
        okget.put("taco_device_id", me.ele.foundation.Device.getFoundationDeviceId());

        // Tracking parameters are put after the fixed keys above and before "from", "hardware",
        // "cuid", "grand_uuid" and "webview_ver", so any of those keys that they share is put
        // again afterward.
        ConcurrentHashMap<String, String> params = BaseWebActivityTrackManager.getInstance().getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                okget.put(entry.getKey(), entry.getValue());
            }
        }
        okget.put("from", "android");
        // "hardware" is added only when DeviceUtils.isJihe() is true; on other devices the key is
        // absent.
        if (DeviceUtils.isJihe()) {
            okget.put("hardware", "androidjihe");
        }

        // cuid and grand_uuid each have their own try block, so a failure leaves out only that key
        // and the rest of the parameters are still returned.
        try {
            okget.put("cuid", CommonParamUtil.getCUID(AppUtils.getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            okget.put("grand_uuid", me.ele.foundation.Device.getAppUUID());
        } catch (Exception e) {
            e.printStackTrace();
        }

        okget.put("webview_ver", getWebviewVer());
        return okget;
    }

    /**
     * Finds the first space-separated token of the default user agent whose lowercase form starts
     * with "chrome" and returns what follows its "/". For example, "... Chrome/110.0.5481.153
     * Mobile Safari/537.36" gives "110.0.5481.153". Below API 17 the agent stays "", so "" is
     * returned. If a later token also starts with "chrome", it overwrites the earlier match.
     */
    public static String getWebviewVer() {
        String webviewVer = "";
        try {
            String defaultUserAgent = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                defaultUserAgent = WebSettings.getDefaultUserAgent(AppUtils.getApplicationContext());// 系统默认userAgent
            }

            String[] arr = defaultUserAgent.split(" ");
            for (int i = 0; i < arr.length; i++) {
                if (arr[i].toLowerCase().startsWith("chrome")) {
                    // A matching token without "/" makes the index 1 lookup throw; the catch below
                    // then returns whatever value was set before the exception.
                    webviewVer = arr[i].split("/")[1].toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return webviewVer;
    }

    /**
     * Returns an empty container each time, so the fields one method adds never reach another
     * request.
     */
    private static RequestParams buildComPostParams() {
        RequestParams okpost = new RequestParams();
        return okpost;
    }

    /**
     * A null reqContext is logged as ""; the other values are logged as given, including nulls.
     * Every exception from building or sending the log is caught, so reporting an error never
     * throws to the caller.
     */
    public static void logNetErr(String apiName, String ret, String msg, String response, Object reqContext) {

        try {
            Map<String, Object> data = new HashMap<>();
            data.put("apiName", apiName);
            data.put("reqContext", reqContext == null ? "" : reqContext.toString());
            data.put("response", response);
            data.put("retCode", ret);
            data.put("retMsg", msg);

            EBLookSt.logNet("接口访问异常", data, LogLevel.Error, "error", null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String URL_STORE_OPERATE_GROW = "api/storeOperate/getGrowInfo?";

    /**
     * The shop's growth floor on the store tab (score and tasks), from the node server.
     */
    public static void getStoreOperateGrow(JsonDataCallback callback) {
        // A GET-only call: the post container is null and only the shared parameters go in the
        // query.
        RequestParams okget = buildComGetParams();
        String url = PlatformEnvManager.getInstance().getNodeUrl() + "/" + URL_STORE_OPERATE_GROW;
        getOkhttpClient().sendRequest(url, okget, null, callback);
    }

    /**
     * 请求rn资源包 mainfest内容
     */
    public static void requestRnBundleManifest(String url,
                                               JsonCallback callback) {
        // Sends to the given address with neither shared nor posted parameters; the name string
        // and false go to this sendRequest overload unchanged.
        getOkhttpClient().sendRequest(
                url,
                null, null, callback, "requestRnBundleManifest", false);
    }


    /**
     * Every entry of requestParam becomes a posted form field; a null map gives an empty form.
     * requestKey is not read in this method.
     */
    public static void commonRequest(String url, String requestKey, HashMap<String, String> requestParam,
            JsonCallback callback) {
        RequestParams okget = buildComGetParams();
        RequestParams okpost = buildComPostParams();
        if (null != requestParam) {
            for (Map.Entry<String, String> entry : requestParam.entrySet()) {
                okpost.put(entry.getKey(), entry.getValue());
            }
        }
        getOkhttpClient().sendRequest(url, okget, okpost, callback);
    }

    /**
     * 获取上传信息
     */
    public static void pickUpUploadPic(File photo, final JsonCallback callback) {
        RequestParams okget = buildComGetParams();
        RequestParams okpost = buildComPostParams();
        okpost.put("dir", "delivery-area");
        // Only the file's absolute path goes in the form, not its bytes; the request asks the
        // server for an upload target.
        okpost.put("filename", photo.getAbsolutePath());
        String requestUrl = "";
        // environment type 3 is the pre-release environment
        int environmentType = SettingsManager.getInstance().getInt("myEnvironmentType", 2);
        if(environmentType == 3) {
            requestUrl = "https://ppe.upload-url.example/api/common/upload/generateOSSUploadUrl?";
        } else {
            requestUrl = "https://upload-url.example/api/common/upload/generateOSSUploadUrl?";
        }
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        getOkhttpClient().sendRequest(requestUrl, okget, okpost, callback);
    }

    /**
     * 获取EWatcher配置
     */
    public static void requestEWatcherOssConfig(String url, JsonCallback callback) {
        // Sends to the given address with no shared query parameters and no form.
        getOkhttpClient().sendRequest(url, null, null, callback);
    }

    private static void addCookieInDebugEnv(String cookieKey, String cookieValue) {
    }

    private static void addCookieInDebugEnv(String wmUss, String wmPToken, String sToken) {
    }

    private static void addCookieInDebugEnv(List<Cookie> cookies, String wmUss, String wmPToken, String sToken,
                                     String outerAuth, String switchShop) {
    }
    /** The page of one shop message on the CRM web host. */
    public static String getWEB_URL_CRM_MESSAGE() {
        // Rebuilt from the current base URL on every call, so it follows an environment switch
        // without needing a restart.
        return PlatformEnvManager.getInstance().getBaseUrl() + "/crm/main/shopmessagedetail?";
    }

    // ---- shop window (the goods shown in a row on the shop page); all post their parameters ----

    /** Opens ("1") or closes ("0") the shop window. */
    public static void openOrCloseShopwindow(String displayWindowOpen, JsonDataCallback callback) {
        // The shop-window calls that pass null as the GET container send no shared query
        // parameters, only their own posted fields, plus a name string and true for the
        // six-argument overload.
        RequestParams postParams = buildComPostParams();
        postParams.put("display_window_open", displayWindowOpen);
        String url = PlatformEnvManager.getInstance().getBaseUrl() + "/crm/mobile/shop/openandcloseshopwindowv1?";
        getOkhttpClient().sendRequest(url, null, postParams, callback, "openOrCloseShopwindow", true);
    }

    /** The goods categories that can fill a shop window. */
    public static void getShopwindowCatagory(JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvManager.getInstance().getBaseUrl() + "/crm/mobile/shop/getcategorybywidv1?";
        // The form is posted empty; the server is asked for the categories with no filter fields.
        getOkhttpClient().sendRequest(url, null, postParams, callback, "getShopwindowCatagory", true);
    }

    /** The goods now in the shop window wid. */
    public static void getCurrShopwindow(String wid, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        // wid is posted as given; null or empty values are not filtered out here.
        postParams.put("wid", wid);
        String url = PlatformEnvManager.getInstance().getBaseUrl() + "/crm/mobile/shop/getcurrshopwindowv1?";
        getOkhttpClient().sendRequest(url, null, postParams, callback, "getcurrshopwindow", true);
    }

    /** The goods of the given categories (ids separated by commas). */
    public static void getShopwindowProductByCatid(String catIds, JsonDataCallback callback) {
        RequestParams postParams = buildComPostParams();
        postParams.put("cat_ids", catIds);
        String url = PlatformEnvManager.getInstance().getBaseUrl() + "/crm/mobile/shop/getcommoditybycatidv1?";
        getOkhttpClient().sendRequest(url, null, postParams, callback, "getShopwindowProductByCatid", true);
    }

    /** The shop window the server suggests. */
    public static void getShopWindowAI(JsonDataCallback callback) {
        // Unlike its neighbours, this call sends the shared GET parameters and uses the
        // four-argument sendRequest with no name string.
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvManager.getInstance().getBaseUrl() + "/crm/mobile/shop/displayaishopwindowv1?";
        getOkhttpClient().sendRequest(url, getParams, postParams, callback);
    }

    /** Saves the shop window: its goods (left out when empty), name and type. */
    public static void editShopWindow(String wid, String skuList, String windowName, String windowType, JsonDataCallback callback) {
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wid);
        // TextUtils.isEmpty is true for both null and "", so in either case the sku_list field is
        // left out, while the other three fields are always posted.
        if (!TextUtils.isEmpty(skuList)) {
            postParams.put("sku_list", skuList);
        }
        postParams.put("window_name", windowName);
        postParams.put("window_type", windowType);
        String url = PlatformEnvManager.getInstance().getBaseUrl() + "/crm/mobile/shop/editshopwindowv1?";
        getOkhttpClient().sendRequest(url, getParams, postParams, callback, "editShopWindow", true);
    }


    // ---- self check-in of a new shop (business/common/online/shop); all post to the CRM host ----

    /** The steps of the shop's self check-in and where each stands. */
    public static void getSelfCheckinFeed(JsonDataCallback callback) {
        // All three check-in calls post an empty form; the server tells them apart only by their
        // path.
        sendCrmRequest("crm/getselfcheckinfeed?", buildComPostParams(), callback);
    }

    /** Opens the shop once its check-in is done. */
    public static void sendOpenShop(JsonDataCallback callback) {
        sendCrmRequest("crm/selfonlineshop?", buildComPostParams(), callback);
    }

    /** The shop that the check-in made, read after it is opened. */
    public static void sendCheckShopInfo(JsonDataCallback callback) {
        sendCrmRequest("crm/getselfcheckinshopinfo?", buildComPostParams(), callback);
    }

    /**
     * Joins the CRM base URL and uri with one "/" and adds a fresh set of shared GET parameters,
     * so callers pass only their form.
     */
    private static void sendCrmRequest(String uri, RequestParams postParams, JsonCallback callback) {
        String url = PlatformEnvManager.getInstance().getBaseUrl() + "/" + uri;
        getOkhttpClient().sendRequest(url, buildComGetParams(), postParams, callback);
    }

    // ---- notices of the shop or supplier (targetId/targetType from LoopDialogManager), on the node host ----

    /** The important notices not yet read, shown above the new orders. */
    public static void getNewImportantMessages(String targetId, String targetType, JsonDataCallback callback) {
        // targetId and targetType go in the query string, next to the shared parameters.
        RequestParams okget = buildComGetParams();
        okget.put("targetId", targetId);
        okget.put("targetType", targetType);
        sendNodeRequest("api/notice/getImportantMessages?", okget, null, callback);
    }

    /** Marks the given notices read (one JSON array of messageId and type). */
    public static void messageRead(String targetId, String targetType,
            List<com.baidu.lbs.xinlingshou.model.ReadMo> readList, JsonDataCallback callback) {
        RequestParams okpost = buildComPostParams();
        okpost.put("targetId", targetId);
        okpost.put("targetType", targetType);
        // fastjson serializes the whole list into a single form field, one JSON object per ReadMo;
        // a null list becomes the text "null".
        okpost.put("readList", com.alibaba.fastjson.JSON.toJSONString(readList));
        sendNodeRequest("api/notice/messageRead?", buildComGetParams(), okpost, callback);
    }

    /** One page of notices of one type, after the notice lastId ("" from the top). */
    public static void getNewMessageList(String targetId, String targetType, int pageSize, String lastId,
            String msgType, JsonCallback callback) {
        RequestParams okget = buildComGetParams();
        okget.put("targetId", targetId);
        okget.put("targetType", targetType);
        // The int becomes its decimal text, for example 20 becomes "20"; lastId is put as given,
        // so "" asks for the first page.
        okget.put("pageSize", String.valueOf(pageSize));
        okget.put("lastId", lastId);
        okget.put("msgType", msgType);
        sendNodeRequest("api/notice/getMessageList?", okget, null, callback);
    }

    /** One page of notices of the types listed (separated by commas), after lastId ("" from the top). */
    public static void getMsgListByType(String targetId, int pageSize, String lastId, String msgTypeList,
            JsonCallback callback) {
        RequestParams okget = buildComGetParams();
        okget.put("targetId", targetId);
        okget.put("pageSize", String.valueOf(pageSize));
        okget.put("lastId", lastId);
        // msgTypeList is sent as one value, so the comma-joined list is split by the server, not
        // here.
        okget.put("msgTypeList", msgTypeList);
        sendNodeRequest("api/notice/getMsgListByType?", okget, null, callback);
    }

    /**
     * Unlike sendCrmRequest, the caller supplies the GET container, so it can add its own query
     * fields to the shared parameters first.
     */
    private static void sendNodeRequest(String uri, RequestParams okget, RequestParams okpost, JsonCallback callback) {
        String url = PlatformEnvManager.getInstance().getNodeUrl() + "/" + uri;
        getOkhttpClient().sendRequest(url, okget, okpost, callback);
    }

    // ---- order lists that go through the gateway; the list views hand in an mtop callback ----

    /** 待拣货列表 */
    public static void getPickList(int page, JsonCallback callback) {
        // The callback is cast, so it has to be an MtopJsonCallback; any other JsonCallback makes
        // this line throw ClassCastException before any request is sent.
        com.baidu.lbs.xinlingshou.mtop.MtopService.getPickList(page,
                (com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback) callback);
    }

    /** 配送中列表 */
    public static void getPatchingList(int page, JsonCallback callback) {
        // Delegates to MtopService.getProgressList; the page number is passed through as given.
        com.baidu.lbs.xinlingshou.mtop.MtopService.getProgressList(page,
                (com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback) callback);
    }

    /**
     * A request that a Flutter page asks for: host and path make the address, and the parameters
     * go in the query for GET, else in a posted form. The answer goes to the callback as it is.
     */
    public static void flutterNetRequest(String host, String path, String method, HashMap<String, String> params,
                                         okhttp3.Callback callback) {
        // Every entry of params goes into the post container whatever the method is, and the
        // shared parameters always go into the GET container. The last argument is false only when
        // method equals "GET" ignoring case: "get" gives false, while "POST" or null gives true.
        // host and path are joined with no separator, so host "h" and path "/p" give "h/p", and
        // the path has to bring its own leading slash.
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                postParams.put(entry.getKey(), entry.getValue());
            }
        }
        getOkhttpClient().sendRequest(host + path, getParams, postParams, callback, "flutterNetRequest",
                !"GET".equalsIgnoreCase(method));
    }
}
