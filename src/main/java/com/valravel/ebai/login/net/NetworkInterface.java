/*
 * Sends the login module's HTTP calls through one shared CommonOkHttpClient, which is built from a
 * configured OkHttpClient.Builder when the class first loads. Every request method except
 * getCaptcha works the same way. It takes query params from ParamsBuilder.buildQueryParams and
 * body params from buildCommonParams, adds its own fields, resolves the URL with buildUrl, and
 * hands everything plus the caller's BaseCallback to sendRequest. Results come back only through
 * that callback. PassManager's configuration is read once at class load for the retry limit, and
 * again on each request for the header device id and the URL.
 */
package com.valravel.ebai.login.net;

import androidx.annotation.NonNull;

import com.valravel.ebai.login.controller.PassManager;
import com.valravel.ebai.login.model.LoginType;
import com.valravel.ebai.login.net.callback.BaseCallback;
import com.valravel.ebai.login.utils.PassUtils;
import com.valravel.ebai.net.CommonOkHttpClient;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.dns.CacheInterceptor;
import com.valravel.ebai.net.interceptor.RetryInterceptor;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求接口
 */
public class NetworkInterface {
    /**
     * 获取login_token接口
     */
    public static String PATH_GETTOKEN = "/arena/api/gettoken";

    /**
     * 获取短信验证码接口
     */
    public static String PATH_GETSMSCODE= "/arena/api/getsmscode";

    /**
     * 登录接口
     */
    public static String PATH_LOGIN = "/arena/api/login";

    /**
     * 登出
     */
    public static String PATH_LOGOUT = "/arena/api/logout";

    /**
     * 获取图形验证码接口
     */
    public static String PATH_GETCAPTCHA = "/arena/api/getcaptcha?";

    /**
     * 获取存在用户信息接口
     */
    public static String PATH_GET_EXIST_USER = "/arena/api/getexistuser";

    /**
     * 修改密码接口
     */
    public static String PATH_MODIFY_PASSWORD = "/arena/api/modifyPassword";

    /**
     * 验证手机号接口
     */
    public static String PATH_VALIDATE_SMSCODE = "/arena/api/validatesmscode";

    /**
     * 找回密码，重设密码
     */
    public static String PATH_RESET_PWD = "/arena/api/resetpassword";

    /**
     * 获取语音验证码
     */
    public static String PATH_GET_VOICE_CODE = "/arena/api/getvoicecode";

    /**
     * Form field names the server expects. Several request methods share one name with different
     * meanings, for example the token parameter in the captcha and SMS calls.
     */
    private static final String PARAM_ACCOUNT = "account";
    private static final String PARAM_PASSWORD = "password";
    private static final String PARAM_TOKEN = "token";
    private static final String PARAM_VCODE = "vcode";
    private static final String PARAM_CAPTCHA = "captcha";
    private static final String PARAM_ACTION = "action";
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_UPASS = "upass";
    private static final String PARAM_WEAK_PASS_TOKEN = "weak_pass_token";
    private static final String PARAM_WMUSS = "WMUSS";
    private static final String PARAM_NEW_PWD = "new_pass";
    private static final String PARAM_OLD_PWD = "old_pass";

    /**
     * Created by its declaration before the static block below runs, because static initialisers
     * run in source order.
     */
    private static OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();

    /**
     * Public, static and mutable: every request method here sends through whatever client this
     * field holds at call time.
     */
    public static CommonOkHttpClient mOkHttpClient;

    static {
        // The header interceptor is added before the retry interceptor, so it runs first in the
        // application chain. The cache interceptor is a network interceptor and sees each request
        // as it goes on the wire. Timeouts are 10 s to connect and 20 s each for reads and writes.
        // The retry limit comes from PassManager's configuration, so that configuration must exist
        // before this class is first used.
        mBuilder.addNetworkInterceptor(getCacheInterceptor())
                .addInterceptor(addWmpassHeader())
                .addInterceptor(new RetryInterceptor.Builder()
                        .retryCount(PassManager.getInstance().getConfiguration().getRetryLimit())
                        .retryInterval(0)
                        .build())
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .dispatcher(getDispatcher())
                .cache(getCache());
        // Runs last, so the builder is fully configured before it is passed to CommonOkHttpClient.
        setOKHttp();
    }

