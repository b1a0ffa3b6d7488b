/*
 * Builds the request payload for fetching a card template. It fills the inherited common fields
 * from app, role, industry, app-name and device state, and adds the template id, template version,
 * message id and user id. A null context or any exception while gathering these values yields a
 * body with every field unset, so callers always get a non-null object.
 */
package me.ele.im.base.mist;

import android.content.Context;
import android.text.TextUtils;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.emoji.network.RequestBody;
import me.ele.im.base.industry.IndustryTypeManager;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppUtils;

public class RequestMistBody extends RequestBody {
    public String templateId;
    public String templateVersion;
    public String userId;
    public String msgId;
    public String imSdkVersion;

    public static RequestMistBody createBody(Context context, String templateId, String templateVersion, String msgId) {

        if (context == null) {
            return new RequestMistBody();
        }

        try {
            String mSource = AppUtils.getPackageName(context);
            String mAppVersion = AppUtils.getVersionName(context);
            String mUserType = EIMUserManager.INT().getCurRoleCode();
            String industryType = IndustryTypeManager.getInstance().getCurrentType().name;
            String appName = AppNameTypeManager.getInstance().getCurrentType().name;
            String deviceId = EIMClient.getDeviceId();
            String mEIMUserId = EIMClient.getCurrentUserId();
            // Strips the role code prefix from the user id. For example, user "C123" with role "C"
            // becomes "123". An id equal to the role code, or one not starting with it, is left
            // unchanged.
            if (!TextUtils.isEmpty(mEIMUserId)
                    && !TextUtils.isEmpty(mUserType) && mEIMUserId.length() > mUserType.length()
                    && mEIMUserId.startsWith(mUserType)) {
                mEIMUserId = mEIMUserId.substring(mUserType.length());
            }

            RequestMistBody body = new RequestMistBody();
            body.sourceApp = mSource;
            // Request start time as milliseconds since the epoch, in string form.
            body.startTime = "" + System.currentTimeMillis();
            body.domain = "eleme";
            body.sysType = "ANDROID";
            body.appName = appName;
            body.appVersion = mAppVersion;
            body.userTypeCode = mUserType;
            // The reported SDK version is a fixed literal.
            body.imSdkVersion = "2.3.4";
            body.industryType = industryType;
            body.deviceId = deviceId;

            body.templateId = templateId;
            body.templateVersion = templateVersion;
            body.userId = mEIMUserId;
            body.msgId = msgId;

            return body;
        } catch (Exception exception) {
            return new RequestMistBody();
        }
    }
}
