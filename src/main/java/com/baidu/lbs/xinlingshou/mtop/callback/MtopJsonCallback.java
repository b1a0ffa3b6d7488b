/*
 * Adapts mtop SDK listener callbacks into a main-thread flow of success, cache and error hooks,
 * and turns mtop error codes into user alerts and subclass hooks. onSuccess, onError,
 * onSystemError and onCached turn the response bytes into a string, log it with the time elapsed
 * since construction, then post to mHandler so that onCallSuccess, onCallCached or onCallError run
 * on the main looper. onCallError switches on retCode, may rewrite retMsg from the x_biz_code
 * header, and ends in onRequestBizFailed for UNKNOWN_FAIL_CODE or in onRequestOtherFailed for the
 * other codes. The isCached flag is shared state: once onCached has run, both error entry points
 * return without reporting anything. Each method with a $ipChange check forwards to that
 * dispatcher when it is set and supports the method's key, and then skips its own body.
 */
package com.baidu.lbs.xinlingshou.mtop.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.valravel.ebai.mtop.listener.IMtopListener;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.util.AlertMessage;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.IRemoteCacheListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both the JsonCallback path and the mtop listener path with one object, though only the
 * mtop listener methods do any work here.
 */
public abstract class MtopJsonCallback extends JsonCallback implements IMtopListener, IRemoteBaseListener, IRemoteCacheListener {
    /**
     * Never assigned in this class; when it is non-null and supports a method's key, the call is
     * handed to ipc$dispatch with this and the boxed arguments, and the local body does not run.
     */
    private transient static IpChange $ipChange;
    private final static String TAG = MtopJsonCallback.class.getSimpleName();

    /**
     * Every subclass hook is posted through this handler, so the hooks run on the main thread in
     * the order they were posted.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by onCached and never cleared here, so once it is set it holds for the rest of this
     * instance's life.
     */
    boolean isCached = false;
    /**
     * Captured when the object is built; printCallLog reports the current time minus this, so a
     * callback created at 1000 ms and logged at 1350 ms prints Spent Time=350.
     */
    long startTime = System.currentTimeMillis();

    public MtopJsonCallback() {
    }

