/*
 * Builds the request body for the speech-recognition call named by MTOP_URL. createBody fills the
 * fields inherited from RequestBody from the app package, the version, the current role, industry
 * and app-name types and the device id, then adds the message id, media id and audio format passed
 * in. It reads shared singletons, so their state at call time is what gets sent. The role code
 * falls back to the eleme role when none has been set.
 */
package me.ele.im.base.recognizer;

import android.content.Context;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.emoji.network.RequestBody;
import me.ele.im.base.industry.IndustryTypeManager;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppUtils;

public class RequestRecognizerBody extends RequestBody {
    public static final String MTOP_URL = "mtop.alsc.impaas.speechRecognizer";
    public String msgId;
    public String mediaId;
    public String format;


    public static RequestRecognizerBody createBody(Context context, String msgId, String mediaId, String format) {
        String packageName = AppUtils.getPackageName(context);
        String appVersion = AppUtils.getVersionName(context);
        String curRoleCode = EIMUserManager.INT().getCurRoleCode();
        String industryCode = IndustryTypeManager.getInstance().getCurrentType().name;
        String appNameType = AppNameTypeManager.getInstance().getCurrentType().name;
        String deviceId = EIMClient.getDeviceId();
        RequestRecognizerBody requestRecognizerBody = new RequestRecognizerBody();
        requestRecognizerBody.sourceApp = packageName;
        // startTime is the current epoch milliseconds as a decimal string, taken when the body is
        // built and not when it is sent.
        requestRecognizerBody.startTime = System.currentTimeMillis() + "";
        // Domain and system type are fixed values; only the remaining fields vary per device, user
        // or call.
        requestRecognizerBody.domain = "eleme";
        requestRecognizerBody.sysType = "ANDROID";
        requestRecognizerBody.appName = appNameType;
        requestRecognizerBody.appVersion = appVersion;
        requestRecognizerBody.industryType = industryCode;
        requestRecognizerBody.userTypeCode = curRoleCode;
        requestRecognizerBody.deviceId = deviceId;
        requestRecognizerBody.msgId = msgId;
        requestRecognizerBody.mediaId = mediaId;
        requestRecognizerBody.format = format;
        return requestRecognizerBody;
    }

}
