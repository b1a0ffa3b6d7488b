/*
 * Sends login-related HTTP requests through one shared client that is set up once, when the class
 * is first loaded. The static block adds the cache, user-agent and security interceptors,
 * timeouts, dispatcher, cookie jar and disk cache to a builder, then wraps that builder in a
 * CommonOkHttpClient. Each request method starts from the same common parameters and flattens them
 * into a JSON object. It posts that object to a URL built from PlatformEnvManager's login scheme,
 * host and port, and hands the result to a LoginCallback.
 */
package com.baidu.lbs.xinlingshou.rn.pages.login;

import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.net.interceptor.BaxiaInterceptor;
import com.baidu.lbs.xinlingshou.net.interceptor.SecurityInterceptor;
import com.baidu.lbs.xinlingshou.rn.pages.login.callback.LoginCallback;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.baidu.lbs.xinlingshou.rn.pages.login.utils.UserAgentUtils;
import com.baidu.lbs.xinlingshou.utils.DeviceIdUtil;
import com.valravel.ebai.net.CommonOkHttpClient;
import com.valravel.ebai.net.RequestParams;
import com.valravel.ebai.net.dns.CacheInterceptor;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 登录相关网络接口
 */
public class LoginNetworkInterface {

    /**
     * Created only by initClient from the static block, so it is set before any static method of
     * this class can run.
     */
    public static CommonOkHttpClient mOkHttpClient;

    /**
     * Initialized before the static block runs because its declaration comes first; the block
     * configures this instance and initClient then passes it to CommonOkHttpClient.
     */
    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    public static String PATH_GET_LOGOUT = "/api/security/logout";

    static {

        // Application interceptors run in the order added, so the user-agent is set before
        // BaxiaInterceptor and SecurityInterceptor see the request; the cache interceptor is a
        // network interceptor and runs only for requests that reach the network.
        clientBuilder.addNetworkInterceptor(buildCacheInterceptor())
                .addInterceptor(buildUserAgentInterceptor())
                .addInterceptor(new BaxiaInterceptor())
                .addInterceptor(new SecurityInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .dispatcher(buildDispatcher())
                .cookieJar(NetInterface.getCookieJar())
                .cache(buildCache());

        // Must follow the builder configuration above, since the client is created from this
        // builder.
        initClient();
    }

    private static Interceptor buildCacheInterceptor() {
        return new CacheInterceptor(2L);
    }

    private static Interceptor buildUserAgentInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                // Removing before adding leaves exactly one user-agent header, replacing any value
                // already on the request.
                builder.removeHeader("user-agent")
                        .addHeader("user-agent", UserAgentUtils.getInstance().getUserAgent());

                return chain.proceed(builder.build());
            }
        };
    }


    private static Dispatcher buildDispatcher() {
        Dispatcher dispatcher = new Dispatcher();
        // Allows up to 10 concurrent requests to one host; the overall request limit stays at the
        // Dispatcher's default.
        dispatcher.setMaxRequestsPerHost(10);
        return dispatcher;
    }

    private static Cache buildCache() {
        File cacheFile;
        File file = AppUtils.getApplicationContext().getCacheDir();
        if (file != null) {
            cacheFile = new File(file, "cache_net");
        } else {
            cacheFile = null;
        }
        // The disk cache holds at most 5 * 1024 * 1024 = 5,242,880 bytes in the cache_net
        // subdirectory of the app cache directory.
        return new Cache(cacheFile, 5 * 1024 * 1024);
    }

    private static void initClient() {
        mOkHttpClient = new CommonOkHttpClient(AppUtils.getApplicationContext(), clientBuilder, true);
    }

    /**
     * Posts a JSON body built from the common parameters and, only when isNeedCommonParams is
     * true, every entry of inputParams. When the flag is false, the inputs are only logged by key
     * and the body carries the common parameters alone. A null inputParams is skipped. Example:
     * inputParams {a=1} with true yields a body holding channel, domain, version, deviceId, os,
     * model, agooDeviceId and "a":"1".
     */
    public static void loginInterfaceRequest(String path, HashMap<String, String> inputParams, boolean isNeedCommonParams, LoginCallback callback) {
        RequestParams params = buildCommonParams();
        String url = buildLoginUrl(path);
        String paramStr = "";
        if (inputParams != null) {
            for (Map.Entry<String, String> entry : inputParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (isNeedCommonParams) {
                    params.put(key, value);
                }
                System.out.println("rnNetInterface：参数" + key);
            }
        }
        // Each URL parameter becomes a string property, so the body is one flat JSON object such
        // as {"channel":"android","domain":"NR_MERCHANT",...}.
        JsonObject jsonObject = new JsonObject();
        Map<String, String> urlParams = params.getUrlParams();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        paramStr = jsonObject.toString();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url)
                .post(RequestBody.create(MediaType.get("application/json"), String.valueOf(paramStr)));

        // Both request methods send through the shared client with the same "login" tag and false
        // flag, and the LoginCallback receives the outcome.
        mOkHttpClient.sendRequestBody(requestBuilder, callback, "login", false);
    }

    /**
     * Posts the common parameters plus a token to PATH_GET_LOGOUT, building the body the same way
     * as loginInterfaceRequest but with no caller-supplied inputs.
     */
    public static void logout(LoginCallback callback) {
        RequestParams params = buildCommonParams();
        // The token is looked up in PassManager at call time under the "recrm" key.
        params.put("token", PassManager.getInstance().getSToken("recrm"));
        String url = buildLoginUrl(PATH_GET_LOGOUT);
        String paramStr = "";
        JsonObject jsonObject = new JsonObject();
        Map<String, String> urlParams = params.getUrlParams();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        paramStr = jsonObject.toString();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url)
                .post(RequestBody.create(MediaType.get("application/json"), paramStr));

        mOkHttpClient.sendRequestBody(requestBuilder, callback, "login", false);
    }

    /**
     * 获取地址URL
     *
     * @param path 地址path
     * @return 完整的url
     */
    private static String buildLoginUrl(String path) {
        return PlatformEnvManager.URL_LOGIN_SCHEME + "://" + PlatformEnvManager.URL_LOGIN_HOST + ":" + PlatformEnvManager.URL_LOGIN_PORT + path;
    }

    /**
     * 构造公参
     */
    public static RequestParams buildCommonParams() {
        // Values are read fresh on every call, so version, device and push identifiers reflect the
        // state at request time; both request methods start from this set.
        RequestParams params = new RequestParams();
        params.put("channel", "android");
        params.put("domain", "NR_MERCHANT");
        params.put("version", AppUtils.getVersionName());
        params.put("deviceId", DeviceIdUtil.getDeviceID(AppUtils.getApplicationContext()));
        params.put("os", DeviceUtils.getOsVersion());
        params.put("model", DeviceUtils.getDeviceModel());
        params.put("agooDeviceId", PushManager.getInstance().getAgooDeviceId());
        return params;
    }

}
