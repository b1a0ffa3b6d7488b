/*
 * Replaces only the error mapping of the inherited mtop callback and keeps its success, cache,
 * logging and main-thread posting. For UNKNOWN_FAIL_CODE it reads "code" and "message" from the
 * body's data object, starting from the response's own retCode and retMsg. A session-service fault
 * without an x_biz_code header returns silently. ANDROID_SYS_NO_NETWORK has no case of its own, so
 * it falls to the default alert.
 */
package com.baidu.lbs.xinlingshou.mtop.callback;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.valravel.ebai.util.AlertMessage;

import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MtopJsonCallbackV2 extends MtopJsonCallback {
    /**
     * This static field hides the superclass field of the same name, so the dispatch checks in
     * this class read this field rather than the inherited one.
     */
    private transient static IpChange $ipChange;

    public MtopJsonCallbackV2() {
        // Stamps the time again after the superclass field initializer has already set it, so
        // Spent Time counts from the end of this constructor.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onCallError(final int requestType, final MtopResponse response, final String finalContent, final Object reqContext) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1525970574")) {
            $ipChange.ipc$dispatch("1525970574", new Object[]{this, new Integer(requestType), response, finalContent, reqContext});
            return;
        }
        // The same precondition as the inherited version: with empty content nothing happens, and
        // the response must be non-null.
        if (!TextUtils.isEmpty(finalContent)) {
            String retCode = response.getRetCode();
            String retMsg = response.getRetMsg();
            Map<String, List<String>> headerFields = response.getHeaderFields();
            List<String> bizCodes = null;
            if (headerFields != null) {
                bizCodes = headerFields.get("x_biz_code");
            }

            // retCode must be non-null for the string switch; codes with no case here,
            // ANDROID_SYS_NO_NETWORK among them, reach the default alert.
            switch (retCode) {
                case "FAIL_SYS_SESSION_EXPIRED":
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
                    AlertMessage.show("请求失败：" + retMsg + "，请稍后重试");

                    onRequestOtherFailed(requestType, response, retCode, retMsg);
                    break;
                // A missing "code" throws before "message" is read, so both keep retCode/retMsg.
                // The biz-failure hook then still receives the response's own error.
                case "UNKNOWN_FAIL_CODE": {
                    // A body that is not JSON, or has no "data" object, throws before either value
                    // is overwritten, so the hook gets UNKNOWN_FAIL_CODE and the response's
                    // retMsg.
                    String errorCode = retCode;
                    String errorMessage = retMsg;
                    try {
                        JSONObject jsonObject = new JSONObject(finalContent);
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            errorCode = data.getString("code");
                            errorMessage = data.getString("message");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The inherited onRequestBizFailed alerts errorMessage when it is non-empty;
                    // because retMsg is the starting value, a message is usually shown.
                    onRequestBizFailed(requestType, response, errorCode, errorMessage);

                    break;
                }
                case "FAIL_SYS_SESSION_SERVICE_FAULT":
                    if (bizCodes != null && bizCodes.size() > 0) {
                        String errorCode = bizCodes.get(0);
                        if ("FAIL_BIZ_SESSION_LIMIT".equals(errorCode)) {
                            retMsg = "服务被挤爆了，请稍后再试";
                        } else if ("FAIL_BIZ_SESSION_ERROR".equals(errorCode)) {
                            retMsg = "服务抖动，请稍后再试";
                        }
                    } else {
                        // With no biz header, neither an alert nor onRequestOtherFailed happens
                        // for this code.
                        return;
                    }

                    AlertMessage.show(retMsg);
                    onRequestOtherFailed(requestType, response, retCode, retMsg);
                    break;
                // Only the hook is notified; no alert is shown.
                case "FAIL_BIZ_COMMON_CODE":
                    onRequestOtherFailed(requestType, response, retCode, retMsg);
                    break;
                default:
                    AlertMessage.show("请求失败：" + retMsg);

                    onRequestOtherFailed(requestType, response, retCode, retMsg);
                    break;
            }

        }
    }
}
