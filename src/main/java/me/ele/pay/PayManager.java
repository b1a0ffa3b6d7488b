/*
 * Static configuration and entry points for the payment flow. It holds the environment, client
 * metadata, cookie jar, image service, third-party app ids, and a lock flag with an unlock time.
 * Instance methods forward order, password and transaction calls to one shared ApiImpl. Each
 * Alipay agreement call (QUERY, OPEN, CLOSE) wraps the caller's callback so results are posted to
 * the main thread, then sends an AlipaySignRequest through ApiCall. A transport success whose
 * response reports failure is routed to the failure path. env starts from EnvManager when the
 * class loads, and setEnv can override it later.
 */
package me.ele.pay;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.ele.foundation.EnvManager;
import me.ele.pay.alipayapi.CallbackActivity;
import me.ele.pay.api.ApiImpl;
import me.ele.pay.model.ClientMeta;
import me.ele.pay.model.IOrderResult;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.Payment;
import me.ele.pay.model.SignResult;
import me.ele.pay.model.SignStatus;
import me.ele.pay.model.UnsignResult;
import me.ele.pay.model.alipaySign.AlipaySignRequest;
import me.ele.pay.model.alipaySign.AlipaySignResult;
import me.ele.pay.service.PayImageService;
import me.ele.pay.thirdparty.AlipayApi;
import me.ele.pay.thirdparty.QQPayApi;
import me.ele.pay.thirdparty.WeixinApi;
import me.ele.pay.util.ApiCall;
import me.ele.pay.util.TimeUtil;
import me.ele.tracker.Tracker;
import me.ele.wp.apfanswers.APFAnswers;

import okhttp3.CookieJar;

public class PayManager {
    private static PayEnv env;
    private static ClientMeta clientMeta;
    private static CookieJar cookieJar;
    private static PayImageService payImageService;

    /**
     * Used only by postToUiThread to move Alipay results onto the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static String wechatAppId;
    public static String qqPayAppId;

    /**
     * locked and unlockTime are only written together by setUnlockTime and unlock.
     */
    private static boolean locked;
    private static long unlockTime;

    private static final String alipaySignApi = "alipaySign";

    static {
        // Static initializers run in textual order, so env is already set when the api field below
        // is constructed.
        env = EnvManager.isProduction() ? PayEnv.PRODUCTION : PayEnv.BETA;
    }

    /**
     * Shared by every PayManager instance, so entry, order result and transactions set through one
     * instance are seen by all of them.
     */
    private static ApiImpl api = new ApiImpl();

    /**
     * Each newInstance call runs this setup again. The application context must be an
     * android.app.Application, or the cast throws.
     */
    private PayManager() {
        Tracker.setUp();
        APFAnswers.init((Application) me.ele.foundation.Application.getApplicationContext());
    }

    public static PayManager newInstance() {
        return new PayManager();
    }

    public static void setWechatAppId(String appId) {
        wechatAppId = appId;
        WeixinApi.setWeixinAppId(appId);
    }

    public static void setQQPayAppId(String appId) {
        qqPayAppId = appId;
        QQPayApi.setQQPayAppId(appId);
    }

    public static void init(CookieJar cookieJar) {
        PayManager.cookieJar = cookieJar;
    }

    public static void setClientMeta(ClientMeta meta) {
        PayManager.clientMeta = meta;
    }

    public static CookieJar getCookieJar() {
        return cookieJar;
    }

    public static void setCookieJar(CookieJar cj) {
        PayManager.cookieJar = cj;
    }

    public static void setEnv(PayEnv env) {
        PayManager.env = env;
    }

    public static void setPayImageService(PayImageService payImageService) {
        PayManager.payImageService = payImageService;
    }

    public static PayImageService getPayImageService()
    {
        return PayManager.payImageService;
    }

    public static PayEnv getEnv() {
        return env;
    }

    public static ClientMeta getClientMeta() {
        return clientMeta;
    }

    /**
     * Sets locked whatever time is passed. isLocked does not compare the time against the clock,
     * and only unlock clears the flag.
     */
    public static void setUnlockTime(long time) {
        unlockTime = time;
        locked = true;
    }

    public static void setUnlockTimeout(long timeout) {
        // timeout is in seconds and is converted to milliseconds before being added. Example:
        // timeout 30 with uptime 100000 ms gives an unlock time of 130000.
        setUnlockTime(TimeUtil.systemUpTimeInMillis() + TimeUnit.MILLISECONDS.convert(timeout, TimeUnit.SECONDS));
    }

    public static boolean isLocked() {
        return locked;
    }

    public static long getUnlockTime() {
        return unlockTime;
    }

    /**
     * Resets both fields together, so getUnlockTime reads 0 whenever isLocked is false after an
     * unlock.
     */
    public static void unlock() {
        unlockTime = 0;
        locked = false;
    }