    // 自定义Header回调
    private static CustomHeaderCreater headerCreater;

    /**
     * Callback for adding or replacing request headers. It gets the interceptor chain, so it can
     * look at the outgoing request.
     */
    public interface CustomHeaderCreater {
        HashMap<String, String> createHeader(Interceptor.Chain chain);
    }

    /**
     * @param headerCreater 业务方可通过回调函数，自定义添加或修改Header
     */
    public static void setHeaderCreater(CustomHeaderCreater headerCreater) {
        // Takes effect on the next request, because the interceptor reads this field each time it
        // runs; passing null turns custom headers off.
        NetworkInterface.headerCreater = headerCreater;
    }

    /**
     * 给请求创建缓存拦截器
     */
    private static Interceptor getCacheInterceptor() {
        return new CacheInterceptor(2L);
    }

    /**
     * 给wmpass接口统一添加header字段
     */
    private static Interceptor addWmpassHeader() {
        // Runs once per request. It rebuilds the request with fixed headers and then applies any
        // custom headers, so a custom entry wins over a default with the same name.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request()
                        .newBuilder();

                // Each header is removed before it is added, so the request ends up with one value
                // per header instead of duplicates. The user-agent is built fresh per request from
                // app version, device model, OS version and the configured cuid.
                builder.removeHeader("referer")
                        .removeHeader("Invocation-Protocol")
                        .addHeader("referer", "portal.example")
                        .addHeader("Invocation-Protocol", "RESTful-Protocol")
                        .removeHeader("user-agent")
                        .addHeader("user-agent", "channel/ebai"
                                + ";deviceType/android"
                                + ";appVersion/" + AppUtils.getVersionName()
                                + ";deviceName/" + DeviceUtils.getDeviceModel()
                                + ";osVersion/" + DeviceUtils.getOsVersion()
                                + ";deviceId/" + PassManager.getInstance().getConfiguration().getCuid());

                //业务回调自定义header
                if (null != headerCreater) {
                    // Each returned entry replaces any existing header of that name. For example,
                    // a map of {"user-agent": "x"} drops the built user-agent and sends "x". A
                    // null or empty map leaves the defaults as they are.
                    HashMap<String, String> headers = headerCreater.createHeader(chain);
                    if (null != headers && headers.size() > 0) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            builder.removeHeader(header.getKey());
                            builder.addHeader(header.getKey(), header.getValue());
                        }
                    }
                }
                return chain.proceed(builder.build());
            }
        };
    }

    /**
     * OKHttp分发器，主要控制并发
     */
    @NonNull
    private static Dispatcher getDispatcher() {
        // Only the per-host limit is changed (to 10 concurrent requests). The overall limit stays
        // at Dispatcher's default.
        Dispatcher dispatcher = new Dispatcher();
        // 每个host的最大并发请求数
        dispatcher.setMaxRequestsPerHost(10);
        return dispatcher;
    }

    private static Cache getCache() {
        File cacheDirectory = AppUtils.getApplicationContext().getCacheDir();
        File fileDir = null != cacheDirectory ? new File(cacheDirectory, "cache_net") : null;
        // The cache directory is "cache_net" under the app cache dir, with a 5 * 1024 * 1024 =
        // 5,242,880 byte limit.
        return new Cache(fileDir, 5 * 1024 * 1024);
    }

    private static void setOKHttp() {
        mOkHttpClient = new CommonOkHttpClient(AppUtils.getApplicationContext(), mBuilder, true);
    }

    //@formatter:off

    /**
     * 登录请求，支持账号密码+图形验证码、密码+短信验证码、短信验证码登录
     */
    //@formatter:on

    public static void loginPwdSms(String account, String password, String code, BaseCallback callback) {
        // Password plus SMS code. The captcha and token fields are sent empty.
        getLoginRequest(account, password, code, "", "", LoginType.PWD_SMS, callback);
    }

    public static void loginCaptcha(String account, String password, String captcha, String token, BaseCallback callback) {
        // Password plus image captcha. The captcha must belong to the token it was fetched with.
        getLoginRequest(account, password, "", captcha, token, LoginType.PWD_CAPTCHA, callback);
    }

    public static void loginSms(String account, String vcode, BaseCallback callback) {
        // SMS code only, so the password passed on for encryption is an empty string.
        getLoginRequest(account, "", vcode, "", "", LoginType.SMS, callback);
    }

    /**
     * Shared by the three login methods above. Fields a login type does not use are still sent, as
     * empty strings. The type goes out as LoginType.toString(), or as an empty string when it is
     * null.
     */
    public static void getLoginRequest(String account, String password, String vcode, String captcha, String token, LoginType type, BaseCallback callback) {
        RequestParams query = ParamsBuilder.buildQueryParams();
        RequestParams params = ParamsBuilder.buildCommonParams();

        final String url = ParamsBuilder.buildUrl(PATH_LOGIN);
        params.put(PARAM_ACCOUNT, account);
        // The password is always run through PassUtils.getEncrypt, including when it is empty.
        params.put(PARAM_UPASS, PassUtils.getEncrypt(password));
        params.put(PARAM_VCODE, vcode);
        params.put(PARAM_CAPTCHA, captcha);
        params.put(PARAM_TOKEN, token);
        params.put(PARAM_TYPE, null != type ? type.toString() : "");
        mOkHttpClient.sendRequest(url, query, params, callback);
    }

    //@formatter:off

    /**
     * 获取图片验证码
     * 
     * @param token 唯一标识
     * @param callback
     */
    //@formatter:on

    public static void getCaptcha(String token, BaseCallback callback) {
        // Unlike the other requests, this one puts the common params where the others pass query
        // params and passes null as the body. It does not add the custom args from
        // buildQueryParams.
        RequestParams params = ParamsBuilder.buildCommonParams();
        final String url = ParamsBuilder.buildUrl(PATH_GETCAPTCHA);
        params.put(PARAM_TOKEN, token);
        mOkHttpClient.sendRequest(url, params, null, callback);
    }

    //@formatter:off

    /**
     * 获取登录短信验证码
     * 
     * @param account
     * @param callback
     */
    //@formatter:on

    public static void getLoginSms(String account, BaseCallback callback) {
        // Login codes use type "0" and password-retrieval codes use "1"; both send the account
        // with an empty token.
        getSmsCode(account, "0", callback);
    }

    public static void getRetrievePwdSms(String account, BaseCallback callback) {
        getSmsCode(account, "1", callback);
    }

    public static void getSmsCode(String account, String type, BaseCallback callback) {
        getSmsCodeRequest(account, "", type, callback);
    }

    public static void getAccountValidateSms(String account, BaseCallback callback) {
        // Sends the argument in the token field with an empty account field, and uses type "5".
        getSmsCodeRequest("", account, "5", callback);
    }

    /**
     * Common sender for all SMS code requests. Account, token and type are always sent, even when
     * empty.
     */
    public static void getSmsCodeRequest(String account, String token, String type, BaseCallback callback) {
        RequestParams query = ParamsBuilder.buildQueryParams();
        RequestParams params = ParamsBuilder.buildCommonParams();
        final String url = ParamsBuilder.buildUrl(PATH_GETSMSCODE);

        params.put(PARAM_ACCOUNT, account);
        params.put(PARAM_TOKEN, token);
        params.put(PARAM_TYPE, type);
        mOkHttpClient.sendRequest(url, query, params, callback);
    }

    //@formatter:off

    /**
     * 修改密码
     * 
     * @param wmuss 登录信息
     * @param weakPassToken 弱密码token
     * @param vcode 短信验证码
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     * @param callback
     */
    //@formatter:on

    public static void modifyPassword(String wmuss, String weakPassToken, String vcode, String oldPwd, String newPwd, BaseCallback callback) {
        RequestParams query = ParamsBuilder.buildQueryParams();
        RequestParams params = ParamsBuilder.buildCommonParams();
        final String url = ParamsBuilder.buildUrl(PATH_MODIFY_PASSWORD);

        params.put(PARAM_WMUSS, wmuss);
        params.put(PARAM_WEAK_PASS_TOKEN, weakPassToken);
        params.put(PARAM_VCODE, vcode);
        // Both the old and the new password are encrypted before sending; the weak-password token
        // and the SMS code go out as given.
        params.put(PARAM_OLD_PWD, PassUtils.getEncrypt(oldPwd));
        params.put(PARAM_NEW_PWD, PassUtils.getEncrypt(newPwd));
        mOkHttpClient.sendRequest(url, query, params, callback);
    }

    //@formatter:off

    /**
     * 验证手机号接口（验证验证码合法性）
     * 
     * @param account 手机号
     * @param vcode 短信验证码
     * @param callback
     */
    //@formatter:on

    public static void validateResetPwdSms(String account, String vcode, BaseCallback callback) {
        // Checks a code for an account with an empty action.
        getValidateSmsRequest(account, "", vcode, "", callback);
    }

    public static void validateSimpleSmsCode(String token, String vcode, BaseCallback callback) {
        // Checks a code against a token instead of an account, with action "simple_valid_vcode".
        getValidateSmsRequest("", token, vcode, "simple_valid_vcode", callback);
    }

    public static void getValidateSmsRequest(String account, String token, String vcode, String action, BaseCallback callback) {
        RequestParams query = ParamsBuilder.buildQueryParams();
        RequestParams params = ParamsBuilder.buildCommonParams();
        final String url = ParamsBuilder.buildUrl(PATH_VALIDATE_SMSCODE);

        params.put(PARAM_ACCOUNT, account);
        params.put(PARAM_TOKEN, token);
        params.put(PARAM_VCODE, vcode);
        params.put(PARAM_ACTION, action);
        mOkHttpClient.sendRequest(url, query, params, callback);
    }

    /**
     * Sends only the account on top of the common params.
     */
    public static void getVoiceCode(String account, BaseCallback callback) {
        RequestParams query = ParamsBuilder.buildQueryParams();
        RequestParams params = ParamsBuilder.buildCommonParams();
        final String url = ParamsBuilder.buildUrl(PATH_GET_VOICE_CODE);

        params.put(PARAM_ACCOUNT, account);
        mOkHttpClient.sendRequest(url, query, params, callback);
    }

    //@formatter:off

    /**
     * 找回密码，重设密码
     * 
     * @param password 新密码
     * @param token token
     * @param callback
     */
    //@formatter:on

    public static void resetPwd(String password, String token, BaseCallback callback) {
        RequestParams query = ParamsBuilder.buildQueryParams();
        RequestParams params = ParamsBuilder.buildCommonParams();
        final String url = ParamsBuilder.buildUrl(PATH_RESET_PWD);

        // The new password is encrypted the same way as in login; the token goes out unchanged.
        params.put(PARAM_PASSWORD, PassUtils.getEncrypt(password));
        params.put(PARAM_TOKEN, token);
        mOkHttpClient.sendRequest(url, query, params, callback);
    }

    //@formatter:off

    /**
     * 获取验证码token
     * 
     * @param callback
     */
    //@formatter:on

    public static void getCaptchaToken(BaseCallback callback) {
        RequestParams query = ParamsBuilder.buildQueryParams();
        RequestParams params = ParamsBuilder.buildCommonParams();
        // Adds no fields of its own, so the body is just the common params.
        final String url = ParamsBuilder.buildUrl(PATH_GETTOKEN);
        mOkHttpClient.sendRequest(url, query, params, callback);
    }

    //@formatter:off

    /**
     * 获取用户是否存在信息
     *
     * @param account
     * @param captcha
     * @param token
     * @param callback
     */
    //@formatter:on

    public static void getExistUser(String account, String captcha, String token, BaseCallback callback) {
        // Account, captcha and token are sent together, so the captcha must come from the same
        // token.
        RequestParams query = ParamsBuilder.buildQueryParams();
        RequestParams params = ParamsBuilder.buildCommonParams();
        final String url = ParamsBuilder.buildUrl(PATH_GET_EXIST_USER);

        params.put(PARAM_ACCOUNT, account);
        params.put(PARAM_CAPTCHA, captcha);
        params.put(PARAM_TOKEN, token);
        mOkHttpClient.sendRequest(url, query, params, callback);
    }

    //@formatter:off

    /**
     * 登出请求
     *
     * @param token
     * @param callback
     */
    //@formatter:on

    public static void logout(String token, BaseCallback callback) {
        RequestParams query = ParamsBuilder.buildQueryParams();
        RequestParams params = ParamsBuilder.buildCommonParams();
        final String url = ParamsBuilder.buildUrl(PATH_LOGOUT);

        // The login token is sent under the WMUSS key, the same key modifyPassword uses.
        params.put(PARAM_WMUSS, token);
        mOkHttpClient.sendRequest(url, query, params, callback);
    }

}
