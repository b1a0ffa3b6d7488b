/*
 * Sends the identifiers of a voice message to a remote speech-to-text call and reports the
 * transcript through the IM SDK's recognizer callback. load checks its inputs and copies the
 * caller's RequestRecognizerBody into a new MtopAlscImpaasSpeechRecognizerForEbRequest, adding
 * fixed values. It then passes that request to MtopService.sendRequest with an anonymous
 * MtopDataCallbackV2. That callback sends a non-empty RecognizeData.speechToText to onSuccess and
 * every other outcome to onFail. Each method first offers its call to the IpChange in its static
 * $ipChange, and runs its own body only when AndroidInstantRuntime does not claim the method key.
 */
package com.baidu.lbs.xinlingshou.im.recognizer;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.im.recognizer.model.MtopAlscImpaasSpeechRecognizerForEbRequest;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallbackV2;
import com.valravel.ebai.util.AppUtils;

import java.io.Serializable;

import me.ele.im.base.recognizer.EIMSpeechRecognizerCallBack;
import me.ele.im.base.recognizer.EIMSpeechRecognizerLoader;
import me.ele.im.base.recognizer.RequestRecognizerBody;

import mtopsdk.mtop.domain.MtopResponse;

public class SpeechRecognizerLoader implements EIMSpeechRecognizerLoader {

    private static transient IpChange $ipChange;

    @Override
    public void load(String voiceUrl, RequestRecognizerBody requestBody, final EIMSpeechRecognizerCallBack callBack) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1967300609")) {
            change.ipc$dispatch("-1967300609", new Object[]{this, voiceUrl, requestBody, callBack});
            return;
        }
        // If voiceUrl is empty or requestBody or callBack is null, load returns without sending
        // anything and callBack is never called. voiceUrl is only checked here and is not copied
        // into the request.
        if (!TextUtils.isEmpty(voiceUrl) && requestBody != null && callBack != null) {
            MtopAlscImpaasSpeechRecognizerForEbRequest request = new MtopAlscImpaasSpeechRecognizerForEbRequest();
            request.setVERSION("1.0");
            request.setAppVersion(requestBody.appVersion);
            request.setNEED_ECODE(false);
            // NEED_SESSION is set to false on purpose, because the request class starts it at
            // true.
            request.setNEED_SESSION(false);
            request.setSysType("ANDROID");
            request.setSourceApp(requestBody.sourceApp);
            request.setAppName(requestBody.appName);
            request.setFormat(requestBody.format);
            request.setMediaId(requestBody.mediaId);
            request.setMsgId(requestBody.msgId);
            request.setDeviceId(requestBody.deviceId);
            request.setUserTypeCode(requestBody.userTypeCode);
            request.setIndustryType(requestBody.industryType);
            request.setImSdkVersion("2.0");
            request.setDomain("eleme");
            // Concatenating with "" turns the current time in milliseconds into a string of
            // decimal digits, so startTime goes out as text.
            request.setStartTime("" + System.currentTimeMillis());
            MtopService.sendRequest(AppUtils.getApplicationContext(), request, new MtopDataCallbackV2<RecognizeData>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String code, String message, RecognizeData data) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-131843115")) {
                        change.ipc$dispatch("-131843115", new Object[]{this, code, message, data});
                        return;
                    }
                    // A response counts as a success only when data is present and speechToText is
                    // non-empty. The code and message arguments are ignored, so a blank transcript
                    // is reported as onFail(-1, "").
                    if (data != null && !TextUtils.isEmpty(data.speechToText)) {
                        callBack.onSuccess(data.speechToText);
                    } else {
                        callBack.onFail(-1, "");
                    }
                }

                @Override
                public void onCallError(int errorCode, MtopResponse mtopResponse, String errorMsg, Object reqContext) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "135693660")) {
                        change.ipc$dispatch("135693660", new Object[]{this, errorCode, mtopResponse, errorMsg, reqContext});
                        return;
                    }
                    // The superclass handler runs first. The caller then gets the numeric error
                    // code together with the response's retCode string, not errorMsg.
                    super.onCallError(errorCode, mtopResponse, errorMsg, reqContext);
                    callBack.onFail(errorCode, mtopResponse.getRetCode());
                }
            });
        }
    }

    /**
     * Holds the response body for the callback. Only speechToText is read here, while code, cost
     * and traceId are carried along unused by load.
     */
    public static class RecognizeData implements Serializable {
        public String code;
        public String cost;
        public String speechToText;
        public String traceId;
    }
}