    public void setPayEntry(PayEntry entry) {
        api.setPayEntry(entry);
    }

    public void setQueryOrderResult(IOrderResult orderResult) {
        api.restoreQueryOrderResult(orderResult);
    }

    public void queryOrder() {
        api.queryOrder();
    }

    public void checkPassword(List<Payment> payments) {
        api.checkPassword(payments);
    }

    public static void getAlipaySignStatus(String userId, String aliAccount,
                                           Callback<SignStatus> callback) {
        // Wrapped before the request is sent, so both success and failure reach the caller on the
        // main thread.
        final Callback<SignStatus> uiThreadCallback = postToUiThread(callback);

        AlipaySignRequest request = new AlipaySignRequest(
                AlipaySignRequest.Operation.QUERY, userId, aliAccount);

        new ApiCall<AlipaySignResult>(alipaySignApi, request) {
            @Override
            public void onSuccess(AlipaySignResult response) {
                // A transport-level success can still carry a failed result. That case passes the
                // server's result code and message to callOnFailure, and trackSuccess runs only on
                // the success branch.
                if (response.isSuccess()) {
                    uiThreadCallback.onSuccess(response.getResultData().isEnabled()
                            ? SignStatus.ENABLED : SignStatus.DISABLED);
                    trackSuccess();
                } else {
                    callOnFailure(response.getResultCode(), response.getResultMsg());
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                uiThreadCallback.onFailure(errCode, errMsg);
            }
        }.postAliPayApi();

    }

    public static void unsignAlipay(String userId, String aliAccount,
                                    Callback<UnsignResult> callback) {
        final Callback<UnsignResult> uiThreadCallback = postToUiThread(callback);

        AlipaySignRequest request = new AlipaySignRequest(
                AlipaySignRequest.Operation.CLOSE, userId, aliAccount);

        new ApiCall<AlipaySignResult>(alipaySignApi, request) {
            @Override
            public void onSuccess(AlipaySignResult response) {
                if (response.isSuccess()) {
                    // The result maps to SUCCESS or FAILURE from the result data's own success
                    // flag, separate from the response's isSuccess.
                    uiThreadCallback.onSuccess(response.getResultData().isSuccess()
                            ? UnsignResult.SUCCESS : UnsignResult.FAILURE);
                    trackSuccess();
                } else {
                    callOnFailure(response.getResultCode(), response.getResultMsg());
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                uiThreadCallback.onFailure(errCode, errMsg);
            }
        }.postAliPayApi();

    }

    public static void signAlipay(final Context context, String userId,
                                  String aliAccount, Callback<SignResult> callback) {
        // Checked before any network call. This early failure calls the caller's callback directly
        // on the current thread, not posted to the main thread.
        if (!AlipayApi.isAlipayInstalled()) {
            callback.onFailure("-1", "\u672a\u5b89\u88c5\u652f\u4ed8\u5b9d");
            return;
        }

        final Callback<SignResult> uiThreadCallback = postToUiThread(callback);

        AlipaySignRequest request = new AlipaySignRequest(
                AlipaySignRequest.Operation.OPEN, userId, aliAccount);

        new ApiCall<AlipaySignResult>(alipaySignApi, request) {
            @Override
            public void onSuccess(AlipaySignResult response) {
                if (response.isSuccess()) {
                    // This success only yields a redirect URL, and no onSuccess is called from
                    // this method. The wrapped callback is handed to CallbackActivity before
                    // Alipay is opened, so it is in place when the result comes back through that
                    // activity.
                    CallbackActivity.setSignCallback(uiThreadCallback);
                    AlipayApi.openUrl(context, response.getResultData().getRedirectUrl());
                    trackSuccess();
                } else {
                    callOnFailure(response.getResultCode(), response.getResultMsg());
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                uiThreadCallback.onFailure(errCode, errMsg);
            }
        }.postAliPayApi();
    }

    /**
     * Always posts, even when already on the main thread, so the caller's callback runs on a later
     * turn of the main looper.
     */
    private static <T> Callback<T> postToUiThread(final Callback<T> callback) {
        return new Callback<T>() {
            @Override
            public void onSuccess(final T result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }

            @Override
            public void onFailure(final String errCode, final String errMsg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(errCode, errMsg);
                    }
                });
            }
        };
    }

    public void transact(List<Payment> payments) {
        api.transact(payments);
    }

    public void transact() {
        api.transact();
    }

    /**
     * Result callback used by the Alipay agreement methods. errorCode and errorMsg come from the
     * server result or from ApiCall's failure path.
     */
    public interface Callback<T> {
        void onSuccess(T result);

        void onFailure(String errorCode, String errorMsg);
    }

}
