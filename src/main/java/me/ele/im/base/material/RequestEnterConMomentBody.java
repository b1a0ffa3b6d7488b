/*
 * Builds the request body for reporting entry into a conversation. It pairs shared client fields
 * with the caller's industryType, cid and shopAppUid. Unlike the coupon and activity bodies, the
 * industry type comes from the argument rather than a fixed value.
 */
package me.ele.im.base.material;

import android.content.Context;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.emoji.network.RequestBody;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppUtils;

public class RequestEnterConMomentBody extends RequestBody {
    public static final String MTOP_URL = "mtop.alsc.impaas.enterGroupEventReport";

    public String cid;
    public String shopAppUid;


    public static RequestEnterConMomentBody createBody(Context context, String industryType,String cid,String shopAppUid) {
        RequestEnterConMomentBody body = null;

        // A null context returns an empty body, so cid and shopAppUid are not set.
        if (context == null) {
            body = new RequestEnterConMomentBody();
        } else {
            try {
                String sourceApp = AppUtils.getPackageName(context);
                String versionName = AppUtils.getVersionName(context);
                String curRoleCode = EIMUserManager.INT().getCurRoleCode();
                String appName = AppNameTypeManager.getInstance().getCurrentType().name;
                String deviceId = EIMClient.getDeviceId();


                body = new RequestEnterConMomentBody();
                body.sourceApp = sourceApp;
                body.domain = "eleme";
                body.sysType ="ANDROID";

                body.appName = appName;
                body.appVersion = versionName;
                body.deviceId =deviceId;
                body.userTypeCode = curRoleCode;

                body.industryType = industryType;
                body.cid = cid;
                body.shopAppUid = shopAppUid;

            } catch (Exception e) {
                body = new RequestEnterConMomentBody();
            }
        }

        return body;
    }
}