    /**
     * Runs on the main thread when posted by onError or onSystemError; a null or empty
     * finalContent means no alert and no hook at all, and response must be non-null because its
     * fields are read straight away.
     */
    public void onCallError(final int requestType, final MtopResponse response, final String finalContent, final Object reqContext) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1415351702")) {
            $ipChange.ipc$dispatch("-1415351702", new Object[]{this, new Integer(requestType), response, finalContent, reqContext});
            return;
        }
        if (!TextUtils.isEmpty(finalContent)) {
            String retCode = response.getRetCode();
            String retMsg = response.getRetMsg();
            Map<String, List<String>> headerFields = response.getHeaderFields();
            // Null when the response has no headers or no x_biz_code entry; only the first value
            // of the list is ever looked at.
            List<String> bizCodes = headerFields != null ? headerFields.get("x_biz_code") : null;
            // retCode must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (retCode) {
                case "FAIL_SYS_SESSION_EXPIRED":
                    // A missing header or an unrecognised first biz code leaves the server's
                    // retMsg unchanged for the dialog and the hook.
                    if (bizCodes != null && bizCodes.size() > 0) {
                        String errorType = bizCodes.get(0);
                        if ("SESSION_ID_EMPTY".equals(errorType)) {
                            retMsg = "会话标识为空 ，请登录";
                        } else if ("SESSION_ID_EXPIRED".equals(errorType)) {
                            retMsg = "当前会话已过期，请重新登录";
                        } else if ("SESSION_ID_EXPIRED_KICKOFF_BY_OTHER".equals(errorType)) {
                            retMsg = "您已被其它设备踢下线，请重新登录";
                        } else if ("SESSION_ID_EXPIRED_KICKOFF_BY_PASSWORD_CHANGED".equals(errorType)) {
                            retMsg = "密码已修改，请重新登录";
                        }
                    }

                    OrderLooperManager.getInstance().showTiChuOtherDialog(1, retMsg);
                    onRequestOtherFailed(requestType, response, retCode, retMsg);
                    break;
                case "FAIL_SYS_ACCESS_TOKEN_EXPIRED":
                case "FAIL_SYS_TOPAUTH_ACCESSTOKENEXPIRED_ERROR":
                    // The alert shows fixed text, but the dialog and the hook still receive the
                    // server's own retMsg.
                    AlertMessage.show("登录失效，请重新登录");

                    OrderLooperManager.getInstance().showTiChuOtherDialog(1, retMsg);
                    onRequestOtherFailed(requestType, response, retCode, retMsg);
                    break;
                case "FAIL_SYS_TRAFFIC_LIMIT":
                case "FAIL_SYS_REQUEST_EXPIRED":
                case "FAIL_SYS_SERVICE_NOT_EXIST":
                case "FAIL_SYS_API_NOT_FOUNDED":
                case "FAIL_SYS_SERVICE_FAULT":
                case "FAIL_SYS_SERVICE_TIMEOUT":
                case "FAIL_SYS_SERVICE_INNER_FAULT":
                case "GET_API_BIZ_HOST_FAILED":
                    // These transient server-side failures show the server message with a retry
                    // suffix, then notify the hook with the unchanged retMsg.
                    AlertMessage.show("请求失败：" + retMsg + "，请稍后重试");

                    onRequestOtherFailed(requestType, response, retCode, retMsg);
                    break;
                // A business error whose details live in the body's "data" object; if the body is
                // not JSON or has no "data" object, data stays null, both values stay empty, and
                // the default onRequestBizFailed shows nothing.
                case "UNKNOWN_FAIL_CODE": {
                    JSONObject data = null;
                    try {
                        JSONObject jsonObject = new JSONObject(finalContent);
                        data = jsonObject.getJSONObject("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String errorCode = "";
                    String errorMessage = "";
                    if (data != null) {
                        // getString throws when "errCode" is absent, which also skips
                        // "errMessage". For example, data {"code":"E1","message":"m"} leaves both
                        // values empty here, the fallback below then gives E1 and m, and "m" is
                        // shown.
                        try {
                            errorCode = data.getString("errCode");
                            errorMessage = data.getString("errMessage");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // If "code" is needed but absent, errorCode stays empty and the "message"
                    // fallback still runs.
                    try {
                        if (data != null && TextUtils.isEmpty(errorCode)) {
                            errorCode = data.optString("code");
                        }

                        if (data != null && TextUtils.isEmpty(errorMessage)) {
                            // Unlike optString above, getString throws when "message" is absent,
                            // leaving errorMessage empty so that no alert appears by default.
                            errorMessage = data.getString("message");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onRequestBizFailed(requestType, response, errorCode, errorMessage);
                    break;
                }
                // Only the two biz codes below replace retMsg; any other code, or no header at
                // all, alerts the server message exactly as received.
                case "FAIL_SYS_SESSION_SERVICE_FAULT":
                    if (bizCodes != null && bizCodes.size() > 0) {
                        String errorCode = bizCodes.get(0);
                        if ("FAIL_BIZ_SESSION_LIMIT".equals(errorCode)) {
                            retMsg = "服务被挤爆了，请稍后再试";
                        } else if ("FAIL_BIZ_SESSION_ERROR".equals(errorCode)) {
                            retMsg = "服务抖动，请稍后再试";
                        }
                    }

                    AlertMessage.show(retMsg);
                    onRequestOtherFailed(requestType, response, retCode, retMsg);
                    break;
                // No alert for a lost network; only the hook is told.
                case "ANDROID_SYS_NO_NETWORK":
                    onRequestOtherFailed(requestType, response, retCode, retMsg);
                    break;
                case "FAIL_BIZ_COMMON_CODE":
                    onRequestOtherFailed(requestType, response, retCode, retMsg);
                    break;
                // Any retCode not listed above alerts with a generic failure prefix and then
                // reaches the hook.
                default:
                    AlertMessage.show("请求失败：" + retMsg);

                    onRequestOtherFailed(requestType, response, retCode, retMsg);
                    break;
            }

        }
    }

    @Override
    public void onCallCancel(Call call) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1245816373")) {
            $ipChange.ipc$dispatch("1245816373", new Object[]{this, call});
            return;
        }
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1254955617")) {
            $ipChange.ipc$dispatch("1254955617", new Object[]{this, call, e});
            return;
        }
    }

    @Override
    public void onCallSuccess(Call call, Response response, String responseStr) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1905014574")) {
            $ipChange.ipc$dispatch("-1905014574", new Object[]{this, call, response, responseStr});
            return;
        }
    }

    /**
     * Receives the decoded body string along with the parsed output, always on the main thread.
     */
    public abstract void onCallSuccess(final int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, String finalContent, Object reqContext);

    public abstract void onCallCached(final MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object reqContext);

    @Override
    public void onSuccess(final int requestType, final MtopResponse mtopResponse, final BaseOutDo baseOutDo, final Object reqContext) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "346117273")) {
            $ipChange.ipc$dispatch("346117273", new Object[]{this, new Integer(requestType), mtopResponse, baseOutDo, reqContext});
            return;
        }
        if (mtopResponse != null) {
            final String retCode = mtopResponse.getRetCode();
            final String retMsg = mtopResponse.getRetMsg();
            // Byte data is decoded with the platform default charset; when there are no bytes, the
            // response's toString is used as the content.
            final String finalContent = mtopResponse.getBytedata() != null ? new String(mtopResponse.getBytedata())
                    : mtopResponse.toString();
            printCallLog(mtopResponse, "onSuccess callback \n"
                    + finalContent);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1974395441")) {
                        $ipChange.ipc$dispatch("1974395441", new Object[]{this});
                        return;
                    }
                    onCallSuccess(requestType, mtopResponse, baseOutDo, finalContent, reqContext);
                }
            });
            return;
        }
    }

    @Override
    public void onError(final int requestType, final MtopResponse mtopResponse, final Object reqContext) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-198051490")) {
            $ipChange.ipc$dispatch("-198051490", new Object[]{this, new Integer(requestType), mtopResponse, reqContext});
            return;
        }
        // Once a cache hit has been delivered to this instance, later errors are dropped, so the
        // subclass sees onCallCached but no onCallError.
        if (isCached) {
            return;
        }
        if (mtopResponse != null) {
            final String finalContent = mtopResponse.getBytedata() != null ? new String(mtopResponse.getBytedata())
                    : mtopResponse.toString();
            printCallLog(mtopResponse, "onError callback \n"
                    + finalContent);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "166940978")) {
                        $ipChange.ipc$dispatch("166940978", new Object[]{this});
                        return;
                    }
                    onCallError(requestType, mtopResponse, finalContent, reqContext);
                }
            });
            return;
        }
    }

    @Override
    public void onSystemError(final int requestType, final MtopResponse mtopResponse, final Object reqContext) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "539886639")) {
            $ipChange.ipc$dispatch("539886639", new Object[]{this, new Integer(requestType), mtopResponse, reqContext});
            return;
        }
        // The null check comes before the isCached check, which gives the same result as onError;
        // the log label also reads "onError".
        if (mtopResponse != null) {
            if (isCached) {
                return;
            }
            final String finalContent = mtopResponse.getBytedata() != null ? new String(mtopResponse.getBytedata())
                    : mtopResponse.toString();
            printCallLog(mtopResponse, "onError callback \n"
                    + finalContent);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1640513485")) {
                        $ipChange.ipc$dispatch("-1640513485", new Object[]{this});
                        return;
                    }
                    onCallError(requestType, mtopResponse, finalContent, reqContext);
                }
            });
            return;
        }
    }

    @Override
    public void onCached(final MtopCacheEvent mtopCacheEvent, final BaseOutDo baseOutDo, final Object reqContext) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1355533529")) {
            $ipChange.ipc$dispatch("-1355533529", new Object[]{this, mtopCacheEvent, baseOutDo, reqContext});
            return;
        }
        // The flag is set before the byte data is checked, so a cache event without bytes still
        // suppresses later errors even though it delivers nothing. mtopCacheEvent must be
        // non-null, since toString is called on it.
        isCached = true;
        TBSdkLog.d(TAG, "[onCached]" + mtopCacheEvent.toString());
        MtopResponse mtopResponse = mtopCacheEvent.getMtopResponse();
        if (mtopResponse != null && mtopResponse.getBytedata() != null) {
            printCallLog(mtopResponse, "offline-cache callback \n"
                    + new String(mtopResponse.getBytedata()));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "846999348")) {
                        $ipChange.ipc$dispatch("846999348", new Object[]{this});
                        return;
                    }
                    onCallCached(mtopCacheEvent, baseOutDo, reqContext);
                }
            });
        }
    }

    /**
     * Tags the log with api and version joined by "$", so api "a.b" at version "1.0" gives
     * "a.b$1.0"; mtopResponse must be non-null.
     */
    public void printCallLog(MtopResponse mtopResponse, String des) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1957254415")) {
            $ipChange.ipc$dispatch("-1957254415", new Object[]{this, mtopResponse, des});
            return;
        }
        String apiName = mtopResponse.getApi() + "$" + mtopResponse.getV();
        TBSdkLog.i(TAG, "apiName：" + apiName + "\nresponse:" + des + "\nSpent Time=" + (System.currentTimeMillis() - startTime));
    }

    /**
     * By default, shows errorMessage when it is non-empty and ignores errorCode; subclasses can
     * override this to react differently.
     */
    public void onRequestBizFailed(int requestType, MtopResponse mtopResponse, String errorCode, String errorMessage) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1770316863")) {
            $ipChange.ipc$dispatch("-1770316863", new Object[]{this, new Integer(requestType), mtopResponse, errorCode, errorMessage});
            return;
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            AlertMessage.show(errorMessage);
        }
    }

    /**
     * An empty hook that every branch of onCallError except UNKNOWN_FAIL_CODE calls after its
     * alert or dialog, so subclasses can add handling.
     */
    public void onRequestOtherFailed(int requestType, MtopResponse mtopResponse, String errorCode, String errorMessage) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1007984958")) {
            $ipChange.ipc$dispatch("1007984958", new Object[]{this, new Integer(requestType), mtopResponse, errorCode, errorMessage});
            return;
        }
    }
}
